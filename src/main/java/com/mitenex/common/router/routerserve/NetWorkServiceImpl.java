/*
 * Routed service that answers with the current network type, wrapped in a success Result with code
 * 0 and serialized to JSON; the data argument is ignored.
 */
package com.mitenex.common.router.routerserve;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitenex.common.model.Result;
import com.mitenex.common.router.BaseActionService;
import com.mitenex.common.router.ResultCallback;
import com.mitenex.common.util.JsonUtil;
import com.mitenex.common.util.NetworkUtil;

@Route(path = "/common/network")
public class NetWorkServiceImpl implements BaseActionService {


    @Override
    public void execute(Context context, String data, ResultCallback callback) {
        String netWorkType = NetworkUtil.getNetworkType(context);
        // Without a callback the network type is read but discarded.
        if(callback != null){
            callback.onResult(JsonUtil.toJson(Result.createBySuccess(netWorkType)));
        }
    }

    @Override
    public void init(Context context) {

    }
}
