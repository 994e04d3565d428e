/*
 * An ARouter action service at "/wbservice/cleancookie" whose execute clears web data through
 * WebViewHelper.clearWebData. It ignores param, never calls the callback, and init does nothing.
 */
package com.mitenex.routerserve;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitenex.common.router.BaseActionService;
import com.mitenex.common.router.ResultCallback;
import com.mitenex.webview.WebViewHelper;

@Route(path = "/wbservice/cleancookie")
public class CleanCookieServiceImpl implements BaseActionService {

    @Override
    public void execute(Context context, String param, ResultCallback resultCallback) {
        WebViewHelper.clearWebData(context);
    }

    @Override
    public void init(Context context) {

    }
}
