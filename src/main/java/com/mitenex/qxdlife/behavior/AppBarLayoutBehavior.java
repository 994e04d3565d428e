/*
 * Changes the app bar's coordinated scrolling so that a touch arriving while a fling is still
 * driving nested scrolling stops later nested scroll events from moving the app bar.
 * onNestedPreScroll marks a fling when it sees a non-touch scroll. onInterceptTouchEvent turns
 * that mark into ignoreScroll. Both scroll callbacks then skip the superclass, and
 * onStopNestedScroll clears both flags.
 */
package com.mitenex.qxdlife.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    // set when a touch arrives during a fling; nested scrolls are then not passed on
    private boolean ignoreScroll;
    // true while a non-touch (fling) nested scroll is running
    private boolean isFlinging;

    public AppBarLayoutBehavior() {
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout abl, MotionEvent ev) {
        // Reset on every intercepted event, so ignoreScroll stays set only while isFlinging is
        // still true.
        this.ignoreScroll = false;
        if (isFlinging) {
            ignoreScroll = true;
        }
        return super.onInterceptTouchEvent(coordinatorLayout, abl, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {

        if (type == ViewCompat.TYPE_NON_TOUCH) {
            this.isFlinging = true;
        }
        if (!ignoreScroll) {
            super.onNestedPreScroll(parent, abl, target,
                    dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!ignoreScroll) {
            super.onNestedScroll(coordinatorLayout, abl, target,
                    dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }


    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout parent, AppBarLayout child, View target, int type) {
        // Both flags are cleared after the superclass finishes, so the next gesture starts with
        // scrolling passed through again.
        super.onStopNestedScroll(parent, child, target, type);
        this.isFlinging = false;
        this.ignoreScroll = false;

    }
}
