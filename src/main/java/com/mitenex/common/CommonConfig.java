/*
 * Holds process-wide settings as static fields and builds the header map sent with requests.
 * getCommonHeaders reads the current user from BaseApplication and adds the token header only when
 * that user holds a token. The brand, model and system-version fields use the cached
 * BaseApplication strings, and fall back to the Build values when those are empty.
 */
package com.mitenex.common;

import android.text.TextUtils;

import com.mitenex.common.model.User;
import com.mitenex.common.util.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide settings. apiBaseUrl comes from the System property "qxd.api.base" (must end with "/").
 */
public class CommonConfig {

    /**
     * Read once when the class loads, so setting the property later has no effect. The default
     * already ends with a slash, as the class comment requires.
     */
    public static final String apiBaseUrl = System.getProperty("qxd.api.base", "http://127.0.0.1:8089/");
    // image prefix; replaced at start by the server's picDomain
    public static String ossBucketUrl = apiBaseUrl;
    public static boolean isTestEnv = false;
    public static boolean isLogEnabled = false;
    public static boolean isDebug = false;
    public static String userAgent = "";
    public static String deviceId = "";
    public static final String changeIdKey = "change_id";
    public static String base64Image;

    /**
     * The common request headers (a new mutable map on each call).
     */
    public static Map<String, String> getCommonHeaders() {
        Map<String, String> headers = new HashMap<>();
        // getCurrentUser must not return null here, because isLogin is called on the result
        // directly.
        User user = BaseApplication.getCurrentUser();
        if (user.isLogin()) {
            headers.put("tgt", user.getToken());
        }
        headers.put("vendor", "Android");
        headers.put("version", Preconditions.getVersionName(BaseApplication.getInstance()));
        // Sent as "1" or "0", not as a boolean string.
        headers.put("root", BaseApplication.isRooted ? "1" : "0");
        // A null or empty cached brand falls back to Build.BRAND. The same rule applies to model
        // and sys-version below.
        headers.put("brand", TextUtils.isEmpty(BaseApplication.deviceBrand) ? Preconditions.getBrand() : BaseApplication.deviceBrand);
        headers.put("model", TextUtils.isEmpty(BaseApplication.deviceModel) ? Preconditions.getModel() : BaseApplication.deviceModel);
        headers.put("sys-version", TextUtils.isEmpty(BaseApplication.sysRelease) ? Preconditions.getRelease() : BaseApplication.sysRelease);
        return headers;
    }
}
