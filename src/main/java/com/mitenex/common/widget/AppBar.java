/*
 * Builds a white top bar in code, with a back button on the left and a centred, ellipsized title,
 * both created in the constructor. Optional right-side text, a lazily created menu button and a
 * clear button are added on demand. Sizes are read once from dimension resources and reused as
 * margins and padding by the later add methods. The clear button is positioned against the back
 * button's ID, and the right text and menu button both align to the parent's right edge.
 */
package com.mitenex.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitenex.common.AppResources;

public class AppBar extends RelativeLayout {
    private final int dimen_20dp;
    private AppCompatImageButton backButton;
    private TextView titleView;
    private TextView rightText;
    private AppCompatImageButton moreButton;
    /**
     * Read once in the constructor and reused as horizontal padding by addRightText,
     * setMenuClickListener and addClearButton.
     */
    private int dimen_16dp;

    public AppBar(Context context) {
        this(context, null);
    }

    public AppBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundColor(Color.WHITE);

        dimen_16dp = getResources().getDimensionPixelOffset(AppResources.DimenRes.dimen_16dp);
        dimen_20dp = getResources().getDimensionPixelOffset(AppResources.DimenRes.dimen_20dp);

        // The back button is a fixed square of the 20dp size; the same LayoutParams object also
        // receives its margins before addView.
        LayoutParams layoutParams = new LayoutParams(dimen_20dp, dimen_20dp);
        layoutParams.addRule(CENTER_VERTICAL);

        backButton = new AppCompatImageButton(context);
        layoutParams.rightMargin = dimen_16dp;
        layoutParams.leftMargin = dimen_16dp;
        // addClearButton anchors to this ID with RIGHT_OF, so changing it moves that button.
        backButton.setId(AppResources.IdRes.btn_app_bar_back);
        backButton.setBackgroundResource(AppResources.DrawableRes.common_ic_back);
        addView(backButton, layoutParams);


        LayoutParams tv_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centring in the parent keeps the title in the middle of the bar whatever is added on
        // either side.
        tv_params.addRule(CENTER_IN_PARENT);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setSingleLine();
        // Caps the title at 8 ems; longer titles end with an ellipsis on one line.
        titleView.setMaxEms(8);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView, tv_params);
    }

    public void setBtnBackListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * Each call adds a new TextView and repoints rightText at it, so updateRightText reaches only
     * the most recently added one.
     */
    public void addRightText(CharSequence text, int textColor, final OnClickListener listener) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        rightText = new TextView(getContext());
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rightText.setTextColor(textColor);
        rightText.setText(text);
        rightText.setPadding(dimen_16dp, 0, dimen_16dp, 0);
        rightText.setGravity(Gravity.CENTER_VERTICAL);
        rightText.setBackgroundResource(AppResources.ColorRes.abc_item_background_holo_light);
        rightText.getPaint().setFakeBoldText(true);
        addView(rightText, lp);

        rightText.setOnClickListener(listener);
    }

    /**
     * Does nothing before addRightText; a null or empty newText keeps the current text while the
     * colour is still applied.
     */
    public void updateRightText(String newText, int color) {
        if (rightText != null) {
            if (!TextUtils.isEmpty(newText)) {
                rightText.setText(newText);
            }

            rightText.setTextColor(color);
        }
    }

    /**
     * The button is created and added only on the first call; later calls just swap the listener.
     * It takes the same right-aligned spot as the right text.
     */
    public void setMenuClickListener(OnClickListener menuClickListener) {
        if (moreButton == null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(ALIGN_PARENT_RIGHT);

            moreButton = new AppCompatImageButton(getContext());
            moreButton.setImageResource(AppResources.DrawableRes.icon_menu_more);
            moreButton.setBackgroundResource(AppResources.ColorRes.abc_item_background_holo_light);
            moreButton.setPadding(dimen_16dp, 0, dimen_16dp, 0);
            addView(moreButton, lp);
        }

        moreButton.setOnClickListener(menuClickListener);
    }

    /**
     * Has no effect until setMenuClickListener has created the button.
     */
    public void setMenuVisibility(int visibility) {
        if (moreButton != null) {
            moreButton.setVisibility(visibility);
        }
    }

    /**
     * Adds a new button just right of the back button and returns it; it starts INVISIBLE, keeping
     * its space, so the caller must make it visible.
     */
    public View addClearButton(OnClickListener onClickListener) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.RIGHT_OF, AppResources.IdRes.btn_app_bar_back);
        AppCompatImageButton clObtn = new AppCompatImageButton(getContext());
        clObtn.setImageResource(AppResources.ColorRes.abc_ic_clear_material);
        clObtn.setBackgroundResource(AppResources.ColorRes.abc_item_background_holo_light);
        clObtn.setPadding(0, 0, dimen_16dp, 0);
        clObtn.setVisibility(View.INVISIBLE);
        addView(clObtn, lp);

        clObtn.setOnClickListener(onClickListener);
        return clObtn;
    }
}
