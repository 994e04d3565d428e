/*
 * Loads data for the location screen through the mall API and delivers each response on the main
 * thread. loadCityByLocation works in two steps: it finds a city from coordinates, then passes
 * that city's code to loadAreas, whose region list goes to showAreas. loadCategories works on its
 * own and fetches category items for an area code. Each request's disposable goes to the view, and
 * each callback hides loading before it shows data or an error.
 */
package com.mitenex.qxdlife.location;

import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.api.MallApi;
import com.mitenex.qxdlife.model.AreaBean;
import com.mitenex.qxdlife.model.CategoryItemBean;
import com.mitenex.qxdlife.model.CityBean;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LocationPresenter implements LocationContract.Presenter {
    private final LocationContract.View view;
    private final MallApi api;

    public LocationPresenter(LocationContract.View view) {
        this.view = com.mitenex.common.util.Preconditions.checkNotNull(view);
        this.view.showData(this);
        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    @Override
    public void loadCityByLocation(String longitude, String latitude) {
        Disposable disposable = api.loadCityByLngLat(longitude, latitude).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<CityBean>>() {
                    @Override
                    public void accept(Result<CityBean> result) throws Exception {
                        // Loading is hidden after the city step, even though the area request that
                        // follows is still pending.
                        view.hideLoading();
                        if (result.code == 0 && result.data != null) {
                            // On success the chain goes straight to the area lookup; the city
                            // itself is never shown. Example: the city code in the response
                            // becomes the cityCode argument of loadAreas.
                            loadAreas(result.data.getCityCode());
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


    /**
     * Public so the city step can chain into it, and callable directly with a known city code.
     * Each call adds a new subscription and does not cancel earlier ones.
     */
    public void loadAreas(String cityCode) {
        Disposable disposable = api.loadRegions(cityCode).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<List<AreaBean>>>() {
                    @Override
                    public void accept(Result<List<AreaBean>> result) throws Exception {
                        view.hideLoading();
                        // A success code with null data takes the error path and shows the server
                        // message.
                        if (result.code == 0 && result.data != null) {
                            view.showAreas(result.data);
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

    @Override
    public void loadCategories(String areaCode) {

        // The area code is passed as given to loadCategoryItems, the same call the product screen
        // makes with its parent category id.
        Disposable disposable = api.loadCategoryItems(areaCode).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<List<CategoryItemBean>>>() {
                    @Override
                    public void accept(Result<List<CategoryItemBean>> result) throws Exception {
                        view.hideLoading();
                        // Same rule as the other callbacks: the list is shown only when code is 0
                        // and data is present.
                        if (result.code == 0 && result.data != null) {
                            view.showCategories(result.data);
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
