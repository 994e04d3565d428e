/*
 * Routed service that reports device facts as a JSON object string: a fixed vendor of "Android",
 * the app version name, a root flag, brand, model and OS release. The context and data arguments
 * are ignored; values come from Preconditions and the application instance.
 */
package com.mitenex.common.router.routerserve;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.router.BaseActionService;
import com.mitenex.common.router.ResultCallback;
import com.mitenex.common.util.JsonUtil;
import com.mitenex.common.util.Preconditions;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/device/information/get")
public class DeviceInformationServiceImpl implements BaseActionService {

    @Override
    public void execute(Context context, String data, ResultCallback callback) {

        Map<String,String> device = new HashMap<>();
        device.put("vendor", "Android");
        device.put("version", Preconditions.getAppVersionName(BaseApplication.getInstance()));
        // The root check is encoded as the string "1" or "0" rather than as a boolean.
        device.put("root", Preconditions.isDeviceRooted() ? "1" : "0");
        device.put("brand", Preconditions.getBrand());
        device.put("model", Preconditions.getModel());
        device.put("sys-version", Preconditions.getRelease());
        // With a null callback the map is still built, but nothing is delivered.
        if(callback != null){
            callback.onResult(JsonUtil.toJson(device));
        }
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
