/*
 * Singleton that builds request maps for the payment server and starts the app payment flows.
 * WXPay and getAliPayOrderInfo serialize an order into a JSON body and POST it, while
 * getOrderConfig and getOrderDetail pass their map to HttpUtils.get. In all four, an exception
 * thrown by the request is turned into a JSON string holding errCode and errMsg, so callers must
 * inspect the returned text to tell a failure from a server reply. startAliPay and startWXPay hand
 * data to the platform wrappers and show a Toast on the shared Activity for success, error or
 * cancel.
 */
package com.quaviza.payplatfrom.service;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quaviza.payplatfrom.Config;
import com.quaviza.payplatfrom.HttpUtils;
import com.quaviza.payplatfrom.alipay.QuaviZaAliPay;
import com.quaviza.payplatfrom.entity.Order;
import com.quaviza.payplatfrom.wxpay.QuaviZaWxPay;

import java.util.HashMap;
import java.util.Map;

public class IPayLogic {
    /**
     * Reassigned on every getIntance call; the Toast callbacks read it when they fire, not when
     * the payment starts.
     */
    private Activity mContext;

    private IPayLogic(Activity context) {
        mContext = context;
    }

    /**
     * Created on the first getIntance call and never reset here.
     */
    private static IPayLogic mIPayLogic;

    /**
     * Every call returns the same instance and keeps the Activity passed in, so Toasts use the
     * Activity from the latest call.
     */
    public static IPayLogic getIntance(Activity context) {
        if (mIPayLogic == null) {
            synchronized (IPayLogic.class) {
                if (mIPayLogic == null) {
                    mIPayLogic = new IPayLogic(context);
                }
            }
        }
        mIPayLogic.mContext = context;
        return mIPayLogic;
    }

    /**
     * 获取微信支付需要上传的数据
     */
    public String WXPay(Order order) {
        // The Order getters run before the try block, so a null order throws NullPointerException
        // instead of producing the errCode JSON.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("inOrderNo", order.getInOrderNo());
        mMap.put("memo1", order.getMemo1());
        mMap.put("memo2", order.getMemo2());
        mMap.put("openId", order.getOpenId());
        mMap.put("type", "wx_app");
        // typeCode comes from Config here, unlike getAliPayOrderInfo, which sends a fixed value.
        mMap.put("typeCode", Config.typeCode);
        String result;
        Gson gson = new Gson();
        try {
            String map = gson.toJson(mMap);
            // The request map is sent as a JSON string; the response text is returned as is,
            // unparsed.
            result = HttpUtils.post(Config.payAddress + "paymentcenter/base/checkout/wechatUnifiedOrder", null, map);
        } catch (Exception e) {
            // Any exception from the request becomes JSON with errCode "1025" and the exception
            // message; the code is stored as text, not as a number.
            Map<String, Object> errMap = new HashMap<>();
            errMap.put("errCode", "" + ErrorCode.NetWorkExcetion);
            errMap.put("errMsg", e.getMessage());
            result = gson.toJson(errMap);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取支付宝支付需要上传的数据
     */
    public String getAliPayOrderInfo(Order order) {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("inOrderNo", order.getInOrderNo());
        mMap.put("memo1", order.getMemo1());
        mMap.put("memo2", order.getMemo2());
        mMap.put("openId", order.getOpenId());
        // returnUrl and showUrl point at the same result page.
        mMap.put("returnUrl", "https://checkout.example/paymentWeb/index.html#/payResult");
        mMap.put("showUrl", "https://checkout.example/paymentWeb/index.html#/payResult");
        mMap.put("type", "alipay_app");
        mMap.put("typeCode", "MAXUS_APP");
        String result;
        Gson gson = new Gson();
        try {
            String map = gson.toJson(mMap);
            result = HttpUtils.post(Config.payAddress + "paymentcenter/base/checkout/alipayUnifiedOrder", null, map);
        } catch (Exception e) {
            Map<String, Object> errMap = new HashMap<>();
            errMap.put("errCode", "" + ErrorCode.NetWorkExcetion);
            errMap.put("errMsg", e.getMessage());
            result = gson.toJson(errMap);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取支付平台信息
     */
    public String getOrderConfig(String inOrderNo, String payEnv, String typeCode, String memo2) {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("inOrderNo", inOrderNo);
        mMap.put("payEnv", payEnv);
        mMap.put("typeCode", typeCode);
        String result;
        Gson gson = new Gson();
        try {
            // The map goes to HttpUtils.get directly instead of being serialized to JSON as the
            // POST methods do.
            result = HttpUtils.get(Config.payAddress + "paymentcenter/base/checkout/fetchCheckoutConfig", mMap);
        } catch (Exception e) {
            Map<String, Object> errMap = new HashMap<>();
            errMap.put("errCode", "" + ErrorCode.NetWorkExcetion);
            errMap.put("errMsg", e.getMessage());
            result = gson.toJson(errMap);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取订单详细信息
     */
    public String getOrderDetail(String inOrderNo) {

        // Only inOrderNo is sent.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("inOrderNo", inOrderNo);
        String result;
        Gson gson = new Gson();
        try {
            result = HttpUtils.get(Config.payAddress + "paymentcenter/base/checkout/queryInOrderDetail", mMap);
        } catch (Exception e) {
            Map<String, Object> errMap = new HashMap<>();
            errMap.put("errCode", "" + ErrorCode.NetWorkExcetion);
            errMap.put("errMsg", e.getMessage());
            result = gson.toJson(errMap);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * orderInfo is passed to the Alipay wrapper unchanged; the outcome is reported only as a
     * Toast, and nothing is returned to the caller.
     */
    public void startAliPay(String orderInfo) {
        QuaviZaAliPay.getIntance(mContext).toAliPay(orderInfo, new QuaviZaAliPay.AliPayListener() {
            @Override
            public void onPaySuccess() {
                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPayError(String payCode, String desc) {
                // The error Toast shows the wrapper's payCode and desc after the failure prefix.
                Toast.makeText(mContext, "支付失败>" + payCode + " " + desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPayCancel() {
                Toast.makeText(mContext, "取消了支付", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * All six values go to the QuaviZaWxPay wrapper in the same order; nothing here checks or
     * signs them.
     */
    public void startWXPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {

        QuaviZaWxPay.getIntance(mContext)
                .toWxPay(appId, partnerId, prepayId, nonceStr, timeStamp, sign, new QuaviZaWxPay.WxPayListener() {
                    @Override
                    public void onPaySuccess() {
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPayError(int errorType, String data) {
                        // errorType is an int here, unlike the String payCode on the Alipay path.
                        Toast.makeText(mContext, "支付失败>" + errorType + " " + data, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPayCancel() {
                        Toast.makeText(mContext, "取消了支付", Toast.LENGTH_SHORT).show();

                    }
                });
    }
}
