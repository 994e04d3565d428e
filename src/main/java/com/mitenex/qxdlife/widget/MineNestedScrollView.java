/*
 * NestedScrollView that takes upward scroll from nested children for itself, before the child
 * scrolls, while its header is not fully scrolled out. headHeight sets that limit in pixels and
 * starts at 0. Until setHeadHeight is called with a positive value, every pre-scroll passes to the
 * child untouched.
 */
package com.mitenex.qxdlife.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class MineNestedScrollView extends NestedScrollView {
    RecyclerView mRecyclerView;
    int headHeight = 0;
    public MineNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MineNestedScrollView(Context context) {
        this(context,null);
    }

    public MineNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        Log.e("srcoll Y = ",getScrollY()+"");
        // 头部未完全滑出前，向上滑动先由自身消费
        if(dy > 0 && getScrollY() < headHeight){
            int oldScrollY = getScrollY();
            scrollBy(0,dy);
            // Only the distance scrollBy actually moved is reported as consumed, which may be less
            // than dy when it reaches the end of its range.
            consumed[1] = getScrollY() - oldScrollY;
        }
    }

    public void setHeadHeight(int headHeight) {
        this.headHeight = headHeight;
    }



    public void setScrollView(RecyclerView recyclerView){
        this.mRecyclerView = recyclerView;

    }



}
