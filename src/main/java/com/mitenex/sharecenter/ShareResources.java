/*
 * Holds a fixed table of drawable identifiers as int constants inside the nested Drawable2 class,
 * and nothing in this class reads them. Every value is a literal written in this file. All fields
 * but ic_dot are compile-time constants; ic_dot alone is set in a static initializer, which
 * changes how references to it compile and when Drawable2 is initialized.
 */
package com.mitenex.sharecenter;

/**
 * 自定义res资源
 */
public final class ShareResources
{
    /**
     * As a static nested class, Drawable2 exposes its fields as ShareResources.Drawable2.name with
     * no instance of either class needed. Apart from ic_dot, fields are assigned where declared,
     * and their values rise strictly from one line to the next.
     */
    public static final class Drawable2
    {
        /**
         * A blank final: with no initializer, Java requires the static block to assign it exactly
         * once before class initialization ends. Because it is not a constant variable, users read
         * the field at run time instead of having 2131230916 copied in at compile time. For the
         * same reason it cannot serve as a switch case label or annotation value.
         */
        public static final int ic_dot;

        /**
         * From here on each constant is an inline literal, so the compiler copies the number into
         * any class that uses it. Editing a value here therefore reaches those classes only after
         * they are recompiled. The abc_ entries start at 2131230726 and rise by exactly one per
         * line.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

        public static final int abc_action_bar_item_background_material = 2131230727;

        public static final int abc_btn_borderless_material = 2131230728;

        public static final int abc_btn_check_material = 2131230729;

        public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

        public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

        public static final int abc_btn_colored_material = 2131230732;

        public static final int abc_btn_default_mtrl_shape = 2131230733;

        public static final int abc_btn_radio_material = 2131230734;

        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

        public static final int abc_cab_background_internal_bg = 2131230739;

        public static final int abc_cab_background_top_material = 2131230740;

        public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

        public static final int abc_control_background_material = 2131230742;

        public static final int abc_dialog_material_background = 2131230743;

        public static final int abc_edit_text_material = 2131230744;

        public static final int abc_ic_ab_back_material = 2131230745;

        public static final int abc_ic_ab_back_material_white = 2131230746;

        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;

        public static final int abc_ic_clear_material = 2131230748;

        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;

        public static final int abc_ic_go_search_api_material = 2131230750;

        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;

        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;

        public static final int abc_ic_menu_overflow_material = 2131230753;

        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;

        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;

        public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;

        public static final int abc_ic_search_api_material = 2131230757;

        public static final int abc_ic_star_black_16dp = 2131230758;

        public static final int abc_ic_star_black_36dp = 2131230759;

        public static final int abc_ic_star_black_48dp = 2131230760;

        public static final int abc_ic_star_half_black_16dp = 2131230761;

        public static final int abc_ic_star_half_black_36dp = 2131230762;

        public static final int abc_ic_star_half_black_48dp = 2131230763;

        /**
         * Worked check of the abc_ run: this is the 39th abc_ constant, and 2131230726 + 38 =
         * 2131230764, matching its value.
         */
        public static final int abc_ic_voice_search_api_material = 2131230764;

        public static final int abc_item_background_holo_dark = 2131230765;

        public static final int abc_item_background_holo_light = 2131230766;

        public static final int abc_item_background_white = 2131230767;

        public static final int abc_list_divider_mtrl_alpha = 2131230768;

        public static final int abc_list_focused_holo = 2131230769;

        public static final int abc_list_longpressed_holo = 2131230770;

        public static final int abc_list_pressed_holo_dark = 2131230771;

        public static final int abc_list_pressed_holo_light = 2131230772;

        public static final int abc_list_selector_background_transition_holo_dark = 2131230773;

        public static final int abc_list_selector_background_transition_holo_light = 2131230774;

        public static final int abc_list_selector_disabled_holo_dark = 2131230775;

        public static final int abc_list_selector_disabled_holo_light = 2131230776;

        public static final int abc_list_selector_holo_dark = 2131230777;

        public static final int abc_list_selector_holo_light = 2131230778;

        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;

        public static final int abc_popup_background_mtrl_mult = 2131230780;

        public static final int abc_ratingbar_indicator_material = 2131230781;

        public static final int abc_ratingbar_material = 2131230782;

        public static final int abc_ratingbar_small_material = 2131230783;

        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;

        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;

        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;

        public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;

        public static final int abc_scrubber_track_mtrl_alpha = 2131230788;

        public static final int abc_seekbar_thumb_material = 2131230789;

        public static final int abc_seekbar_tick_mark_material = 2131230790;

        public static final int abc_seekbar_track_material = 2131230791;

        public static final int abc_spinner_mtrl_am_alpha = 2131230792;

        public static final int abc_spinner_textfield_background_material = 2131230793;

        public static final int abc_switch_thumb_material = 2131230794;

        public static final int abc_switch_track_mtrl_alpha = 2131230795;

