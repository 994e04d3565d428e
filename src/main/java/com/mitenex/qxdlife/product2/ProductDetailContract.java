/*
 * Pairs a presenter that loads a product's details by id and pages of recommended products with a
 * view that shows each result separately.
 */
package com.mitenex.qxdlife.product2;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.ProductDetailData;
import com.mitenex.qxdlife.model.RecommendProductData;

public interface ProductDetailContract {
    interface View2 extends BaseView<Presenter> {
        void showProductDetail(ProductDetailData data);

        void showRecommend(RecommendProductData recommendProductData);
    }

    interface Presenter {
        void loadProductDetail(String id);
        void loadRecommend(int page) ;
    }
}
