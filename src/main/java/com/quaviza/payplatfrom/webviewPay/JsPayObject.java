/*
 * Exposes toast and payment actions to page script. Each entry point takes the raw JSON of an
 * invocation and parses it with Gson into a JsInvokeModel whose param type matches that action. It
 * then does the work and answers through the inherited callBackByHandler, which sends the
 * invocation's callbackId back to the page on the main thread. The payment entries hand the parsed
 * fields to the WeChat or Alipay wrapper and reply only when its listener fires. setCallBackData
 * must be given a receiver before any reply can reach the page.
 */
package com.quaviza.payplatfrom.webviewPay;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaviza.payplatfrom.alipay.QuaviZaAliPay;
import com.quaviza.payplatfrom.webviewPay.jsbridge.jscomponent.BaseJsObject;
import com.quaviza.payplatfrom.webviewPay.jsbridge.model.JsInvokeModel;
import com.quaviza.payplatfrom.webviewPay.model.AliPayCallBackData;
import com.quaviza.payplatfrom.webviewPay.model.AliPayInvokeParam;
import com.quaviza.payplatfrom.webviewPay.model.ToastInvokeParam;
import com.quaviza.payplatfrom.webviewPay.model.WakenCashDeskCalBackData;
import com.quaviza.payplatfrom.webviewPay.model.WakenCashDeskInvokeParam;
import com.quaviza.payplatfrom.webviewPay.model.WxPayCallBackData;
import com.quaviza.payplatfrom.webviewPay.model.WxPayInvokeParam;
import com.quaviza.payplatfrom.wxpay.QuaviZaWxPay;

public class JsPayObject extends BaseJsObject {
    /**
     * Context passed to Toast and to the WeChat wrapper; the Alipay path also needs it to be an
     * Activity.
     */
    private Context mContext;
    public JsPayObject(Context context){
        this.mContext=context;
    }

    /**
     * A null argument keeps whatever receiver is already set, so this method cannot clear it.
     */
    public void setCallBackData(BaseJsObject.CallbackDataInterface callbackDataInterface){
        if (callbackDataInterface!=null) {
            this.callbackDataInterface = callbackDataInterface;
        }
    }

    /**
     * js，Toast
     * @param data
     */
    @JavascriptInterface
    public void toast(String data){
        // The raw string is parsed again here with the toast param type, because jsinvoke forwards
        // the same JSON it first parsed generically.
        final JsInvokeModel<ToastInvokeParam> invokeModel=new Gson().fromJson(data,new TypeToken<JsInvokeModel<ToastInvokeParam>>(){}.getType());
        ToastInvokeParam invokeParam=invokeModel.getParam();
        String s=invokeParam.getText();
        Toast.makeText(mContext,s,Toast.LENGTH_SHORT).show();
        // Passing null makes the reply carry only the callbackId, which tells the page the call
        // completed.
        callBackByHandler(invokeModel,null);
    }

    /**
     * 唤醒收银台
     * @param data
     */
    @JavascriptInterface
    public void wakenCashDesk(String data){
        final JsInvokeModel<WakenCashDeskInvokeParam> invokeModel=new Gson().fromJson(data,
                new TypeToken<JsInvokeModel<WakenCashDeskInvokeParam>>(){}.getType());
        invokeModel.getParam().getTypeCode();

        // The reply object is sent as constructed, and no field of it is set here.
        WakenCashDeskCalBackData calBackData=new WakenCashDeskCalBackData();

        callBackByHandler(invokeModel,calBackData);


    }

    /*
     * 微信支付
     * @param data
     */
    @JavascriptInterface
    public void wxPay(String data){
        final JsInvokeModel<WxPayInvokeParam> invokeModel=new Gson().fromJson(data,
                new TypeToken<JsInvokeModel<WxPayInvokeParam>>(){}.getType());

        // One reply object is shared by all three listener methods, and each method sets code and
        // message before posting it.
        final WxPayCallBackData wxPayCallBackData=new WxPayCallBackData();
        QuaviZaWxPay.getIntance(mContext).toWxPay(
                invokeModel.getParam().getAppId(),
                invokeModel.getParam().getPartnerId(),
                invokeModel.getParam().getPrepayId(),
                invokeModel.getParam().getNonceStr(),
                invokeModel.getParam().getTimeStamp(),
                invokeModel.getParam().getSign(), new QuaviZaWxPay.WxPayListener() {
                    @Override
                    public void onPaySuccess() {
                        // Success reports code 1 with the message "payment succeeded".
                        wxPayCallBackData.code=1;
                        wxPayCallBackData.message="支付成功";
                        callBackByHandler(invokeModel,wxPayCallBackData);
                    }

                    @Override
                    public void onPayError(int errorCode, String errorMsg) {
                        wxPayCallBackData.code=errorCode;
                        wxPayCallBackData.message=errorMsg;
                        callBackByHandler(invokeModel,wxPayCallBackData);
                    }

                    @Override
                    public void onPayCancel() {
                        // Cancellation reports code -1000 with the message "payment cancelled"; on
                        // errors, onPayError passes the wrapper's own code and message through.
                        wxPayCallBackData.code=-1000;
                        wxPayCallBackData.message="支付取消";
                        callBackByHandler(invokeModel,wxPayCallBackData);

                    }
                });
    }

    @JavascriptInterface
    public void aliPay(String orderInfo){
        final JsInvokeModel<AliPayInvokeParam> invokeModel=new Gson().fromJson(orderInfo,
                new TypeToken<JsInvokeModel<AliPayInvokeParam>>(){}.getType());

        final AliPayCallBackData aliPayCallBackData=new AliPayCallBackData();

        // The Alipay wrapper is built from an Activity, so with any other Context no payment
        // starts and no reply is posted, and the page's callback never fires.
        if (mContext instanceof Activity) {
            QuaviZaAliPay.getIntance((Activity) mContext).toAliPay(invokeModel.getParam().orderInfo, new QuaviZaAliPay.AliPayListener() {
                @Override
                public void onPaySuccess() {
                    // Alipay codes are strings here, so success is "1" and cancellation is
                    // "-1000", the same values as the numeric codes of the WeChat path.
                    aliPayCallBackData.code="1";
                    aliPayCallBackData.message="支付成功";
                    callBackByHandler(invokeModel,aliPayCallBackData);
                }
                @Override
                public void onPayError(String errorCode, String errorMsg) {
                    aliPayCallBackData.code=errorCode;
                    aliPayCallBackData.message=errorMsg;
                    callBackByHandler(invokeModel,aliPayCallBackData);
                }
                @Override
                public void onPayCancel() {
                    aliPayCallBackData.code="-1000";
                    aliPayCallBackData.message="支付取消";
                    callBackByHandler(invokeModel,aliPayCallBackData);
                }
            });
        }
    }





}
