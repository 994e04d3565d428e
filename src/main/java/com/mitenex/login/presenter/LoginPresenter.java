/*
 * Connects LoginContract.View to the LoginService endpoints. Each call reads the typed values from
 * the view, sends one request, moves the result to the main thread, reports to the view, and hands
 * the subscription to the view's disposables. A result counts as success only when code is 0, and
 * for the image code and login only when data is also non-null; any other result shows result.msg.
 * A stream error goes through errorConsumer. loadPhotoCode has to run before sendSmsCode or login,
 * because it sets the uuid they send.
 */
package com.mitenex.login.presenter;

import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.model.Result;
import com.mitenex.common.model.User;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.login.api.LoginService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Login presenter. Each image code is issued for a fresh random uuid; the SMS request and the login
 * send that uuid with the typed image code, so the server can check it.
 */
public class LoginPresenter implements LoginContract.Presenter {

    private final LoginContract.View view;
    private final LoginService api;
    /**
     * Null until the first loadPhotoCode and replaced on each one, so requests always send the
     * uuid of the latest image code.
     */
    private String uuid;

    public LoginPresenter(LoginContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        // The view gets this presenter before api is assigned, so it must not start a request from
        // inside setPresenter.
        this.view.setPresenter(this);
        api = RetrofitClient.getInstance().create(LoginService.class);
    }

    @Override
    public void loadPhotoCode() {
        // The uuid is replaced before the request goes out, so even a failed load changes the uuid
        // that later requests send.
        uuid = UUID.randomUUID().toString();
        view.addDisposables(api.getImageCode(uuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<String>>() {
                    @Override
                    public void accept(Result<String> result) throws Exception {
                        // Success only passes the data URI on; only the failure branch hides the
                        // loading indicator.
                        if (result.code == 0 && result.data != null) {
                            view.showPhotoCode(result.data);
                        } else {
                            view.hideLoading();
                            view.onError(result.msg);
                        }
                    }
                }, errorConsumer()));
    }

    @Override
    public void sendSmsCode() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", view.getUserName());
        params.put("imgCode", view.getPhotoCode());
        params.put("uuid", uuid);
        view.addDisposables(api.sendSmsCode(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // sendSmsCode never shows loading itself but hides it on every outcome, so
                        // a caller may show it first.
                        view.hideLoading();
                        if (result.code == 0) {
                            view.onSmsCodeSent();
                        } else {
                            view.onError(result.msg);
                        }
                    }
                }, errorConsumer()));
    }

    @Override
    public void login(boolean silent) {
        // A silent login skips showLoading, yet hideLoading still runs on every outcome.
        if (!silent) {
            view.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", view.getUserName());
        params.put("smsCode", view.getSmsCode());
        params.put("imgCode", view.getPhotoCode());
        params.put("uuid", uuid);
        view.addDisposables(api.login(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<User>>() {
                    @Override
                    public void accept(Result<User> result) throws Exception {
                        view.hideLoading();
                        if (result.code == 0 && result.data != null) {
                            view.onLoginSuccess(result.data);
                        } else {
                            view.onError(result.msg);
                        }
                    }
                }, errorConsumer()));
    }

    /**
     * Shared by all three requests. It hides loading before showing the message that ErrorMessages
     * derives from the throwable, then logs the throwable. Each call builds a new instance.
     */
    private Consumer<Throwable> errorConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.hideLoading();
                view.onError(ErrorMessages.getErrorMessage(throwable));
                Logger.e(throwable, throwable.getMessage());
            }
        };
    }
}
