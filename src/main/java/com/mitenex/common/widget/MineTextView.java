/*
 * Subclasses AppCompatTextView without changing it: every constructor and the onMeasure override
 * only forward to the superclass, so it measures and draws exactly as its parent does.
 */
package com.mitenex.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MineTextView extends AppCompatTextView {
    public MineTextView(Context context) {
        super(context);
    }

    public MineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

}
