/*
 * Declares the product list screen's view and presenter pair: the presenter queries products by
 * two category levels, page, a nearby value and an area, and loads subcategories; the view shows
 * both results.
 */
package com.mitenex.qxdlife.product;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.CategoryItemBean;
import com.mitenex.qxdlife.model.ProductsData;

import java.util.List;

public interface ProductContract {

    interface View extends BaseView<Presenter> {
        void showCategories(List<CategoryItemBean> result);

        void showProducts(ProductsData products);
    }

    interface Presenter {
        void queryProducts(String lv1, String lv2, String page, String nearby, String area);

        void loadCategories(String lv2);
    }
}
