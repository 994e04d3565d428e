/*
 * String shape checks: JSON-looking prefixes, URL prefixes and a phone-number pattern, plus a
 * generic full-match helper.
 */
package com.mitenex.common.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * 判断是否是json字符串
     *
     * @param jsonStr json字符串
     * @return =true 是；=false 否;
     */
    public static boolean isJsonObject(String jsonStr) {
        if(TextUtils.isEmpty(jsonStr)){
            return false;
        }
        // Only the first character is checked, and (?s) lets the rest span lines. So "{ broken"
        // passes, while " {}" with a leading space fails.
        return jsonStr.matches("(?s)^\\{.*");
    }

    /**
     * 判断是否是json字符串
     *
     * @param jsonStr json字符串
     * @return =true 是；=false 否;
     */
    public static boolean isJsonArray(String jsonStr) {
        if(TextUtils.isEmpty(jsonStr)){
            return false;
        }
        return jsonStr.matches("(?s)^\\[.*");
    }

    public static boolean isUrl(String urlString) {
        if(TextUtils.isEmpty(urlString)){
            return false;
        }
        // The "http" prefix already covers "https"; asset file URLs also count as URLs.
        if (urlString.startsWith("http")) {
            return true;
        } else if (urlString.startsWith("https")) {
            return true;
        }
        else if(urlString.startsWith("file:///android_asset")){
            return true;
        }
        return false;
    }

    /**
     * 手机号验证
     * @param str
     * @return 验证通过返回true
     */
    public static boolean isPhoneNumber(String str) {
        // Matches an optional two-digit country code with an optional + and hyphen, then 11 digits
        // starting with 1, e.g. "+86-13912345678" or "13912345678".
        return matchesRegex("^(\\+?\\d{2}-?)?(1[0-9])\\d{9}$", str);
    }

    /**
     * 正则表达式验证
     * @param regex
     * @param str
     * @return 验证通过返回true
     */
    public static boolean matchesRegex(String regex, String str) {
        // The pattern is compiled on each call and must match the whole string; a null str throws
        // NullPointerException.
        Pattern p = Pattern.compile(regex);
        return p.matcher(str).matches();
    }
}