        public static final int abc_tab_indicator_material = 2131230796;

        public static final int abc_tab_indicator_mtrl_alpha = 2131230797;

        public static final int abc_text_cursor_material = 2131230798;

        public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;

        public static final int abc_text_select_handle_left_mtrl_light = 2131230800;

        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;

        public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;

        public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;

        public static final int abc_text_select_handle_right_mtrl_light = 2131230804;

        public static final int abc_textfield_activated_mtrl_alpha = 2131230805;

        public static final int abc_textfield_default_mtrl_alpha = 2131230806;

        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;

        public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;

        public static final int abc_textfield_search_material = 2131230809;

        /**
         * Ends the abc_ run: 2131230810 - 2131230726 + 1 = 85, which equals the number of abc_
         * constants, so that run has no gaps and no repeats.
         */
        public static final int abc_vector_test = 2131230810;

        /**
         * The alert and alertdialog entries continue in steps of one from 2131230811 to
         * 2131230817, and the avd_ pair and background_tab carry this on to 2131230820.
         */
        public static final int alert_btn_left_pressed = 2131230811;

        public static final int alert_btn_right_pressed = 2131230812;

        public static final int alert_btn_single_pressed = 2131230813;

        public static final int alertdialog_background = 2131230814;

        public static final int alertdialog_left_selector = 2131230815;

        public static final int alertdialog_right_selector = 2131230816;

        public static final int alertdialog_single_selector = 2131230817;

        public static final int avd_hide_password = 2131230818;

        public static final int avd_show_password = 2131230819;

        public static final int background_tab = 2131230820;

        public static final int bg_14gray_bottomedge = 2131230821;

        public static final int bg_14green_edge = 2131230822;

        /**
         * First break in the sequence: bg_14green_edge is 2131230822 and this is 2131230825, so no
         * constant in this class holds 2131230823 or 2131230824. From here values still rise on
         * every line but may skip numbers.
         */
        public static final int bg_22primary_edge = 2131230825;

        public static final int bg_5ddd_edge = 2131230826;

        public static final int bg_checkbox = 2131230831;

        public static final int bg_discount_purple = 2131230832;

        public static final int bg_gray_edge_gray = 2131230836;

        public static final int bg_gray_edge_gray2 = 2131230837;

        public static final int bg_green_edge_12 = 2131230838;

        public static final int bg_green_edge_50 = 2131230839;

        public static final int bg_home_search_translucence = 2131230840;

        public static final int bg_mine_primary10 = 2131230843;

        public static final int bg_product_round = 2131230847;

        public static final int bg_radius17dp_colorwhite = 2131230848;

        public static final int bg_radius5dp_colorf2f2f2 = 2131230849;

        public static final int bg_round_edge_gray = 2131230850;

        public static final int bg_top_bottom_line = 2131230856;

        public static final int bg_top_gray_line = 2131230857;

        public static final int bg_white_22edge_gray = 2131230862;

        public static final int bg_white_bottomedge_gray = 2131230863;

        public static final int bg_white_edge = 2131230864;

        public static final int bg_white_edge_gray = 2131230866;

        public static final int bg_white_leftdge_gray10 = 2131230868;

        public static final int bg_window = 2131230869;

        public static final int btn_fill_light = 2131230872;

        public static final int btn_fill_normal_dilive_gray = 2131230873;

        public static final int btn_fill_normal_gray = 2131230874;

        public static final int btn_fill_normal_light = 2131230875;

        public static final int btn_fill_pressed_light = 2131230876;

        public static final int btn_frame_pading6dp12dp_ddd = 2131230877;

        public static final int btn_primary_flat = 2131230878;

        public static final int btn_round_fill = 2131230879;

        /**
         * Another skip: btn_round_fill is 2131230879, so no constant here uses 2131230880 to
         * 2131230884.
         */
        public static final int common_ic_back = 2131230885;

        public static final int design_bottom_navigation_item_background = 2131230892;

        public static final int design_fab_background = 2131230893;

        public static final int design_ic_visibility = 2131230894;

        public static final int design_ic_visibility_off = 2131230895;

        public static final int design_password_eye = 2131230896;

        public static final int design_snackbar_background = 2131230897;

        public static final int ic_arrow_right = 2131230913;

        public static final int ic_arrow_right2 = 2131230914;

        /**
         * Of the numbers between ic_arrow_right2 (2131230914) and this constant (2131230919), only
         * 2131230916 is used, by ic_dot through the static block.
         */
        public static final int icon_arrow_right_commision = 2131230919;

        public static final int icon_close_flash_white_24dp = 2131230923;

        public static final int icon_gallery_white_24dp = 2131230925;

        public static final int icon_open_flash_white_24dp = 2131230926;

        /**
         * A skip of fourteen unused values, 2131230927 to 2131230940, after
         * icon_open_flash_white_24dp. material_card through navigation_empty_icon then climb by
         * one from 2131230943 to 2131230949.
         */
        public static final int list_divider = 2131230941;

