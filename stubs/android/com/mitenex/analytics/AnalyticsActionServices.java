// Stand-in for the in-house analytics SDK (com.mitenex.analytics, not served): its router
// providers, one per route the app asks for; each hands its data to AnalyticsTracker.
package com.mitenex.analytics;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitenex.common.router.BaseActionService;
import com.mitenex.common.router.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AnalyticsActionServices {

    private AnalyticsActionServices() {
    }

    abstract static class Provider implements BaseActionService {
        @Override
        public void init(Context context) {
        }
    }

    /** A page's start; data is the page name. */
    @Route(path = "/analyservice/pagestart")
    public static class PageStart extends Provider {
        @Override
        public void execute(Context context, String data, ResultCallback callback) {
            AnalyticsTracker.onPageStart(context instanceof Activity ? (Activity) context : null, data);
        }
    }

    /** A page's end; data is the page name. */
    @Route(path = "/analyservice/pageend")
    public static class PageEnd extends Provider {
        @Override
        public void execute(Context context, String data, ResultCallback callback) {
            AnalyticsTracker.onPageEnd(context instanceof Activity ? (Activity) context : null, data);
        }
    }

    /** An event as JSON with "page", "intent" and its encrypted "record" (the map's navigation events). */
    @Route(path = "/analyservice/event")
    public static class Event extends Provider {
        @Override
        public void execute(Context context, String data, ResultCallback callback) {
            JSONObject event = json(data);
            AnalyticsTracker.trackEvent(context, event.optString("page"), event.optString("intent"), map(event));
        }
    }

    /** A tracking point as JSON with "eventId", "eventName" and "eventAttrs" (the share events). */
    @Route(path = "/points/burying")
    public static class Burying extends Provider {
        @Override
        public void execute(Context context, String data, ResultCallback callback) {
            JSONObject point = json(data);
            AnalyticsTracker.trackEvent(context, point.optString("eventName"), point.optString("eventId"),
                    map(point.optJSONObject("eventAttrs")));
        }
    }

    private static JSONObject json(String data) {
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static Map<String, Object> map(JSONObject object) {
        Map<String, Object> out = new HashMap<>();
        if (object != null) {
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                out.put(key, object.opt(key));
            }
        }
        return out;
    }
}
