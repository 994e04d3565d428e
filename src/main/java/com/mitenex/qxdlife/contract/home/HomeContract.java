/*
 * Declares the home screen's presenter and view pair. The presenter starts four independent loads
 * (banners, navigation icons, point activities and products), and the view gets each resulting
 * list through its matching show method. Loading, error and subscription calls come from BaseView.
 */
package com.mitenex.qxdlife.contract.home;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.HomeBannerBean;
import com.mitenex.qxdlife.model.NavService;
import com.mitenex.qxdlife.model.PointActivity;
import com.mitenex.qxdlife.model.PointProduct;

import java.util.List;

public interface HomeContract {
    interface HomePresenter {
        void loadBanners();
        void loadNavigation();
        void loadActivities();
        void loadProducts();
    }

    interface HomeView extends BaseView<HomePresenter> {
        void showBanners(List<HomeBannerBean.Data> data);
        void showNavigation(List<NavService> data);
        void showActivities(List<PointActivity.PointActivityBean> data);
        void showProducts(List<PointProduct> data);
    }
}
