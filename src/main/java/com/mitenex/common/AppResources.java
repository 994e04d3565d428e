/*
 * Static aliases of ids from this package's R, grouped into nested classes by the kind the common
 * code reads. Each field copies the R field of the same name, so renaming or removing a resource
 * breaks compilation here, and a new alias needs the matching resource.
 */
package com.mitenex.common;

/**
 * Resource ids the common code reads, by kind: aliases of R.
 * ColorRes.abc_* and ColorRes.pager_indicator_* hold drawables.
 */
public final class AppResources {

    /**
     * Despite the class name, every entry here is an R.drawable id.
     */
    public static final class ColorRes {
        public static final int abc_ic_clear_material = R.drawable.abc_ic_clear_material;
        public static final int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;
        public static final int pager_indicator_gray = R.drawable.pager_indicator_gray;
        public static final int pager_indicator_orange = R.drawable.pager_indicator_orange;
    }

    /**
     * Dimension ids, to be resolved into sizes by the caller.
     */
    public static final class DimenRes {
        public static final int dimen_16dp = R.dimen.dimen_16dp;
        public static final int dimen_20dp = R.dimen.dimen_20dp;
        public static final int status_bar_height = R.dimen.status_bar_height;
    }

    /**
     * Mixes R.mipmap and R.drawable ids; callers only see an int, so both work wherever a drawable
     * id is taken.
     */
    public static final class DrawableRes {
        public static final int common_ic_back = R.mipmap.common_ic_back;
        public static final int common_net_error = R.drawable.common_net_error;
        public static final int common_no_data = R.drawable.common_no_data;
        public static final int icon_menu_more = R.mipmap.icon_menu_more;
    }

    /**
     * Every entry is an R.id value under the same name.
     */
    public static final class IdRes {
        public static final int base_iv_empty = R.id.base_iv_empty;
        public static final int base_progress_wheel = R.id.base_progress_wheel;
        public static final int base_tv_empty_message = R.id.base_tv_empty_message;
        public static final int btn_app_bar_back = R.id.btn_app_bar_back;
        public static final int btn_reload = R.id.btn_reload;
        public static final int butongyi = R.id.butongyi;
        public static final int card_view = R.id.card_view;
        public static final int glide_tag_id = R.id.glide_tag_id;
        public static final int iv_close = R.id.iv_close;
        public static final int ll_choice = R.id.ll_choice;
        public static final int loPageTurningPoint = R.id.loPageTurningPoint;
        public static final int progress = R.id.progress;
        public static final int progress_dialog_message = R.id.progress_dialog_message;
        public static final int progress_dialog_wheel = R.id.progress_dialog_wheel;
        public static final int tongyi = R.id.tongyi;
        public static final int tv_argement = R.id.tv_argement;
        public static final int viewPager = R.id.viewPager;
        public static final int webview = R.id.webview;
    }

    public static final class LayoutRes {
        public static final int dialog_agreement_common = R.layout.dialog_agreement_common;
        public static final int have_indicator_viewpager = R.layout.have_indicator_viewpager;
        public static final int l_progress_dialog = R.layout.l_progress_dialog;
        public static final int layout_empty_view = R.layout.layout_empty_view;
    }

    public static final class StringRes {
        public static final int loading_more = R.string.loading_more;
        public static final int no_more_data = R.string.no_more_data;
        public static final int please_wait = R.string.please_wait;
    }

    public static final class StyleRes {
        public static final int Dialog_BottomNOBACK = R.style.Dialog_BottomNOBACK;
        public static final int MyDialog = R.style.MyDialog;
    }

    /**
     * The lowercase name mirrors R's own nested class, yet its one entry is a mipmap id.
     */
    public static final class drawable {
        public static final int icon_pic_default = R.mipmap.icon_pic_default;
    }

    /**
     * The lowercase name mirrors R.string; its one entry is an R.string id.
     */
    public static final class string {
        public static final int warm_tips = R.string.warm_tips;
    }
}
