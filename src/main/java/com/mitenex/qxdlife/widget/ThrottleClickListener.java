/*
 * Drops any click that arrives less than 500 ms after the last accepted one; an accepted click
 * logs the tag and then calls onThrottledClick.
 */
package com.mitenex.qxdlife.widget;

import android.view.View;

import com.mitenex.common.util.logger.Logger;

public abstract class ThrottleClickListener implements View.OnClickListener{
    private String mTag;

    //相邻点击的间隔
    private static final long CLICK_INTERVAL = 500;

    /**
     * Static, so shared by every instance: an accepted click on one view blocks clicks on any
     * other view for 500 ms. If a click is accepted at 1000, a click at 1400 is dropped and one at
     * 1500 passes.
     */
    private static long lastClickTime = 0;

    protected ThrottleClickListener(String tag){
        mTag = tag;
    }

    //触发点击事件
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();

        long interval = currentTime - lastClickTime;
        if(interval >= CLICK_INTERVAL){
            lastClickTime = currentTime;
            Logger.logTag(mTag);
            onThrottledClick(v);
        }
    }

    //暴漏给使用者，正常点击方法
    public abstract void onThrottledClick(View v);
}
