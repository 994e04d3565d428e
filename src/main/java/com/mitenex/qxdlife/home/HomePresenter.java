/*
 * Drives the home screen. loadHomeData starts four catalogue requests at once and sends each
 * response to the matching view method. loadCity finds the current city from the location
 * manager's current coordinates. The merged requests run on the io scheduler and deliver on the
 * main thread. Errors from any source are held until the other sources end and are then reported
 * once.
 */
package com.mitenex.qxdlife.home;

import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.map.LocationManager2;
import com.mitenex.qxdlife.api.MallApi;
import com.mitenex.qxdlife.model.CityBean;
import com.mitenex.qxdlife.model.HomeBannerBean;
import com.mitenex.qxdlife.model.HomeCategory;
import com.mitenex.qxdlife.model.LocationBean;
import com.mitenex.qxdlife.model.NavService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomePresenter implements HomeContract.Presenter {

    private final HomeContract.View view;
    private final MallApi api;

    public HomePresenter(HomeContract.View view) {
        this.view = com.mitenex.common.util.Preconditions.checkNotNull(view);
        this.view.showData(this);
        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    @Override
    public void loadHomeData() {
        view.showLoading();

        // mergeDelayError lets the other three sources keep delivering if one fails. The error,
        // combined when several sources fail, reaches onError only after all four have ended, and
        // in that case onComplete does not run.
        Observable.mergeDelayError(api.loadBizRegions(),
                api.loadHomeCategories(),
                api.loadIconNav("0"),
                api.loadSlideNav("0"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the view, so the whole merged request can be
                        // disposed with the screen.
                        view.addSubscription(d);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object value) {
                        onMergeResult((Result) value);
                    }

                    // each merged source delivers one list; its element type tells which part of the page it fills
                    public void onMergeResult(Result<? extends List<? extends Object>> result) {
                        // Loading is hidden on the first response to arrive, so parts of the page
                        // appear as they come in.
                        view.hideLoading();
                        view.onMerge();
                        // Failed or empty results are dropped without telling the view, since
                        // routing needs a first element to inspect.
                        if(result.code == 0 && result.data!=null && result.data.size()>0) {
                            // Example: a list whose first element is a NavService goes only to
                            // showNavServices. The casts rely on each list holding a single
                            // element type.
                            if(result.data.get(0) instanceof LocationBean) {
                                view.showLocations((List<LocationBean>) result.data);
                            }
                            if(result.data.get(0) instanceof HomeCategory) {
                                view.showHomeCategories((List<HomeCategory>) result.data);
                            }
                            if(result.data.get(0) instanceof NavService) {
                                view.showNavServices((List<NavService>) result.data);
                            }
                            if(result.data.get(0) instanceof HomeBannerBean.Data) {
                                view.showBanners((List<HomeBannerBean.Data>) result.data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(e));
                        Logger.error(e, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Also hides loading when all sources complete without sending a value.
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void loadCity() {
        // Coordinates are read as text from the location manager when this method is called, and
        // no loading indicator is shown first, although both callbacks hide one.
        LocationManager2 manager2 = LocationManager2.getInstance();
        Disposable disposable = api.loadCityByLngLat(manager2.getLongitudeText(),
                manager2.getLatitudeText()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<CityBean>>() {
                    @Override
                    public void accept(Result<CityBean> result) throws Exception {
                        view.hideLoading();
                        // A success code with null data is treated as an error and shows the
                        // server message.
                        if (result.code == 0 && result.data != null) {
                            view.showCity(result.data);
                        } else {
                            view.onError(result.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.error(throwable, throwable.getMessage());
                    }
                });
        view.addSubscription(disposable);
    }


}
