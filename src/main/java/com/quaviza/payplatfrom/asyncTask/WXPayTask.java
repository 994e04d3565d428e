/*
 * Requests WeChat Pay parameters for an Order in the background and reports them to an OnRequest
 * listener as an OrderInfo. doInBackground casts its first argument to Order and calls
 * IPayLogic.WXPay; any exception becomes a null result. On the main thread a null or empty string
 * is reported as NetWorkExcetion. Any other string is resolved by a ServerCallback typed for
 * Result of OrderInfo, the same types AliPayTask uses, whose overrides forward to the listener.
 */
package com.quaviza.payplatfrom.asyncTask;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quaviza.payplatfrom.OnRequest;
import com.quaviza.payplatfrom.entity.Order;
import com.quaviza.payplatfrom.entity.OrderInfo;
import com.quaviza.payplatfrom.service.ErrorCode;
import com.quaviza.payplatfrom.service.IPayLogic;
import com.quaviza.payplatfrom.service.ServerCallback;

/**
 *
 * 异步任务：请求获取微信支付参数的接口
 */
public class WXPayTask extends AsyncTask<Object,Integer,String> {

    private android.app.Activity mContext;
    private final OnRequest mOnRequest;

    public WXPayTask(android.app.Activity context, OnRequest onrequest){
        mContext = context;
        mOnRequest = onrequest;
    }

    @Override
    protected String doInBackground(Object... params) {
        try {
            // A missing argument or one that is not an Order throws here and ends as a network
            // error, not a crash.
            Order order = (Order) params[0];
            return IPayLogic.getIntance(mContext).WXPay(order);
        }catch (Exception pException){
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if (TextUtils.isEmpty(result)) {
                if (mOnRequest != null) {
                    // The code's decimal text is sent as the message because there is no server
                    // reply to quote.
                    mOnRequest.onError(ErrorCode.NetWorkExcetion, ErrorCode.NetWorkExcetion + "");
                }
            } else {
                new ServerCallback<com.quaviza.payplatfrom.entity.Result<OrderInfo>, OrderInfo>() {

                    @Override
                    public void onSuccess(OrderInfo data) {
                        if (mOnRequest != null) {
                            mOnRequest.onComplete(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (mOnRequest != null) {
                            mOnRequest.onError(code, message);
                        }
                    }
                }.onResolve(result);
            }
        }catch (Exception pException){
            // Exceptions from resolving the response or from the listener's own callbacks are only
            // logged and toasted, so the listener gets no completion call.
            Log.e("PAY_GET", "异常：" + pException.getMessage());
            Toast.makeText(mContext, "异常：" + pException.getMessage(), Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }
}
