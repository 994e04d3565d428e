/*
 * Callbacks for a request's start, timeout, missing network, result or error.
 */
package com.quaviza.payplatfrom;

public interface OnRequest<T> {
    void onStartLoad();

    void onTimeOut();

    void onNoInternet();

    void onComplete(T t);

    void onError(int code, String msg);
}
