/*
 * Turns a raw JSON response into either onSuccess with typed data or onFailure with an int code,
 * steering by the genericityType field inherited from HttpCallback.
 */
package com.quaviza.payplatfrom.service;

import com.google.gson.Gson;
import com.quaviza.payplatfrom.entity.Result;

public abstract class ServerCallback<T, V> extends HttpCallback<T> {

    public abstract void onSuccess(V data);

    @Override
    public void onFailed(String errCode, String errMsg) {
        // Integer.parseInt passes "1025" on as 1025 but throws NumberFormatException for a null or
        // non-numeric code.
        onFailure(Integer.parseInt(errCode), errMsg);
    }

    public abstract void onFailure(int errCode, String errMsg);

    @Override
    public void onResolve(String json) {

        boolean isString = false;

        //先看泛型是什么类型：String 或 Object 时直接返回原始json，否则按实体解析
        if (genericityType instanceof Class) {

            // Only raw Class types reach this check; a parameterized type such as Result<Foo> is
            // not a Class and goes to Gson.
            switch (((Class) genericityType).getSimpleName()) {
                case "String":
                case "Object":
                    isString = true;
                    break;
            }

        }

        if (isString) {
            onSuccess((V) json);
        } else {
            Object object = new Gson().fromJson(json, genericityType);
            //Result 包装的响应按 success 分发 data 或错误信息
            if (object instanceof Result) {
                Result result = (Result) object;
                Object data = result.getData();
                if (result.isSuccess()) {
                    // The casts to V are unchecked, so a mismatched type surfaces only where the
                    // subclass uses the data.
                    onSuccess((V) data);
                } else {
                    onFailed(result.getErrCode(), result.getErrMsg());
                }
            } else {
                onSuccess((V) object);
            }
        }
    }


}
