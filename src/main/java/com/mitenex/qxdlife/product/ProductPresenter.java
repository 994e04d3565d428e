/*
 * Loads the product list screen's data from the mall API and hands it to the view on the main
 * thread. loadCategories fetches category items for the given id. queryProducts builds a filter
 * map from paging, the device location, the nearby value and the optional category and area
 * filters, then requests one page of products. Each request's disposable goes to the view, and
 * each callback hides loading before it shows data or the server message.
 */
package com.mitenex.qxdlife.product;

import android.text.TextUtils;

import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.map.LocationManager2;
import com.mitenex.qxdlife.api.MallApi;
import com.mitenex.qxdlife.model.CategoryItemBean;
import com.mitenex.qxdlife.model.ProductsData;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ProductPresenter implements ProductContract.Presenter {

    private final ProductContract.View view;
    private final MallApi api;

    public ProductPresenter(ProductContract.View view) {
        this.view = com.mitenex.common.util.Preconditions.checkNotNull(view);
        this.view.showData(this);
        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    @Override
    public void loadCategories(String lv1) {

        // The parameter, named lv1 here and lv2 in the contract, is sent as given to
        // loadCategoryItems.
        Disposable disposable = api.loadCategoryItems(lv1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<List<CategoryItemBean>>>() {
                    @Override
                    public void accept(Result<List<CategoryItemBean>> result) throws Exception {
                        view.hideLoading();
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

    @Override
    public void queryProducts(String lv1, String lv2, String page, String nearby, String area) {
        Logger.log("queryProductList parentId = " + lv1);
        Logger.log("queryProductList childId = " + lv2);
        HashMap<String, String> params = new HashMap<>();
        // page is joined onto an empty string, so a null page is sent as the text "null".
        params.put("page", "" + page);
        params.put("row", "10");//固定值传10
        // The location manager returns the map to use from here on. It is reassigned, so the puts
        // below go into the returned map.
        params = LocationManager2.getInstance().fillLocation(params);
        // sType is always sent, even when nearby is empty, unlike the three optional filters
        // below.
        params.put("sType", nearby);
        // Empty or null filters are left out. Example: lv1 "3", lv2 "" and area null send only lv1
        // besides the paging, location and sType keys.
        if (!TextUtils.isEmpty(lv1)) {
            params.put("lv1", lv1);
        }
        if (!TextUtils.isEmpty(lv2)) {
            params.put("lv2", lv2);
        }
        if (!TextUtils.isEmpty(area)) {
            params.put("area", area);
        }


        Disposable disposable = api.loadProductList(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<ProductsData>>() {
                    @Override
                    public void accept(Result<ProductsData> result) throws Exception {
                        view.hideLoading();
                        // A success code with null data takes the error branch and shows the
                        // server message.
                        if (result.code == 0 && result.data != null) {
                            view.showProducts(result.data);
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
        // The view keeps the request's disposable; a new query does not cancel one that is still
        // pending.
        view.addSubscription(disposable);

    }
}
