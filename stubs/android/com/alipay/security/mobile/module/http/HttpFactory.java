// Stand-in for the Alipay security SDK's reporter factory (com.alipay.security.mobile.module.http.HttpFactory),
// which no registry serves: it makes the reporter that posts to the given URL.
package com.alipay.security.mobile.module.http;

import android.content.Context;

public class HttpFactory {
    public static HttpReporter create(Context context, String url) {
        return new HttpReporter(url);
    }
}
