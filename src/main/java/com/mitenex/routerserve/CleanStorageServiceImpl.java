/*
 * An ARouter action service at "/wbservice/cleanStorage" whose execute deletes all data from both
 * the com.tencent.smtt WebStorage and the platform android.webkit.WebStorage. It ignores param and
 * never calls the callback.
 */
package com.mitenex.routerserve;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitenex.common.router.BaseActionService;
import com.mitenex.common.router.ResultCallback;
import com.tencent.smtt.sdk.WebStorage;

@Route(path = "/wbservice/cleanStorage")
public class CleanStorageServiceImpl implements BaseActionService {

    @Override
    public void execute(Context context, String param, ResultCallback resultCallback) {
        // Each store is null-checked separately, so if one instance is missing the other is still
        // cleared.
        if (WebStorage.getInstance() != null) {
            WebStorage.getInstance().deleteAllData();
        }
        if (android.webkit.WebStorage.getInstance() != null) {
            android.webkit.WebStorage.getInstance().deleteAllData();
        }
    }

    @Override
    public void init(Context context) {

    }
}
