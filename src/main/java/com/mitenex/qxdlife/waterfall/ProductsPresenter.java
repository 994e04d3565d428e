/*
 * Loads one page of products for a category, type and area through MallApi, adding location fields
 * to the request. It then shows the ProductsData on the main thread, or hides loading and reports
 * an error.
 */
package com.mitenex.qxdlife.waterfall;

import com.mitenex.common.util.Preconditions;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.map.LocationManager2;
import com.mitenex.qxdlife.api.MallApi;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProductsPresenter implements ProductsContract.Presenter {
    private final ProductsContract.View2 view;
    private final MallApi api;

    public ProductsPresenter(ProductsContract.View2 view) {
        this.view = Preconditions.checkNotNull(view);
        view.showData(this);

        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    @Override
    public void loadProducts(String categoryId, String page, String s_type, String area) {
        view.showLoading();

        Logger.d("queryWaterFallData categoryId = " + categoryId);
        HashMap<String, String> map = new HashMap<>();
        // Page already arrives as text, so the concatenation leaves it as is, and a null page is
        // sent as "null".
        map.put("page", page + "");
        map.put("row", "10");
        // Paging keys go in before fillLocation and the filter keys after, so sType, lv1 and area
        // override any same-named key it sets.
        map = LocationManager2.getInstance().fillLocation(map);

        map.put("sType", s_type);
        // The category id is sent under the key lv1.
        map.put("lv1", categoryId);
        map.put("area", area);

        view.addSubscription(api.loadProductList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.hideLoading();
                    if (result.code == 0 && result.data != null) {
                        view.showProducts(result.data);
                    } else {
                        view.onError(result.msg);
                    }
                }, e -> {
                    view.hideLoading();
                    view.onError(ErrorMessages.getErrorMessage(e));
                    Logger.e(e, e.getMessage());
                    view.hideLoading();
                }));
    }
}
