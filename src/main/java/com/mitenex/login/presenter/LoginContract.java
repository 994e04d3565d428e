package com.mitenex.login.presenter;

import com.mitenex.common.model.User;

import io.reactivex.disposables.Disposable;

/**
 * Login screen and its presenter: image code, SMS code, login.
 */
public interface LoginContract {

    interface View {
        void addDisposables(Disposable... disposables);

        void setPresenter(Presenter presenter);

        void showLoading();

        void hideLoading();

        void onError(String msg);

        String getUserName();

        String getPhotoCode();

        String getSmsCode();

        /** photoUrl is the image code as a data URI. */
        void showPhotoCode(String photoUrl);

        void onSmsCodeSent();

        void onLoginSuccess(User user);
    }

    interface Presenter {
        void loadPhotoCode();

        void sendSmsCode();

        /** silent: no loading dialog is shown. */
        void login(boolean silent);
    }
}
