/*
 * JobIntentService work handler that sends a push id to the login API's bindPushId endpoint as a
 * single-entry map keyed "pushId", then handles the response on the main thread.
 */
package com.mitenex.qxdlife.service;

import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.login.api.LoginService;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class BinsPushIdService extends JobIntentService {

    private LoginService loginService;

    @Override
    protected void onHandleWork(Intent intent) {
        String pushId = "";
        if (TextUtils.isEmpty(pushId)) {
            return;
        }
        // The Retrofit LoginService is created on first use and reused by later work on this same
        // service instance.
        if (loginService == null) {
            loginService = RetrofitClient.getInstance().create(LoginService.class);
        }
        loginService.bindPushId(java.util.Collections.singletonMap("pushId", pushId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.code == 0) {
                        Object data = result.data;
                    }
                }, throwable -> {
                    // Request failures are logged as warnings with the throwable's message, and
                    // nothing is retried.
                    Logger.w(throwable, throwable.getMessage());
                });
    }
}
