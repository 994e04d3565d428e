/*
 * Compound view that shows a place's name, address detail, phone and distance. The layout is
 * inflated and filled from XML attributes when the view is built. Taps on the location and phone
 * areas go through ThrottleClickListener and are forwarded to an optional
 * OnAddressViewClickListener. The public setters let code replace each text later.
 */
package com.mitenex.qxdlife.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.juao.qxdpro.R;

public class AddressView extends RelativeLayout {
    /**
     * Optional; taps are dropped while it is null, and it can be set or replaced at any time
     * because the click handlers read it on each tap.
     */
    private OnAddressViewClickListener listener;
    private TextView nameView;
    private TextView detailView;
    private TextView distanceView;
    private TextView phoneView;
    private RelativeLayout locationLayout;
    private RelativeLayout phoneLayout;

    public void setOnAddressViewClickListener(OnAddressViewClickListener listener) {
        this.listener = listener;
    }

    public AddressView(Context context) {
        this(context, null);
    }

    public AddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by styleable index: 2 is name, 1 detail, 3 phone and 0 distance.
        // These indices follow the declared attribute order, so reordering the styleable changes
        // which text lands where.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.mitenex.qxdlife.R.styleable.AddressView);
        String name = ta.getString(2);
        String detail = ta.getString(1);
        String phone = ta.getString(3);
        String distance = ta.getString(0);

        ta.recycle();
        // Inflation must come before the findViewById calls and the setters below, which would
        // otherwise work on null views.
        LayoutInflater.from(context).inflate(R.layout.view_addresss, this);
        nameView = findViewById(R.id.tv_address_name);
        detailView = findViewById(R.id.tv_address_detail);
        distanceView = findViewById(R.id.tv_distance);
        phoneView = findViewById(R.id.tv_phone);
        locationLayout = findViewById(R.id.iv_location);
        phoneLayout = findViewById(R.id.iv_phone);

        setName(name);
        setDetail(detail);
        setPhone(phone);
        setDistance(distance);

        // The navigate callback is reached only through the throttled handler, and only when a
        // listener is set at the time of the tap.
        locationLayout.setOnClickListener(new ThrottleClickListener("导航"){
            @Override
            public void onThrottledClick(View v) {
                if (listener != null)
                    listener.onNavigateClick();
            }
        });

        phoneLayout.setOnClickListener(new ThrottleClickListener("电话") {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null)
                    listener.onPhoneClick();
            }
        });
    }

    /**
     * A null or empty value leaves the view blank; unlike AuctionItemView, no placeholder is
     * shown.
     */
    public void setDistance(String distance) {
        distanceView.setText(distance);
    }

    public void setPhone(String phone) {
        phoneView.setText(phone);
    }

    public void setDetail(String detail) {
        detailView.setText(detail);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public interface OnAddressViewClickListener {
        void onNavigateClick();

        void onPhoneClick();
    }
}
