/*
 * Declares the home screen's view and presenter pair: the presenter loads the city and the page
 * data, and the view receives each list on its own, plus an onMerge signal for every merged
 * response.
 */
package com.mitenex.qxdlife.home;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.CityBean;
import com.mitenex.qxdlife.model.HomeBannerBean;
import com.mitenex.qxdlife.model.HomeCategory;
import com.mitenex.qxdlife.model.LocationBean;
import com.mitenex.qxdlife.model.NavService;

import java.util.List;

public interface HomeContract {
    interface View extends BaseView<Presenter> {
        void showCity(CityBean data);

        void showBanners(List<HomeBannerBean.Data> data);

        void showNavServices(List<NavService> navServices);
        void showHomeCategories(List<HomeCategory> data);

        void showLocations(List<LocationBean> data);

        void onMerge();
    }

    interface Presenter {
        void loadHomeData();

        void loadCity();
    }
}
