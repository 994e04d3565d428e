/*
 * Gives the map module's layout, view id, string and color resource ids nested holder classes that
 * mirror R, each field set from the R value of the same name. It only copies ids, so map code can
 * refer to this class instead of R.
 */
package com.mitenex.map;

/**
 * Resource ids the map screens read by name; plain aliases of R.
 */
public final class ResourceIds {
    /**
     * Private, because only the nested static fields are meant to be used.
     */
    private ResourceIds() {
    }

    /**
     * The lowercase class names match R's own inner classes, so ResourceIds.layout.x reads the
     * same as R.layout.x.
     */
    public static final class layout {
        public static final int act_mappoint = R.layout.act_mappoint;
        public static final int item_poiitem = R.layout.item_poiitem;
        public static final int item_simple_image_text = R.layout.item_simple_image_text;
    }

    public static final class id {
        public static final int mAppBar = R.id.mAppBar;
        public static final int mRecycleview = R.id.mRecycleview;
        public static final int et_search = R.id.et_search;
        public static final int tv_address = R.id.tv_address;
        public static final int tv_name = R.id.tv_name;
        public static final int iv_chose = R.id.iv_chose;
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_btn_back = R.id.iv_btn_back;
        public static final int mMapView = R.id.mMapView;
    }

    public static final class string {
        public static final int complete = R.string.complete;
        public static final int warm_tips = R.string.warm_tips;
        public static final int confirm = R.string.confirm;
        public static final int cancel = R.string.cancel;
        public static final int setting_has_location_permissions = R.string.setting_has_location_permissions;
    }

    public static final class color {
        public static final int colorPrimary = R.color.colorPrimary;
        public static final int colorAccent = R.color.colorAccent;
        public static final int main_black = R.color.main_black;
    }
}
