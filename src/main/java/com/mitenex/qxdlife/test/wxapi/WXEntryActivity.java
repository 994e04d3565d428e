/*
 * Callback activity for WeChat SDK responses that adds mini-program launch handling on top of the
 * Umeng base class. For those responses it shows the whole response as JSON in a toast and posts a
 * MessageEvent tagged "miniProgarmCallback" on the default EventBus, carrying errCode and errStr
 * as JSON.
 */
package com.mitenex.qxdlife.test.wxapi;

import com.mitenex.common.model.MessageEvent;
import com.mitenex.common.util.JsonUtil;
import com.mitenex.common.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        // The superclass sees every response first; only mini-program launch responses get the
        // extra handling below.
        super.onResp(resp);
        // The type check makes the cast to WXLaunchMiniProgram.Resp on the next line valid.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            //小程序
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg;

            ToastUtils.showToast(JsonUtil.toJson(resp));

            //回调到界面
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("errCode", launchMiniProResp.errCode);
                params.put("errStr", launchMiniProResp.errStr);
                // Subscribers must match this tag string exactly, character for character; the
                // payload holds only errCode and errStr, not extMsg.
                EventBus.getDefault().post(new MessageEvent("miniProgarmCallback", JsonUtil.toJson(params)));
            } catch (Exception e) {
            }
        }
    }

}
