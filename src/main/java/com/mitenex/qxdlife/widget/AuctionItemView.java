/*
 * Row view for an auction history entry that shows a user icon, name, state, address and price,
 * filled from XML attributes. One textColor, resolved from a colour resource, is applied to every
 * text field. Each text setter replaces an empty value with a dashed placeholder in a fixed grey
 * and restores textColor once a real value arrives. setTextColor must run before the text setters,
 * as it does in the constructor, because they read that field.
 */
package com.mitenex.qxdlife.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.juao.qxdpro.R;
import com.mitenex.common.image.ImageLoader;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class AuctionItemView extends RelativeLayout {
    ImageView userIconView;
    TextView userNameView;
    TextView stateView;
    TextView addressView;
    TextView priceView;
    /**
     * Holds a resolved colour int, not a resource id; it is 0 until setTextColor runs.
     */
    int textColor;

    public AuctionItemView(Context context) {
        this(context, null);
    }

    public AuctionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuctionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, com.mitenex.qxdlife.R.styleable.AuctionItemView);
        int userIconSrc = ta.getResourceId(2, R.mipmap.ic_default_headicon);
        String userName = ta.getString(3);
        String state = ta.getString(5);
        String address = ta.getString(0);
        String price = ta.getString(4);
        // Falls back to the color_666666 resource when the attribute is missing.
        int textColorResId = ta.getResourceId(1, com.daldario.R.color.color_666666);

        ta.recycle();
        LayoutInflater.from(context).inflate(R.layout.item_auction_history, this);
        userIconView = findViewById(R.id.iv_user_icon);
        userNameView = findViewById(R.id.tv_user_name);
        stateView = findViewById(R.id.tv_state);
        addressView = findViewById(R.id.tv_address);
        priceView = findViewById(R.id.tv_price);

        // Must come before the text setters, which copy textColor onto each non-empty field.
        setTextColor(textColorResId);
        setName(userName);
        setState(state);
        setAddress(address);
        setPrice(price);
    }

    public void setUserIcon(String url) {
        // Loads the url into the icon with rounded corners of 15dp converted to pixels.
        ImageLoader.loadRoundedImage(userIconView.getContext(), url, SmartUtil.dp2px(15.0F),
                userIconView);
    }

    public void setPrice(String price) {
        // The grey set here is replaced by the normal text colour when a non-empty value follows.
        if (TextUtils.isEmpty(price)) {
            priceView.setText("------");
            priceView.setTextColor(getResources().getColor(com.daldario.R.color.color_999999));
            return;
        }
        // A price of "120" is shown as "¥120".
        priceView.setText("¥" + price);
        priceView.setTextColor(textColor);
    }

    public void setAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            addressView.setText("------");
            addressView.setTextColor(getResources().getColor(com.daldario.R.color.color_999999));
            return;
        }
        addressView.setText(address);
        addressView.setTextColor(textColor);
    }

    public void setState(String state) {
        if (TextUtils.isEmpty(state)) {
            // The state placeholder has four dashes; the name, address and price placeholders have
            // six.
            stateView.setText("----");
            stateView.setTextColor(getResources().getColor(com.daldario.R.color.color_999999));
            return;
        }
        stateView.setText(state);
        stateView.setTextColor(textColor);
    }

    public void setName(String name) {
        if (TextUtils.isEmpty(name)) {
            userNameView.setText("------");
            userNameView.setTextColor(getResources().getColor(com.daldario.R.color.color_999999));
            return;
        }
        userNameView.setText(name);
        userNameView.setTextColor(textColor);
    }

    public void setTextColor(int resId) {
        // resId must be a colour resource id. The resolved int is stored and then applied to all
        // four text views, including any that currently show a grey placeholder.
        int color = userNameView.getContext().getResources().getColor(resId);
        textColor = color;
        userNameView.setTextColor(color);
        stateView.setTextColor(color);
        addressView.setTextColor(color);
        priceView.setTextColor(color);
    }
}
