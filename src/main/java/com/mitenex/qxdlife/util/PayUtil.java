/*
 * Starts a payment for a PayInfo through one of two paths. The Alipay path finishes the activity
 * on success and shows a toast on error or cancel. The WeChat Pay path copies the prepay fields
 * into a PayReq and sends it.
 */
package com.mitenex.qxdlife.util;

import android.app.Activity;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.qxdlife.model.PayInfo;
import com.quaviza.payplatfrom.alipay.QuaviZaAliPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayUtil {
    public static void pay(PayInfo payInfo, boolean isAliPay, Activity activity) {
        //支付宝支付
        if (isAliPay) {
            // The Alipay branch uses only getAliTxt from payInfo.
            QuaviZaAliPay.getIntance(activity).toAliPay(payInfo.getAliTxt(),
                    new QuaviZaAliPay.AliPayListener() {
                        @Override
                        public void onPaySuccess() {
                            //支付成功后要做的事情
                            ARouter.getInstance().build("/app/paysuccess").navigation();
                            // Navigation to the success route starts first, then the paying
                            // activity is closed.
                            activity.finish();
                        }

                        @Override
                        public void onPayError(String s, String s1) {
                            //支付出错
                            Log.d("支付宝支付 报错", s);
                            Log.d("支付宝支付 报错", s1);
                            ToastUtils.showToast("支付错误");
                        }

                        @Override
                        public void onPayCancel() {
                            //用户取消
                            ToastUtils.showToast("用户取消");
                        }
                    });
        } else {
            //微信支付
            PayReq request = new PayReq();
            // Each PayReq field is copied unchanged from payInfo; this branch reads none of the
            // Alipay text.
            request.appId = payInfo.getAppid();
            request.partnerId = payInfo.getPartnerid();
            request.prepayId = payInfo.getPrepayid();
            request.packageValue = payInfo.getNewPackage();
            request.nonceStr = payInfo.getNoncestr();
            request.timeStamp = payInfo.getTimestamp();
            request.sign = payInfo.getSign();

            IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getInstance().getContext(),
                    "YOUR_WECHAT_APP_ID");
            // The result of sendReq is ignored, and this branch neither navigates nor finishes the
            // activity.
            api.sendReq(request);
        }

    }
}
