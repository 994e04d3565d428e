/*
 * Looks up the details of one order in the background and hands the result to an OnRequest
 * listener as an OrderDetail. doInBackground passes the first string argument to
 * IPayLogic.getOrderDetail and maps any exception to null. onPostExecute, on the main thread,
 * turns a null or empty string into a network error. Otherwise it resolves the string through a
 * ServerCallback typed for Result of OrderDetail, whose overrides forward success or failure to
 * the listener.
 */
package com.quaviza.payplatfrom.asyncTask;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quaviza.payplatfrom.OnRequest;
import com.quaviza.payplatfrom.entity.OrderDetail;
import com.quaviza.payplatfrom.service.ErrorCode;
import com.quaviza.payplatfrom.service.IPayLogic;
import com.quaviza.payplatfrom.service.ServerCallback;

/**
 *
 * 异步任务：查询订单详情
 *
 */
public class OrderDetailTask extends AsyncTask<String,Integer,String> {

    private android.app.Activity mContext;
    private final OnRequest mOnRequest;

    public OrderDetailTask(android.app.Activity context, OnRequest onrequest){
        mContext = context;
        mOnRequest = onrequest;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Only the first argument is read. Calling execute with none throws, and the task then
            // ends as a network error.
            return IPayLogic.getIntance(mContext).getOrderDetail(params[0]);
        }catch (Exception pException){
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if (TextUtils.isEmpty(result)) {
                if (mOnRequest != null) {
                    mOnRequest.onError(ErrorCode.NetWorkExcetion, ErrorCode.NetWorkExcetion + "");
                }
            } else {
                // The listener receives the unwrapped OrderDetail through onComplete, or a code
                // and message through onError.
                new ServerCallback<com.quaviza.payplatfrom.entity.Result<OrderDetail>, OrderDetail>() {

                    @Override
                    public void onSuccess(OrderDetail data) {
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
            Log.e("PAY_GET", "异常：" + pException.getMessage());
            Toast.makeText(mContext, "异常：" + pException.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // This call sits after the try, so the base method is reached whether or not handling
        // threw.
        super.onPostExecute(result);
    }
}
