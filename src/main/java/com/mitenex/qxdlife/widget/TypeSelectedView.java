/*
 * Row of three dropdown tabs, each tracked by an expanded flag (arrow up or down) and a
 * highlighted flag (text colour and arrow tint). A click toggles that tab's expanded flag and
 * collapses the other two, then reports onSelectionChanged followed by onTypeSelected. selectTab,
 * called from outside, records a choice or a dismissal: it sets the highlight, collapses the tab
 * and may replace its label. Because every click resets the other two tabs, at most one is
 * expanded at a time.
 */
package com.mitenex.qxdlife.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.juao.qxdpro.R;
import com.mitenex.qxdlife.util.DisplayUtil;

public class TypeSelectedView extends LinearLayout {

    public OnTypeClickListener listener;
    private TextView tvFirst;
    private TextView tvSecond;
    private TextView tvThird;
    private RelativeLayout rlFirst;
    private RelativeLayout rlSecond;
    private RelativeLayout rlThird;

    private int iconWidth = DisplayUtil.dipToPx(24);
    private int iconHeight = DisplayUtil.dipToPx(24);
    private int arrowPadding = DisplayUtil.dipToPx(4);

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        this.listener = listener;
    }

    public TypeSelectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypeSelectedView(Context context) {
        this(context, null);
    }

    private boolean firstExpanded = false;
    private boolean secondExpanded = false;
    private boolean thirdExpanded = false;

    private boolean firstHighlighted = false;
    private boolean secondHighlighted = false;
    private boolean thirdHighlighted = false;

    /**
     * The click-listener fields declared further down are already set when initListeners runs,
     * because instance field initializers run right after super returns.
     */
    public TypeSelectedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_type_selected, this);

        tvFirst = findViewById(R.id.tv_first);
        tvSecond = findViewById(R.id.tv_second);
        tvThird = findViewById(R.id.tv_third);
        rlFirst = findViewById(R.id.rl_first);
        rlSecond = findViewById(R.id.rl_second);
        rlThird = findViewById(R.id.rl_third);

        initListeners();

        // These are the default labels. selectTab compares incoming types against "全部" and "智能排序"
        // and restores "区域" on the third tab, so these strings have to stay in step with it.
        setTvFirst("全部");
        setTvSecond("智能排序");
        setTvThird("区域");
    }

    private void setDrawableBounds(Drawable arrowDown) {
        arrowDown.setBounds(0, 0, iconWidth, iconHeight);
    }

    /**
     * isExpanded is the clicked tab's already-toggled flag; only that tab keeps its state, and the
     * other two are reset. Example: with tab 0 open, clicking tab 1 sets secondExpanded true and
     * resetFirst closes tab 0, so only tab 1 shows the up arrow.
     */
    private void onTabClicked(int clickIndex, boolean isExpanded) {
        if (clickIndex == 0) {
            updateTab(tvFirst, isExpanded, firstHighlighted);
            resetSecond();
            resetThird();
        }
        if (clickIndex == 1) {
            resetFirst();
            updateTab(tvSecond, isExpanded, secondHighlighted);
            resetThird();
        }
        if (clickIndex == 2) {
            resetFirst();
            resetSecond();
            updateTab(tvThird, isExpanded, thirdHighlighted);
        }
        if ( listener != null ){
            listener.onSelectionChanged();
        }
    }

    public void resetFirst() {
        firstExpanded = false;
        updateTab(tvFirst, false, firstHighlighted);
    }

    public void resetSecond() {
        secondExpanded = false;
        updateTab(tvSecond, false, secondHighlighted);
    }

    public void resetThird() {
        thirdExpanded = false;
        updateTab(tvThird, false, thirdHighlighted);
    }

    /**
     * Drawables are loaded anew on every call, so arrow tint and text colour always follow the
     * highlighted value passed in. The up arrow shows while expanded and the down arrow otherwise.
     * Both get explicit bounds because setCompoundDrawables draws a drawable at its bounds, not at
     * its intrinsic size.
     */
    public void updateTab(TextView tab, boolean expanded, boolean highlighted) {
        Drawable arrowDown = ContextCompat.getDrawable(getContext(), highlighted
                ? R.drawable.icon_red_arraw_open
                : R.drawable.icon_black_arraw_open);
        setDrawableBounds(arrowDown);
        Drawable arrowUp = ContextCompat.getDrawable(getContext(), highlighted
                ? R.drawable.icon_red_arraw_close
                : R.drawable.icon_black_arraw_close);
        setDrawableBounds(arrowUp);

        tab.setTextColor(getResources().getColor(highlighted
                ? com.daldario.R.color.color_FD2E28
                : com.daldario.R.color.color_333333));
        tab.setCompoundDrawables(null, null, expanded ? arrowUp : arrowDown, null);
        tab.setCompoundDrawablePadding(arrowPadding);
    }

    private ThrottleClickListener first = new ThrottleClickListener("选择器 一"){
        @Override
        public void onThrottledClick(View v) {
            // The flag is flipped before onTabClicked, so the arrow drawn matches the state later
            // passed to onTypeSelected.
            firstExpanded = !firstExpanded;
            onTabClicked(0, firstExpanded);
            if ( listener != null ){ listener.onTypeSelected(0, firstExpanded); }
        }
    };
    private ThrottleClickListener second = new ThrottleClickListener("选择器 二"){
        @Override
        public void onThrottledClick(View v) {
            secondExpanded = !secondExpanded;
            onTabClicked(1, secondExpanded);
            if ( listener != null ){ listener.onTypeSelected(1, secondExpanded); }
        }
    };
    private ThrottleClickListener third = new ThrottleClickListener("选择器 三"){
        @Override
        public void onThrottledClick(View v) {
            thirdExpanded = !thirdExpanded;
            onTabClicked(2, thirdExpanded);
            if ( listener != null ){ listener.onTypeSelected(2, thirdExpanded); }
        }
    };

    private void initListeners() {
        rlFirst.setOnClickListener(first);
        rlSecond.setOnClickListener(second);
        rlThird.setOnClickListener(third);
    }

    public void selectTab(int index, String type) {
        // "点击背景" marks a dismissal: the highlight can only stay as it was, and the label is left
        // unchanged. Any other type highlights the tab and becomes its label, except the tab's
        // reset value, which clears the highlight. Example: selectTab(0, "X") highlights tab 0 and
        // shows X, a later selectTab(0, "点击背景") keeps it highlighted, and selectTab(0, "全部")
        // clears it.
        boolean isBackground = "点击背景".equals(type);
        TextView tab = null;
        if (index == 0) {
            firstHighlighted = "全部".equals(type) ? false : (firstHighlighted || !isBackground);
            resetFirst();
            tab = tvFirst;
        }
        if (index == 1) {
            secondHighlighted = "智能排序".equals(type) ? false : (secondHighlighted || !isBackground);
            resetSecond();
            tab = tvSecond;
        }
        if (index == 2) {
            // On the third tab, "全部" clears the highlight and puts back the default label "区域"
            // instead of showing "全部".
            if ("全部".equals(type)) {
                thirdHighlighted = false;
                type = "区域";
            } else {
                thirdHighlighted = thirdHighlighted || !isBackground;
            }
            resetThird();
            tab = tvThird;
        }
        // An index outside 0..2 leaves tab null, so nothing is redrawn, but onSelectionChanged
        // still fires.
        if (tab != null && !isBackground) {
            tab.setText(type);
        }
        if ( listener != null ){
            listener.onSelectionChanged();
        }
    }

    public void setTvFirst(String tvFirst) {
        this.tvFirst.setText(tvFirst);
    }

    public void setTvSecond(String tvSecond) {
        this.tvSecond.setText(tvSecond);
    }

    public void setTvThird(String tvThird) {
        this.tvThird.setText(tvThird);
    }

    public interface OnTypeClickListener{
        void onTypeSelected(int index, boolean isExpanded);
        void onSelectionChanged();
    }
}
