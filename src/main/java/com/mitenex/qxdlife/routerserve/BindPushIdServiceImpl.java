/*
 * Registers a BaseActionService implementation with ARouter under the bind-push-id route path, so
 * other modules can reach it by that path rather than by its class.
 */
package com.mitenex.qxdlife.routerserve;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitenex.common.router.BaseActionService;
import com.mitenex.common.router.ResultCallback;

@Route(path = "/appservice/bindPushId")
public class BindPushIdServiceImpl implements BaseActionService {
    @Override
    public void execute(Context context, String action, ResultCallback resultCallback) {
    }

    @Override
    public void init(Context context) {

    }
}
