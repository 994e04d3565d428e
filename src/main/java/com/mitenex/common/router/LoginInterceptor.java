package com.mitenex.common.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.mitenex.common.BaseApplication;

@Interceptor(priority = 1)
public class LoginInterceptor implements IInterceptor {

    /**
     * The operation of this interceptor.
     *
     * @param routeRequest   routeRequest.
     * @param callback iInterceptorCallback.
     */
    @Override
    public void process(Postcard routeRequest, InterceptorCallback callback) {

        if (routeRequest.getExtra() == 1) {
            if (!BaseApplication.getCurrentUser().isLogin()) {
                callback.onInterrupt(null);
                NavigationHelper.login();
                return;
            }
        }
        callback.onContinue(routeRequest);
    }

    /**
     * Do your init work in this method, it well be call when processor has been load.
     *
     * @param context ctx
     */
    @Override
    public void init(Context context) {

    }
}
