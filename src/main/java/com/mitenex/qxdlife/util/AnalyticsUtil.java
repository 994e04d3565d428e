/*
 * Records a named event for a page with the analytics tracker, sending it to both the PARA and
 * TALKINGDATA platforms.
 */
package com.mitenex.qxdlife.util;

import android.content.Context;

import com.mitenex.analytics.AnalyticsTracker;
import com.mitenex.analytics.PlatFormType;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计的工具类
 */

public class AnalyticsUtil {

    /**
     * 记录事件
     *
     * @param eventName 事件名称
     */
    public static void trackEvent(Context context, String pageName, String eventName) {
        // The item keys are always present in the payload, each with an empty value.
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", "");
        map.put("itemName", "");

        AnalyticsTracker.trackEvent(context, pageName, eventName, map,
                PlatFormType.PARA, PlatFormType.TALKINGDATA);
    }

}
