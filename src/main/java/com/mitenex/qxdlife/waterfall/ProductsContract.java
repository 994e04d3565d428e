/*
 * Pairs a presenter that loads a page of products by category, type and area with a view that
 * shows one ProductsData.
 */
package com.mitenex.qxdlife.waterfall;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.ProductsData;

public interface ProductsContract {

    interface Presenter {
        void loadProducts(String categoryId,
                          String page,
                          String s_ype,
                          String area);
    }

    interface View2 extends BaseView<Presenter> {
        void showProducts(ProductsData products);
    }
}