        public static final int material_card = 2131230943;

        public static final int material_card_nos = 2131230944;

        public static final int material_card_nos_pressed = 2131230945;

        public static final int material_dialog_btn = 2131230946;

        public static final int material_dialog_window = 2131230947;

        public static final int my_ratingbar_small = 2131230948;

        public static final int navigation_empty_icon = 2131230949;

        /**
         * The eleven notification_ entries run without gaps from 2131230950 through 2131230960.
         * notify_panel_notification_icon_bg and oval_red follow at 2131230961 and 2131230962.
         */
        public static final int notification_action_background = 2131230950;

        public static final int notification_bg = 2131230951;

        public static final int notification_bg_low = 2131230952;

        public static final int notification_bg_low_normal = 2131230953;

        public static final int notification_bg_low_pressed = 2131230954;

        public static final int notification_bg_normal = 2131230955;

        public static final int notification_bg_normal_pressed = 2131230956;

        public static final int notification_icon_background = 2131230957;

        public static final int notification_template_icon_bg = 2131230958;

        public static final int notification_template_icon_low_bg = 2131230959;

        public static final int notification_tile_bg = 2131230960;

        public static final int notify_panel_notification_icon_bg = 2131230961;

        public static final int oval_red = 2131230962;

        public static final int pager_indicator_gray = 2131230965;

        public static final int pager_indicator_orange = 2131230966;

        public static final int scan_light = 2131230977;

        public static final int selector = 2131230980;

        public static final int selector_pickerview_btn = 2131230982;

        public static final int selector_round_white_alpha = 2131230983;

        /**
         * This is 2131231000, seventeen above selector_round_white_alpha at 2131230983; names stay
         * in alphabetical order while values keep rising.
         */
        public static final int shape_location_selected_bg = 2131231000;

        public static final int shape_location_unselected_bg = 2131231001;

        public static final int shape_points_btn_bg = 2131231005;

        public static final int shape_points_end = 2131231007;

        public static final int shape_product_btn_inner_bg = 2131231008;

        public static final int shape_product_order_btn_bg = 2131231010;

        public static final int shape_product_order_out = 2131231011;

        public static final int shape_product_recommend_btn_bg = 2131231012;

        public static final int shape_product_recommend_out = 2131231013;

        public static final int shape_submit_order_btn_bg = 2131231025;

        public static final int shape_white_8_radius_bg = 2131231034;

        public static final int tooltip_frame_dark = 2131231041;

        public static final int tooltip_frame_light = 2131231042;

        public static final int trans_bg = 2131231043;

        public static final int trm_popup_bottom_pressed = 2131231044;

        public static final int trm_popup_middle_pressed = 2131231045;

        public static final int trm_popup_top_pressed = 2131231046;

        /**
         * The seventeen umeng_socialize_ constants run without gaps from 2131231047 to 2131231063.
         * Together with the entries just before and after them, tooltip_frame_dark through
         * webview_progress form one unbroken stretch from 2131231041 to 2131231064.
         */
        public static final int umeng_socialize_back_icon = 2131231047;

        public static final int umeng_socialize_btn_bg = 2131231048;

        public static final int umeng_socialize_copy = 2131231049;

        public static final int umeng_socialize_copyurl = 2131231050;

        public static final int umeng_socialize_delete = 2131231051;

        public static final int umeng_socialize_edit_bg = 2131231052;

        public static final int umeng_socialize_fav = 2131231053;

        public static final int umeng_socialize_menu_default = 2131231054;

        public static final int umeng_socialize_more = 2131231055;

        public static final int umeng_socialize_qq = 2131231056;

        public static final int umeng_socialize_qzone = 2131231057;

        public static final int umeng_socialize_share_music = 2131231058;

        public static final int umeng_socialize_share_video = 2131231059;

        public static final int umeng_socialize_share_web = 2131231060;

        public static final int umeng_socialize_sina = 2131231061;

        public static final int umeng_socialize_wechat = 2131231062;

        public static final int umeng_socialize_wxcircle = 2131231063;

        /**
         * The last and largest value in the table. Every inline value rises line by line, and
         * ic_dot's 2131230916 is not used by any of them, so no two constants in Drawable2 share a
         * value.
         */
        public static final int webview_progress = 2131231064;

        /**
         * Runs once, when Drawable2 is first initialized. Reading ic_dot triggers that
         * initialization, but reading the inlined constants does not. Removing this assignment
         * would leave ic_dot as a blank final that is never set, which the compiler rejects.
         */
        static
        {
            // Placing 2131230916 between ic_arrow_right2 at 2131230914 and
            // icon_arrow_right_commision at 2131230919 keeps the numeric order in line with where
            // the name ic_dot falls alphabetically.
            ic_dot = 2131230916;
        }
    }
}
