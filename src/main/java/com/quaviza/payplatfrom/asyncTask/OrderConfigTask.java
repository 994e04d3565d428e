/*
 * Retrieves the supported payment methods in the background and reports them to an OnRequest
 * listener as an OrderConfig. The four string arguments pass straight to IPayLogic.getOrderConfig,
 * and a thrown exception becomes a null result. On the main thread a null or empty result is
 * reported as a network error. Any other string goes through ServerCallback.onResolve, whose
 * onSuccess and onFailure overrides forward to the listener.
 */
package com.quaviza.payplatfrom.asyncTask;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quaviza.payplatfrom.OnRequest;
import com.quaviza.payplatfrom.entity.OrderConfig;
import com.quaviza.payplatfrom.service.ErrorCode;
import com.quaviza.payplatfrom.service.IPayLogic;
import com.quaviza.payplatfrom.service.ServerCallback;

/**
 *
 * 异步任务：获取所支持的支付方式
 *
 */
public class OrderConfigTask extends AsyncTask<String,Integer,String> {

    private android.app.Activity mContext;
    private final OnRequest mOnRequest;

    public OrderConfigTask(android.app.Activity context, OnRequest onrequest){
        mContext = context;
        mOnRequest = onrequest;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // execute must be given at least four strings, in the order getOrderConfig expects.
            // With fewer, an index exception is thrown, caught, and surfaces as a NetWorkExcetion
            // error.
            return IPayLogic.getIntance(mContext).getOrderConfig(params[0], params[1], params[2],params[3]);
        }catch (Exception pException){
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            // Null stands for both a failed call and an absent reply, so the listener cannot tell
            // these apart.
            if (TextUtils.isEmpty(result)) {
                if (mOnRequest != null) {
                    mOnRequest.onError(ErrorCode.NetWorkExcetion, ErrorCode.NetWorkExcetion + "");
                }
            } else {
                new ServerCallback<com.quaviza.payplatfrom.entity.Result<OrderConfig>, OrderConfig>() {

                    @Override
                    public void onSuccess(OrderConfig data) {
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
            // Catches failures in resolving or in the listener's callbacks. The listener is not
            // notified; the only output is a log line and a short toast on mContext.
            Log.e("PAY_GET", "异常：" + pException.getMessage());
            Toast.makeText(mContext, "异常：" + pException.getMessage(), Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }
}
