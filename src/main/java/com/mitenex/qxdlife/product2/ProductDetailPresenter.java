/*
 * Loads a product's details and pages of recommended products through MallApi, each request
 * carrying the location fields that LocationManager2 adds to the parameter map. The two loads are
 * independent. Each shows loading, switches to the main thread, and either passes data to its own
 * view method or reports an error.
 */
package com.mitenex.qxdlife.product2;

import com.mitenex.common.util.Preconditions;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.map.LocationManager2;
import com.mitenex.qxdlife.api.MallApi;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProductDetailPresenter implements ProductDetailContract.Presenter {
    private final ProductDetailContract.View2 view;
    private final MallApi api;

    public ProductDetailPresenter(ProductDetailContract.View2 view) {
        this.view = Preconditions.checkNotNull(view);
        view.showData(this);

        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    @Override
    public void loadProductDetail(String id) {
        view.showLoading();

        HashMap<String, String> map = new HashMap<>();
        // fillLocation returns the map to use, so its result replaces the local reference before
        // the id is added.
        map = LocationManager2.getInstance().fillLocation(map);
        // The id is written after location filling, so it wins over any key of the same name.
        map.put("id", id);

        view.addSubscription(api.loadProductDetail(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.hideLoading();
                    if (result.code == 0 && result.data != null) {
                        view.showProductDetail(result.data);
                    } else {
                        view.onError(result.msg);
                    }
                }, e -> {
                    view.hideLoading();
                    view.onError(ErrorMessages.getErrorMessage(e));
                    Logger.e(e, e.getMessage());
                }));
    }

    @Override
    public void loadRecommend(int page) {
        view.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map = LocationManager2.getInstance().fillLocation(map);
        // Page is sent as text with a fixed row count of ten, so page 3 sends "3" and "10".
        map.put("page", page + "");
        map.put("row", "10");

        view.addSubscription(api.loadRecommendProducts(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.hideLoading();
                    if (result.code == 0 && result.data != null) {
                        // Recommendations reach the view only for code 0 with non-null data.
                        view.showRecommend(result.data);
                    } else {
                        view.onError(result.msg);
                    }
                }, e -> {
                    view.hideLoading();
                    view.onError(ErrorMessages.getErrorMessage(e));
                    Logger.e(e, e.getMessage());
                }));
    }
}
