/*
 * A ScrollView that reports each scroll-offset change to one optional listener. It also takes over
 * a gesture once the finger moves vertically beyond the touch slop. onInterceptTouchEvent records
 * the down position and compares later moves against it, while onScrollChanged forwards the new
 * and old offsets.
 */
package com.mitenex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 可监听滚动位置，位置改变的位置
 */
public class ObservableScrollView extends ScrollView {
    private ScrollListener scrollListener = null;
    private int touchSlop; //系统认为会产生滑动事件的最小距离
    /**
     * Raw screen coordinates of the last ACTION_DOWN; only the Y distance decides interception.
     */
    private int downX;
    private int downY;

    public ObservableScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    /**
     * 设置监听
     */
    public void setScrollViewListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 滚动时触发监听器
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(this, l, t, oldl, oldt);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) event.getRawY();
                // Example: with a slop of 8 pixels, a move from y=100 to y=109 gives a distance of
                // 9 and makes this view intercept, so children stop receiving that gesture.
                // Horizontal movement alone never triggers it here.
                if (Math.abs(moveY - downY) > touchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * 定义接口，调用滚动时触发动作
     */
    public interface ScrollListener {


        /**
         * 滚动时触发
         */
        void onScroll(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
    }
}
