package com.quaviza.payplatfrom.entity;

/**
 * Envelope of the pay platform's answers: success, data, or errCode and errMsg.
 */
public class Result<T> {
    private boolean success;
    private T data;
    private String errCode;
    private String errMsg;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
