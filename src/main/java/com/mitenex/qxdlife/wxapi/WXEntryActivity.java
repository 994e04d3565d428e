/*
 * Handles WeChat SDK responses in the callback activity it extends. Every response goes to the
 * superclass first. A launch-mini-program result is also reported by posting a MessageEvent named
 * "miniProgarmCallback" on the default EventBus, with a JSON object of errCode and errStr as its
 * payload.
 */
package com.mitenex.qxdlife.wxapi;

import com.mitenex.common.model.MessageEvent;
import com.mitenex.common.util.JsonUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        if(baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            // The cast holds because the type check above matched the mini-program launch command.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extMsg = launchMiniProResp.extMsg; // 对应JsApi navigateBackApplication中的extraData字段数据
            // Any exception from the JSON conversion or the post is caught and dropped, so onResp
            // still returns normally.
            try {
                HashMap<String, Object> map = new HashMap<>();
                map.put("errCode", launchMiniProResp.errCode);
                map.put("errStr", launchMiniProResp.errStr);
                EventBus.getDefault().post(new MessageEvent("miniProgarmCallback",JsonUtil.toJson(map)));
            }catch (Exception e){

            }
        }
    }
}
