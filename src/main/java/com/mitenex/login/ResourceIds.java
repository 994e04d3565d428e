/*
 * Gives the login module's layout, style, view id and color resource ids short nested holder
 * classes. Each field is set from the R value of the same name, so widget code reads ids here
 * instead of in R. Nothing is computed, and a renamed or removed resource shows up as a build
 * error in this file.
 */
package com.mitenex.login;

/**
 * Resource ids the login widgets read by name; plain aliases of R.
 */
public final class ResourceIds {
    /**
     * Private, because only the nested static fields are meant to be used.
     */
    private ResourceIds() {
    }

    /**
     * Each field below holds the same int as its R counterpart, so either may be passed wherever a
     * resource id is expected.
     */
    public static final class Layout {
        public static final int dialog_bottom_menucheck = R.layout.dialog_bottom_menucheck;
        public static final int item_bottom_menucheck_ios = R.layout.item_bottom_menucheck_ios;
        public static final int dialog_bottom_citycheck = R.layout.dialog_bottom_citycheck;
        public static final int item_bottom_citycheck_ios = R.layout.item_bottom_citycheck_ios;
    }

    public static final class Style {
        public static final int BottomDialogStyle = R.style.BottomDialogStyle;
        public static final int bottomMenuAnim = R.style.bottomMenuAnim;
    }

    public static final class Id {
        public static final int box_body = R.id.box_body;
        public static final int box_list = R.id.box_list;
        public static final int txt_title = R.id.txt_title;
        public static final int box_custom = R.id.box_custom;
        public static final int title_split_line = R.id.title_split_line;
        public static final int list_menu = R.id.list_menu;
        public static final int box_cancel = R.id.box_cancel;
        public static final int btn_cancel = R.id.btn_cancel;
        public static final int iv_close = R.id.iv_close;
        public static final int text = R.id.text;
        public static final int iv_check = R.id.iv_check;
        public static final int tv_provice = R.id.tv_provice;
        public static final int tv_city = R.id.tv_city;
        public static final int iv_line = R.id.iv_line;
        public static final int iv_line2 = R.id.iv_line2;
    }

    public static final class ColorRes {
        public static final int colorPrimary = R.color.colorPrimary;
        public static final int color_999999 = R.color.color_999999;
    }
}
