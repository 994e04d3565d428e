/*
 * Icon above a title, with two layouts to choose from. The constructors read the icon, title and
 * style flag from XML attributes and inflate the layout that the flag picks. They then apply the
 * icon and title through the same setters that callers use later.
 */
package com.mitenex.qxdlife.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.juao.qxdpro.R;
import com.mitenex.common.widget.MineTextView;
import com.mitenex.qxdlife.AppStyleables;

public class UpIconDownTextView extends RelativeLayout {

    private MineTextView tvTitle;
    private ImageView ivIcon;

    private int iconResId;
    private String title;
    private boolean isProductStyle;

    public UpIconDownTextView(Context context) {
        this(context, null);
    }

    public UpIconDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpIconDownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Attributes are read by position, so index 0 (icon, defaulting to icon_activity), 1
        // (style flag) and 2 (title) must match the order of the UpIconDownTextView array in
        // AppStyleables. With no attribute set, each read falls back to its default, and setTitle
        // then skips the null title.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, AppStyleables.AnchorViewStyleable.UpIconDownTextView);
        iconResId = typeArray.getResourceId(0, R.mipmap.icon_activity);
        title = typeArray.getString(2);
        isProductStyle = typeArray.getBoolean(1,false);
        typeArray.recycle();
        // initView runs only after isProductStyle is read, because the flag chooses which layout
        // is inflated.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(isProductStyle? R.layout.up_img_down_tv_product_view:R.layout.up_img_down_tv_home_view, this);
        ivIcon = findViewById(R.id.image_icon);
        tvTitle = findViewById(com.daldario.R.id.tv_title);
        setIconId(iconResId);
        setTitle(title);
        initListeners();
    }

    public void setIconId(int id) {
        if (id == -1) return;
        ivIcon.setImageResource(id);
    }

    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) return;
        // Only the product layout recolours by title: "发现" gets color_983DFE and any other title
        // gets color_666666, while the home layout keeps its own colour.
        if (isProductStyle) {
            if ("发现".equals(title)) {
                tvTitle.setTextColor(getResources().getColor(com.daldario.R.color.color_983DFE));
            } else {
                tvTitle.setTextColor(getResources().getColor(com.daldario.R.color.color_666666));
            }
        }
        tvTitle.setText(title);
    }

    private void initListeners() {
    }
}
