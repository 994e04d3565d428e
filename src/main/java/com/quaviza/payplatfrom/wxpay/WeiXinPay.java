/*
 * Runs WeChat payments from one process-wide instance that holds at most one pending listener.
 * startWXPay checks that WeChat is installed, builds the PayReq, stores the listener and
 * subscribes to EventBus before sending. onPayResp ignores responses that are not pay responses.
 * For a pay response it takes the pending listener and calls finish, which drops both the listener
 * and the subscription, before it reports the result. A second startWXPay before a response
 * replaces pending, so only the newest caller hears the result.
 */
package com.quaviza.payplatfrom.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends a pay request to WeChat. The result comes back from WXPayEntryActivity as a BaseResp on
 * EventBus and goes to the listener of the pending payment: 0 paid, -2 cancelled, else an error.
 * Error 4: WeChat is not installed (1 is the page's success code); error 3: WeChat refused the request.
 */
public class WeiXinPay {

    private static WeiXinPay instance;

    private final Context mContext;
    private QuaviZaWxPay.WxPayListener pending;

    private WeiXinPay(Context context) {
        // Keeps the application context rather than the caller's, since this singleton outlives
        // any one screen.
        this.mContext = context.getApplicationContext();
    }

    public static synchronized WeiXinPay getInstance(Context context) {
        if (instance == null) {
            instance = new WeiXinPay(context);
        }
        return instance;
    }

    public void startWXPay(String appId, String partnerId, String prepayId, String nonceStr,
                           String timeStamp, String sign, QuaviZaWxPay.WxPayListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            if (listener != null) {
                listener.onPayError(4, "未安装微信");
            }
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        req.packageValue = "Sign=WXPay";
        // The listener and the subscription are in place before sendReq, so a response delivered
        // afterwards finds them. The isRegistered check matters because EventBus rejects
        // registering the same subscriber twice.
        pending = listener;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!api.sendReq(req)) {
            // On a refused send, finish runs before the listener hears error 3, so nothing is left
            // pending.
            finish();
            if (listener != null) {
                listener.onPayError(3, "支付请求失败");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        // The listener is copied before finish clears pending. A pay response that arrives with no
        // pending payment is dropped.
        QuaviZaWxPay.WxPayListener listener = pending;
        finish();
        if (listener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onPaySuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onPayCancel();
        } else {
            listener.onPayError(resp.errCode, resp.errStr);
        }
    }

    private void finish() {
        pending = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
