/*
 * Loads one page of fans for the view from one of two endpoints, chosen by the view's getType
 * value rather than by the argument passed in. An empty type queries loadMyFans. Otherwise
 * loadInvitedFans sends the type as inviteUserId to loadMyFansCircle. Both paths share one
 * disposable field and dispose any request still running before starting a new one. Both show
 * loading and report results or errors back to the view on the main thread.
 */
package com.mitenex.qxdlife.fans;

import android.text.TextUtils;

import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.api.FansApi;
import com.mitenex.qxdlife.model.MyFans;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FansPresenter implements FansContract.Presenter {
    private final FansContract.View view;
    private Disposable disposable;
    private final FansApi fansApi;

    public FansPresenter(FansContract.View view) {
        // The presenter registers itself with the view through showData as soon as it is built.
        this.view = Preconditions.checkNotNull(view, "Home View can not be null");
        this.view.showData(this);
        fansApi = RetrofitClient.getInstance().create2(FansApi.class);
    }

    @Override
    public void loadFans(String type) {
        // The type argument is not read; only view.getType() picks the path. Example: getType()
        // returning "" loads the user's own fans, while returning "42" loads the fans invited by
        // user 42.
        if (TextUtils.isEmpty(view.getType())){
            // Cancels an earlier request that is still running, so an older page cannot arrive
            // after a newer one.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            view.showLoading();

            Map<String, String> params = new HashMap<>();
            // Page size and number are sent as text. Example: size 20 and page 2 give row=20 and
            // page=2.
            params.put("row", "" + view.getPageSize());
            params.put("page", "" + view.getPageNum());

            disposable = fansApi.loadMyFans(params).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Result<MyFans>>() {
                        @Override
                        public void accept(Result<MyFans> result) throws Exception {
                            if (result.code == 0) {
                                // Code 0 is success, and the last-page flag lets the view stop
                                // asking for more pages.
                                view.showFans(result.data.isLastPage(), result.data.getList());
                            } else {
                                view.onError(result.msg);
                            }
                            // Loading is hidden after either branch, so a failed result still
                            // clears the indicator.
                            view.hideLoading();
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            view.onError(ErrorMessages.getErrorMessage(throwable));
                            Logger.error(throwable, throwable.getMessage());
                            view.hideLoading();
                        }
                    });
            // The view holds the disposable, so it can be cleared together with the screen's other
            // subscriptions.
            view.addSubscription(disposable);
        }else {
            // The empty string passed here is not used; the invite id is read from the view again.
            loadInvitedFans("");
        }
    }

    /**
     * Uses the same paging and cancellation as the own-fans path and adds inviteUserId from
     * view.getType(). Its own type parameter is not read.
     */
    public void loadInvitedFans(String type) {
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        view.showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("row", "" + view.getPageSize());
        params.put("page", "" + view.getPageNum());
        params.put("inviteUserId",view.getType());

        disposable = fansApi.loadMyFansCircle(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<MyFans>>() {
                    @Override
                    public void accept(Result<MyFans> result) throws Exception {
                        // A success code with null data takes the error branch and shows the
                        // server message.
                        if (result.code == 0 && result.data != null) {
                            view.showFans(result.data.isLastPage(),result.data.getList());
                        } else {
                            view.onError(result.msg);
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.error(throwable, throwable.getMessage());
                        view.hideLoading();

                    }
                });
        this.view.addSubscription(disposable);
    }

}
