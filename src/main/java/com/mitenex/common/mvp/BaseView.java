/*
 * View contract for a presenter: loading indicator, subscription tracking, data display and error
 * messages.
 */
package com.mitenex.common.mvp;

import io.reactivex.disposables.Disposable;

public interface BaseView<T> {

    void showLoading();

    void hideLoading();

    void addSubscription(Disposable... disposables);

    void showData(T data);

    void onError(String message);
}
