/*
 * Maps null, empty text and the literal text "null" to an empty string, and passes other strings
 * through.
 */
package com.mitenex.common.util;

import android.text.TextUtils;

public class StringUtil {
    public static String filterNull(String str) {
        if (TextUtils.isEmpty(str) || "null".equals(str)) {
            return "";
        }
        return str;
    }
}
