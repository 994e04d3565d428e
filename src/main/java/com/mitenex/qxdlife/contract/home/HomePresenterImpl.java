/*
 * Backs the home screen. Each of the four load methods fires one MallApi request and moves the
 * callbacks to the Android main thread. On success it hands the unwrapped list to the matching
 * HomeView show method, and on a non-zero code or transport failure it calls onError. All four
 * share the one view and its subscription store, so they can run at the same time and finish in
 * any order. None of them calls showLoading, yet every outcome calls hideLoading, so whichever
 * request finishes first clears any loading state the view set.
 */
package com.mitenex.qxdlife.contract.home;

import android.util.Log;

import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.JsonUtil;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.api.MallApi;
import com.mitenex.qxdlife.contract.home.HomeContract.HomePresenter;
import com.mitenex.qxdlife.contract.home.HomeContract.HomeView;
import com.mitenex.qxdlife.model.HomeBannerBean;
import com.mitenex.qxdlife.model.NavService;
import com.mitenex.qxdlife.model.PointActivity;
import com.mitenex.qxdlife.model.ProductPurchase;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Holds only the view and the API proxy, both fixed at construction. Nothing is cached between
 * calls, so every load call sends a fresh request.
 */
public class HomePresenterImpl implements HomePresenter {

    private final HomeView view;

    private final MallApi api;

    /**
     * Registers this presenter with the view before api is assigned, so the load methods must only
     * be called after the constructor returns. A null view fails at once in checkNotNull instead
     * of on the first callback.
     */
    public HomePresenterImpl(HomeView view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.showData(this);
        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    @Override
    public void loadBanners() {
        // The Disposable returned by subscribe goes to the view's addSubscription, so the
        // request's lifetime is tied to the view and not kept here. The argument "1" is sent as
        // given.
        view.addSubscription(api.loadSlideNav("1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<List<HomeBannerBean.Data>>>() {
                    @Override
                    public void accept(Result<List<HomeBannerBean.Data>> result) throws Exception {
                        // Serialises the whole Result back to JSON for a debug log, so large
                        // banner responses cost an extra serialisation on the main thread.
                        Log.d("banner", JsonUtil.toJson(result));
                        view.hideLoading();
                        // Success needs both a zero code and a non-null payload. A zero code with
                        // null data still goes to onError, passing result.msg as is.
                        if (result.code == 0 && result.data != null) {
                            view.showBanners(result.data);
                        } else {
                            view.onError(result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadNavigation() {
        // Same pattern as loadBanners, for the icon navigation list, with the same fixed "1"
        // argument and no response logging.
        view.addSubscription(api.loadIconNav("1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<List<NavService>>>() {
                    @Override
                    public void accept(Result<List<NavService>> listResult) throws Exception {
                        view.hideLoading();
                        if (listResult.code == 0 && listResult.data != null) {
                            view.showNavigation(listResult.data);
                        } else {
                            view.onError(listResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadActivities() {
        // Asks for the first page of ten rows with an empty first argument, the same endpoint
        // PointActivityPresenterImpl pages through with a real type.
        view.addSubscription(api.loadBidderWinList("","1","10")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<PointActivity>>() {
                    @Override
                    public void accept(Result<PointActivity> pointActivityResult) throws Exception {
                        view.hideLoading();
                        if(pointActivityResult.code == 0 && pointActivityResult.data != null) {
                            // Only the inner list of the PointActivity wrapper reaches the view.
                            // Any paging fields the wrapper carries are dropped here.
                            view.showActivities(pointActivityResult.data.getList());
                        } else {
                            view.onError(pointActivityResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadProducts() {
        // Sends fixed "1" and "10" arguments. The response is a ProductPurchase wrapper, not a
        // list.
        view.addSubscription(api.loadScoreSessions("1","10")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<ProductPurchase>>() {
                    @Override
                    public void accept(Result<ProductPurchase> result) throws Exception {
                        view.hideLoading();
                        if(result.code == 0 && result.data != null) {
                            // The ProductPurchase wrapper is unwrapped with getList, and that list
                            // is handed to showProducts.
                            view.showProducts(result.data.getList());
                        } else {
                            view.onError(result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                    }
                }));
    }
}
