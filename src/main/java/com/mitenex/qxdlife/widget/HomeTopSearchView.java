/*
 * Top bar for the home screen with a search area and a location label that can show an open or
 * closed arrow. initView inflates the layout and wires taps on both areas through
 * ThrottleClickListener to an optional OnTopClickListener. The location attribute is then shown
 * through setLocation. setArrowOpen loads both arrow drawables on each call and sizes them to the
 * 24dp bounds kept in fields.
 */
package com.mitenex.qxdlife.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.juao.qxdpro.R;
import com.mitenex.common.util.CityNameUtils;
import com.mitenex.qxdlife.util.DisplayUtil;

public class HomeTopSearchView extends RelativeLayout {
    public OnTopClickListener listener;
    private TextView locationView;
    /**
     * Computed once per instance when the view is built, and used as the bounds of both arrow
     * icons.
     */
    private int iconWidth = DisplayUtil.dipToPx(24);
    private int iconHeight = DisplayUtil.dipToPx(24);

    public void setTopClickListener(OnTopClickListener listener) {
        this.listener = listener;
    }

    public HomeTopSearchView(Context context) {
        this(context, null);
    }

    public HomeTopSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, com.mitenex.qxdlife.R.styleable.HomeTopSearchView);
        String location = ta.getString(0);

        ta.recycle();

        // initView must run before setLocation, which writes to locationView.
        initView(context);

        setLocation(location);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_home_top_search, this);
        locationView = findViewById(R.id.text_location);
        RelativeLayout locationLayout = findViewById(R.id.rela_location);
        RelativeLayout relaLayoutSearch = findViewById(R.id.rela_search);
        relaLayoutSearch.setOnClickListener(new ThrottleClickListener("自定义View搜索，对外暴露Search接口") {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null)
                    listener.onSearchClick();
            }
        });

        locationLayout.setOnClickListener(new ThrottleClickListener("自定义View搜索，对外暴露Location接口") {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null)
                    listener.onLocationClick();
            }
        });
    }

    public void setLocation(String location) {
        // Null or empty values are skipped, so the current text stays. Other values pass through
        // CityNameUtils.removeCitySuffix before display.
        if (!TextUtils.isEmpty(location))
            locationView.setText(CityNameUtils.removeCitySuffix(location));
    }

    public void setArrowOpen(boolean isOpen) {
        Drawable openIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_white_arraw_open);
        setDrawableBounds(openIcon);
        Drawable closeIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_white_arraw_close);
        setDrawableBounds(closeIcon);
        // The close icon is shown when isOpen is true, and the open icon otherwise.
        locationView.setCompoundDrawables(null, null, isOpen ? closeIcon : openIcon, null);
    }

    private void setDrawableBounds(Drawable drawable) {
        // setCompoundDrawables uses a drawable's bounds as given, so without these bounds the
        // arrow would draw at zero size.
        drawable.setBounds(0, 0, iconWidth, iconHeight);
    }

    public interface OnTopClickListener {
        void onSearchClick();

        void onLocationClick();
    }
}
