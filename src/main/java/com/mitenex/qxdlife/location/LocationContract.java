/*
 * Declares the location screen's view and presenter pair: the presenter finds a city from
 * coordinates and loads categories by area code, and the view shows the areas and categories.
 */
package com.mitenex.qxdlife.location;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.AreaBean;
import com.mitenex.qxdlife.model.CategoryItemBean;

import java.util.List;

public interface LocationContract {
    interface View extends BaseView<Presenter> {

        void showCategories(List<CategoryItemBean> result);

        void showAreas(List<AreaBean> data);
    }

    interface Presenter {

        void loadCityByLocation(String longitude, String latitude);

        void loadCategories(String areaCode);
    }
}
