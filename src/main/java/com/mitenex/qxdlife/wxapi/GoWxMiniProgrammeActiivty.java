/*
 * Launches a WeChat mini program from an ARouter route and closes straight away. onCreate has
 * ARouter fill userName, path and miniProgramType from the Intent and checks them. It then sends a
 * WXLaunchMiniProgram request or shows an error toast, and finish runs on every branch.
 */
package com.mitenex.qxdlife.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitenex.common.util.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@Route(path = "/wx/miniprogramme")
public class GoWxMiniProgrammeActiivty extends AppCompatActivity {

    String userName;
    String path;

    /**
     * Stays 0 unless the Intent carries miniProgramType; only 0 to 2 reach the launch, so 3 or -1
     * gives the TYPE toast.
     */
    int miniProgramType=0;
//    0，表示正式版；1，表示测试版；2，表示体验版
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the checks, or userName would still be null and every launch would end
        // at the ID toast.
        ARouter.getInstance().inject(this);

        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast("微信小程序ID错误，打开小程序失败");
        } else if (miniProgramType >= 0 && miniProgramType <= 2) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            if(!TextUtils.isEmpty(path)){
                req.path = path;                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            }
            req.miniprogramType = miniProgramType;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        } else {
            ToastUtils.showToast("微信小程序TYPE错误，打开小程序失败");
        }
        finish();
    }
}
