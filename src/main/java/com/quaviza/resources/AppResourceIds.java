/*
 * Holds named int values split into four static nested holder classes, each with its own numeric
 * band: ViewIds runs from 2131296257 to 2131297327, LayoutIds from 2131427328 to 2131427601,
 * StringIds from 2131689473 to 2131689758 and StyleIds from 2131755008 to 2131755472. None of the
 * code calls anything or keeps mutable state, and callers read a value through its qualified name,
 * such as StringIds.app_name. Most fields are compile-time constants. A few in each group are
 * blank finals set in a trailing static block, and the compiler and class loading treat those
 * differently.
 */
package com.quaviza.resources;

/**
 * Acts only as a namespace. It declares no fields or methods of its own, and because it is final
 * it cannot be subclassed. The four nested classes are static, so code reaches their members
 * without an AppResourceIds instance. Each nested class is a separate class for the JVM.
 * Initializing one, for example by reading a blank final in ViewIds, runs only that class's static
 * block. It does not initialize the outer class or the three other groups.
 */
public final class AppResourceIds {
    /**
     * Groups the int values whose band runs from 2131689473 to 2131689758. That band overlaps none
     * of the other three groups, so a number read from here never equals one from ViewIds,
     * LayoutIds or StyleIds. Fields appear in ASCII name order, and in this group the values rise
     * with that order. Nothing here maps a value back to its name, so finding the name for a
     * number means searching the fields.
     */
    public static final class StringIds {
        /**
         * Starts a stretch of 30 fields with consecutive values. It begins here at 2131689473 and
         * ends at add with 2131689502, which is 2131689473 plus 29. After add the numbers skip, so
         * adding 1 to one field's value does not in general give the next field's value.
         */
        public static final int abc_action_bar_home_description = 2131689473;
        public static final int abc_action_bar_up_description = 2131689474;
        public static final int abc_action_menu_overflow_description = 2131689475;
        public static final int abc_action_mode_done = 2131689476;
        public static final int abc_activity_chooser_view_see_all = 2131689477;
        public static final int abc_activitychooserview_choose_application = 2131689478;
        public static final int abc_capital_off = 2131689479;
        public static final int abc_capital_on = 2131689480;
        /**
         * This field gets a literal on its declaration, so under Java rules it is a constant
         * variable, and javac copies 2131689481 straight into each class that names it. If this
         * number changes, callers that are already compiled keep comparing against the old value
         * until they are rebuilt. That holds for every field in this group that is declared with a
         * literal.
         */
        public static final int abc_font_family_body_1_material = 2131689481;
        public static final int abc_font_family_body_2_material = 2131689482;
        public static final int abc_font_family_button_material = 2131689483;
        public static final int abc_font_family_caption_material = 2131689484;
        public static final int abc_font_family_display_1_material = 2131689485;
        public static final int abc_font_family_display_2_material = 2131689486;
        public static final int abc_font_family_display_3_material = 2131689487;
        public static final int abc_font_family_display_4_material = 2131689488;
        public static final int abc_font_family_headline_material = 2131689489;
        public static final int abc_font_family_menu_material = 2131689490;
        public static final int abc_font_family_subhead_material = 2131689491;
        public static final int abc_font_family_title_material = 2131689492;
        public static final int abc_search_hint = 2131689493;
        public static final int abc_searchview_description_clear = 2131689494;
        public static final int abc_searchview_description_query = 2131689495;
        public static final int abc_searchview_description_search = 2131689496;
        public static final int abc_searchview_description_submit = 2131689497;
        public static final int abc_searchview_description_voice = 2131689498;
        public static final int abc_shareactionprovider_share_with = 2131689499;
        public static final int abc_shareactionprovider_share_with_application = 2131689500;
        public static final int abc_toolbar_collapse_description = 2131689501;
        /**
         * The simple name add is declared again in ViewIds with 2131296291, so the name is
         * meaningful only with its group: StringIds.add is 2131689502. If a class static-imports
         * both StringIds.* and ViewIds.*, any bare use of add fails to compile as ambiguous. The
         * qualified forms StringIds.add and ViewIds.add still work.
         */
        public static final int add = 2131689502;
        /**
         * The values jump here from add at 2131689502 to 2131689509, a gap of 7. The step to
         * appbar_scrolling_view_behavior is only 2. Nothing in this class depends on the spacing
         * between neighbours, so fields must not be counted or indexed by it.
         */
        public static final int app_name = 2131689509;
        public static final int appbar_scrolling_view_behavior = 2131689511;
        public static final int bottom_sheet_behavior = 2131689517;
        public static final int button_ok = 2131689528;
        public static final int cancel = 2131689530;
        public static final int character_counter_pattern = 2131689531;
        public static final int complete = 2131689536;
        public static final int confirm = 2131689537;
        public static final int default_progressbar = 2131689550;
        public static final int gallery = 2131689569;
        public static final int i_know = 2131689577;
        public static final int msg_camera_framework_bug = 2131689615;
        /**
         * net_error at 2131689621 and next_notice at 2131689622 are adjacent numbers.
         * msg_camera_framework_bug before them sits six lower, at 2131689615, and open_flash after
         * them jumps to 2131689626. Runs with no gaps and runs with gaps mix freely within the
         * group.
         */
        public static final int net_error = 2131689621;
        public static final int next_notice = 2131689622;
        public static final int open_flash = 2131689626;
        public static final int password_toggle_content_description = 2131689633;
        /**
         * path_password_eye and the three path_password_ fields after it hold 2131689634 to
         * 2131689637 in a row. password_toggle_content_description just above sits at 2131689633,
         * so these five form an unbroken block. A field added between them in name order gets only
         * the literal written on it; its value is not implied by its position.
         */
        public static final int path_password_eye = 2131689634;
        public static final int path_password_eye_mask_strike_through = 2131689635;
        public static final int path_password_eye_mask_visible = 2131689636;
        public static final int path_password_strike_through = 2131689637;
        /**
         * The eight pickerview_ fields, from cancel to year, hold 2131689645 to 2131689652 in name
         * order, so pickerview_year minus pickerview_cancel is 7. Because they are constants, a
         * switch over an int can use any of them as a case label, such as case
         * StringIds.pickerview_submit. At run time the compiled case needs no access to this
         * class.
         */
        public static final int pickerview_cancel = 2131689645;
        public static final int pickerview_day = 2131689646;
        public static final int pickerview_hours = 2131689647;
        public static final int pickerview_minutes = 2131689648;
        public static final int pickerview_month = 2131689649;
        public static final int pickerview_seconds = 2131689650;
        public static final int pickerview_submit = 2131689651;
        public static final int pickerview_year = 2131689652;
        public static final int please_wait = 2131689653;
        public static final int re_try = 2131689665;
        public static final int receive_the_prize = 2131689666;
        public static final int save = 2131689675;
        public static final int scan_text = 2131689677;
        /**
         * Declared without an initializer, so this is a blank final and not a constant variable,
         * even though its value is fixed once the static block below has run. It cannot appear as
         * a switch case label or as an annotation element value. A class that reads it does a
         * field access at run time instead of using a copied literal.
         */
        public static final int sdcard_error;
        public static final int search_menu_title = 2131689680;
        public static final int status_bar_notification_info_overflow = 2131689703;
        public static final int submit = 2131689705;
        public static final int todo = 2131689742;
        /**
         * Another blank final in this group. It compiles only because the static block assigns it
         * exactly once. Removing that assignment makes the class fail to compile because the field
         * is not definitely assigned. A second assignment anywhere also fails, because a final
         * field can be set only once.
         */
        public static final int update_warn;
        public static final int viewfinderview_status_text1 = 2131689755;
        public static final int viewfinderview_status_text2 = 2131689756;
        /**
         * warm_tips holds 2131689758, the largest value in StringIds, and so marks the top of this
         * band. The next band upward, StyleIds, starts at 2131755008, well above it.
         */
        public static final int warm_tips = 2131689758;

        static {
            // Runs once, when StringIds is first initialized. A read of sdcard_error or
            // update_warn causes that initialization. A read of a constant such as app_name does
            // not, because javac has already replaced that read with the literal. JVM class
            // initialization makes other threads wait until this block finishes, so they see
            // 2131689678 and 2131689751 here.
            sdcard_error = 2131689678;
            // Sets update_warn to 2131689751. The two assignments could swap places, since neither
            // reads the other. What matters is that each blank final in StringIds gets exactly one
            // assignment before the block ends.
            update_warn = 2131689751;
        }
    }

    /**
     * Groups the values from 2131296257 to 2131297327, the lowest band of the four, and leaves
     * thirteen blank finals for its static block. As in StringIds, fields appear in ASCII name
     * order. Uppercase initials come first, and an underscore sorts after uppercase letters but
     * before lowercase ones.
     */
    public static final class ViewIds {
        /**
         * CIRCLE and XINGHAO lead the group because uppercase letters sort before lowercase ones
         * in ASCII. Their values, 2131296257 and 2131296268, are also the two lowest here, and
         * action0 follows at 2131296269. No field of this class holds a number in the gap of 11
         * between the first two.
         */
        public static final int CIRCLE = 2131296257;
        public static final int XINGHAO = 2131296268;
        public static final int action0 = 2131296269;
        public static final int action_bar = 2131296270;
        public static final int action_bar_activity_content = 2131296271;
        public static final int action_bar_container = 2131296272;
        public static final int action_bar_root = 2131296273;
        public static final int action_bar_spinner = 2131296274;
        public static final int action_bar_subtitle = 2131296275;
        public static final int action_bar_title = 2131296276;
        public static final int action_container = 2131296277;
        public static final int action_context_bar = 2131296278;
        public static final int action_divider = 2131296279;
        public static final int action_image = 2131296280;
        public static final int action_menu_divider = 2131296281;
        public static final int action_menu_presenter = 2131296282;
        public static final int action_mode_bar = 2131296283;
        public static final int action_mode_bar_stub = 2131296284;
        public static final int action_mode_close_button = 2131296285;
        public static final int action_text = 2131296286;
        public static final int actions = 2131296288;
        public static final int activity_chooser_view_content = 2131296289;
        /**
         * Same simple name as StringIds.add but a different number: 2131296291 here against
         * 2131689502 there. Because the two bands do not overlap, a value taken from one group
         * never equals the other group's add.
         */
        public static final int add = 2131296291;
        public static final int albumLayout = 2131296293;
        public static final int alertTitle = 2131296294;
        public static final int alignBounds = 2131296295;
        public static final int alignMargins = 2131296296;
        public static final int all = 2131296297;
        public static final int always = 2131296298;
        public static final int async = 2131296299;
        public static final int auto = 2131296300;
        public static final int base_iv_empty = 2131296310;
        public static final int base_progress_wheel = 2131296311;
        public static final int base_tv_empty_message = 2131296312;
        public static final int beginning = 2131296313;
        public static final int blocking = 2131296315;
        public static final int bottom = 2131296316;
        public static final int bottom_to_top = 2131296318;
        /**
         * First of the ViewIds blank finals. bt_cancel, bt_download and bt_update_later receive
         * 2131296324, 2131296326 and 2131296330 only in the static block at the end of ViewIds.
         * Writing case ViewIds.bt_cancel in a switch fails with a constant expression required
         * error. An if chain using == works, and so does a switch on constants such as btnCancel.
         */
        public static final int bt_cancel;
        public static final int bt_download;
        public static final int bt_update_later;
        /**
         * btnCancel at 2131296333 follows the bt_ fields in name order because the underscore,
         * 0x5F, sorts below lowercase n, 0x6E. By value it also sits just above bt_update_later at
         * 2131296330, so this stretch agrees in both orders.
         */
        public static final int btnCancel = 2131296333;
        public static final int btnSubmit = 2131296334;
        public static final int btn_app_bar_back = 2131296335;
        public static final int btn_do_next = 2131296338;
        public static final int btn_neg = 2131296343;
        public static final int btn_pos = 2131296345;
        public static final int btn_reload = 2131296346;
        public static final int butongyi = 2131296348;
        public static final int butt = 2131296349;
        public static final int buttonLayout = 2131296350;
        public static final int buttonPanel = 2131296351;
        public static final int cancel_action = 2131296352;
        public static final int card_view = 2131296353;
        public static final int cbLoopViewPager = 2131296354;
        public static final int cbLoopViewPagerId = 2131296355;
        public static final int cb_item_tag = 2131296358;
        public static final int center = 2131296359;
        public static final int chains = 2131296362;
        public static final int checkbox = 2131296365;
        public static final int chronometer = 2131296369;
        public static final int collapseActionView = 2131296405;
        public static final int container = 2131296407;
        public static final int contentPanel = 2131296409;
        public static final int contentView = 2131296410;
        public static final int content_container = 2131296411;
        public static final int coordinator = 2131296412;
        public static final int custom = 2131296416;
        public static final int customPanel = 2131296417;
        public static final int cv = 2131296418;
        public static final int dataBinding = 2131296419;
        public static final int day = 2131296420;
        public static final int decode = 2131296421;
        public static final int decode_failed = 2131296422;
        public static final int decode_succeeded = 2131296423;
        public static final int decor_content_parent = 2131296424;
        public static final int default_activity_button = 2131296425;
        public static final int design_bottom_sheet = 2131296426;
        public static final int design_menu_item_action_area = 2131296427;
        public static final int design_menu_item_action_area_stub = 2131296428;
        public static final int design_menu_item_text = 2131296429;
        public static final int design_navigation_view = 2131296430;
        public static final int disableHome = 2131296433;
        public static final int edit_query = 2131296436;
        public static final int end = 2131296438;
        public static final int end_padder = 2131296439;
        public static final int end_time = 2131296440;
        public static final int expand_activities_button = 2131296458;
        public static final int expanded_menu = 2131296459;
        public static final int fill = 2131296460;
        public static final int fixed = 2131296464;
        public static final int fl_camera_preview = 2131296466;
        public static final int flashLightIv = 2131296467;
        public static final int flashLightLayout = 2131296468;
        public static final int flashLightTv = 2131296469;
        public static final int forever = 2131296478;
        public static final int ghost_view = 2131296483;
        public static final int glide_tag_id = 2131296485;
        public static final int highlight = 2131296488;
        public static final int home = 2131296489;
        public static final int homeAsUp = 2131296490;
        public static final int horizontal = 2131296494;
        public static final int hour = 2131296495;
        public static final int icon = 2131296496;
        public static final int icon_group = 2131296497;
        public static final int ifRoom = 2131296500;
        public static final int image = 2131296501;
        public static final int image_discount = 2131296503;
        public static final int image_end = 2131296504;
        public static final int image_product = 2131296509;
        public static final int image_sold_out = 2131296512;
        public static final int image_start = 2131296513;
        public static final int img_line = 2131296519;
        public static final int immersion_fits_layout_overlap = 2131296520;
        public static final int immersion_navigation_bar_view = 2131296521;
        public static final int immersion_status_bar_view = 2131296522;
        public static final int info = 2131296524;
        public static final int italic = 2131296526;
        public static final int item_touch_helper_previous_elevation = 2131296528;
        public static final int ivAlert = 2131296530;
        public static final int ivBottom = 2131296531;
        public static final int ivColse = 2131296532;
        public static final int ivIcon = 2131296533;
        public static final int iv_btn_back = 2131296553;
        public static final int iv_camera_button = 2131296556;
        public static final int iv_close = 2131296559;
        public static final int iv_icon = 2131296577;
        public static final int iv_load_state = 2131296590;
        public static final int iv_msg = 2131296598;
        public static final int iv_quit = 2131296610;
        public static final int lLayout_bg = 2131296628;
        public static final int largeLabel = 2131296629;
        public static final int launch_product_query = 2131296630;
        public static final int left = 2131296639;
        public static final int left_to_right = 2131296640;
        public static final int line = 2131296641;
        public static final int line1 = 2131296642;
        public static final int line3 = 2131296643;
        public static final int linear = 2131296644;
        public static final int listMode = 2131296645;
        public static final int list_item = 2131296647;
        /**
         * ll_bt is set to 2131296655 by the static block. It lands between list_item at 2131296647
         * and ll_choice at 2131296661, by value as well as by name. Because it is a blank final,
         * reading it forces ViewIds to be initialized first. Reading list_item triggers no
         * initialization, since that read has already become a literal.
         */
        public static final int ll_bt;
        public static final int ll_choice = 2131296661;
        /**
         * Set to 2131296694 in the static block, which leaves a span of 33 above ll_choice at
         * 2131296661 that no field fills. After a change to this value, only ViewIds needs
         * recompiling, because callers fetch it at run time. Each constant neighbour, by contrast,
         * has its literal copied into every caller.
         */
        public static final int ll_update_progress;
        public static final int loPageTurningPoint = 2131296701;
        public static final int lottie_layer_name = 2131296702;
        public static final int lv_single_select = 2131296703;
        public static final int mAppBar = 2131296704;
        public static final int mEmptyLayout = 2131296706;
        public static final int mImageView = 2131296708;
        public static final int masked = 2131296719;
        public static final int material_background = 2131296721;
        public static final int media_actions = 2131296722;
        public static final int message = 2131296724;
        public static final int message_content_view = 2131296725;
        public static final int middle = 2131296726;
        public static final int min = 2131296727;
        public static final int mini = 2131296728;
        public static final int month = 2131296729;
        public static final int multiply = 2131296730;
        public static final int navigation_header_container = 2131296731;
        public static final int never = 2131296732;
        public static final int none = 2131296733;
        public static final int normal = 2131296734;
        public static final int notification_background = 2131296735;
        public static final int notification_main_column = 2131296736;
        public static final int notification_main_column_container = 2131296737;
        public static final int onAttachStateChangeListener = 2131296738;
        public static final int onDateChanged = 2131296739;
        /**
         * options1, options2 and options3 hold 2131296741 to 2131296743 consecutively, and
         * optionspicker follows at 2131296744. The digit suffixes sort below lowercase p in ASCII,
         * which puts optionspicker last in both name order and value order.
         */
        public static final int options1 = 2131296741;
        public static final int options2 = 2131296742;
        public static final int options3 = 2131296743;
        public static final int optionspicker = 2131296744;
        public static final int outmost_container = 2131296747;
        public static final int packed = 2131296748;
        public static final int parallax = 2131296749;
        public static final int parent = 2131296750;
        public static final int parentPanel = 2131296751;
        public static final int parent_matrix = 2131296752;
        public static final int pin = 2131296755;
        public static final int preview_view = 2131296759;
        public static final int price = 2131296760;
        public static final int progress = 2131296761;
        public static final int progress_circular = 2131296764;
        public static final int progress_dialog_message = 2131296765;
        public static final int progress_dialog_wheel = 2131296766;
        public static final int progress_horizontal = 2131296767;
        public static final int quit = 2131296803;
        public static final int radial = 2131296804;
        public static final int radio = 2131296805;
        public static final int restart_preview = 2131296835;
        public static final int return_scan_result = 2131296836;
        public static final int right = 2131296837;
        public static final int right_icon = 2131296838;
        public static final int right_side = 2131296839;
        public static final int right_to_left = 2131296840;
        public static final int rl = 2131296841;
        public static final int round = 2131296886;
        public static final int rv_topbar = 2131296888;
        public static final int save_image_matrix = 2131296889;
        public static final int save_non_transition_alpha = 2131296890;
        public static final int save_scale_type = 2131296891;
        public static final int screen = 2131296892;
        public static final int scrollIndicatorDown = 2131296894;
        public static final int scrollIndicatorUp = 2131296895;
        public static final int scrollView = 2131296896;
        public static final int scrollable = 2131296897;
        public static final int search_badge = 2131296898;
        public static final int search_bar = 2131296899;
        public static final int search_button = 2131296900;
        public static final int search_close_btn = 2131296901;
        public static final int search_edit_frame = 2131296902;
        public static final int search_go_btn = 2131296903;
        public static final int search_mag_icon = 2131296904;
        public static final int search_plate = 2131296905;
        public static final int search_src_text = 2131296906;
        public static final int search_voice_btn = 2131296907;
        public static final int second = 2131296908;
        public static final int select_dialog_listview = 2131296909;
        public static final int shortcut = 2131296913;
        public static final int showCustom = 2131296914;
        public static final int showHome = 2131296915;
        public static final int showTitle = 2131296916;
        public static final int smallLabel = 2131296917;
        public static final int snackbar_action = 2131296918;
        public static final int snackbar_text = 2131296919;
        public static final int solid = 2131296923;
        public static final int solid_line = 2131296924;
        public static final int spacer = 2131296925;
        public static final int split_action_bar = 2131296926;
        public static final int spread = 2131296927;
        public static final int spread_inside = 2131296928;
        public static final int spv_progress_bar = 2131296929;
        public static final int spv_text = 2131296930;
        public static final int square = 2131296931;
        public static final int src_atop = 2131296932;
        public static final int src_in = 2131296933;
        public static final int src_over = 2131296934;
        public static final int start = 2131296938;
        public static final int status_bar_latest_event_content = 2131296939;
        public static final int strong = 2131296941;
        public static final int submenuarrow = 2131296942;
        public static final int submit_area = 2131296943;
        public static final int sweep = 2131296944;
        public static final int tabMode = 2131296948;
        public static final int tab_icon = 2131296950;
        public static final int tab_title = 2131296955;
        public static final int tag_layout_helper_bg = 2131296956;
        public static final int tag_transition_group = 2131296957;
        public static final int text = 2131296958;
        public static final int text2 = 2131296959;
        public static final int textSpacerNoButtons = 2131296960;
        public static final int textSpacerNoTitle = 2131296961;
        public static final int textWatcher = 2131296964;
        public static final int text_btn = 2131296965;
        public static final int text_deal_price = 2131296968;
        public static final int text_discount = 2131296969;
        public static final int text_input_password_toggle = 2131296970;
        public static final int text_lucky_boy = 2131296972;
        public static final int text_market_price = 2131296973;
        public static final int text_next_notice = 2131296975;
        public static final int text_time = 2131296980;
        public static final int textinput_counter = 2131296982;
        public static final int textinput_error = 2131296983;
        public static final int texture_camera_preview = 2131296984;
        public static final int time = 2131296985;
        public static final int timepicker = 2131296986;
        /**
         * tips is the only blank final in ViewIds whose name does not start with bt_, ll_, tv_ or
         * update_. Its value 2131296987 fills exactly the slot between timepicker at 2131296986
         * and title at 2131296988, so those three run consecutively.
         */
        public static final int tips;
        public static final int title = 2131296988;
        public static final int titleDividerNoCustom = 2131296989;
        public static final int title_template = 2131296991;
        public static final int tongyi = 2131296992;
        public static final int top = 2131296994;
        public static final int topPanel = 2131296995;
        public static final int top_to_bottom = 2131296996;
        public static final int touch_outside = 2131296997;
        public static final int transition_current_scene = 2131296998;
        public static final int transition_layout_save = 2131296999;
        public static final int transition_position = 2131297000;
        public static final int transition_scene_layoutid_cache = 2131297001;
        public static final int transition_transform = 2131297002;
        public static final int trm_menu_item_icon = 2131297003;
        public static final int trm_menu_item_text = 2131297004;
        public static final int trm_recyclerview = 2131297005;
        public static final int tvButton = 2131297008;
        public static final int tvContent = 2131297010;
        public static final int tvMoreServiceTitle = 2131297012;
        public static final int tvTitle = 2131297015;
        public static final int tv_argement = 2131297032;
        public static final int tv_btn_cancel = 2131297040;
        public static final int tv_camera_hint = 2131297052;
        public static final int tv_content = 2131297072;
        public static final int tv_des = 2131297078;
        /**
         * Receives 2131297079 in the static block, one above tv_des at 2131297078, which is a
         * constant. The two neighbours compile into callers differently, even though their numbers
         * differ by only 1. A reflective lookup through Class.getField finds either one the same
         * way, since both are public static int fields.
         */
        public static final int tv_description;
        public static final int tv_download_ing = 2131297085;
        public static final int tv_load_state = 2131297128;
        public static final int tv_name = 2131297142;
        /**
         * tv_percent gets 2131297163 later in the static block. By name it sits after tv_name at
         * 2131297142 and before tv_receive_prize at 2131297192. No declared field fills the gaps
         * of 21 and 29 on either side.
         */
        public static final int tv_percent;
        public static final int tv_receive_prize = 2131297192;
        public static final int tv_single_select = 2131297208;
        /**
         * tv_title, tv_total_size and tv_version are three consecutive blank finals, set to
         * 2131297228, 2131297238 and 2131297254. Reading any one of them runs the single ViewIds
         * static block. That block assigns all thirteen blank finals together, not only the one
         * being read.
         */
        public static final int tv_title;
        public static final int tv_total_size;
        public static final int tv_version;
        public static final int txt_msg = 2131297265;
        public static final int txt_title = 2131297266;
        public static final int uniform = 2131297281;
        public static final int up = 2131297282;
        /**
         * update_now and update_progress_bar are set to 2131297283 and 2131297284. With up at
         * 2131297282 and useLogo at 2131297285 they make four consecutive values, and only the
         * outer two are constants.
         */
        public static final int update_now;
        public static final int update_progress_bar;
        public static final int useLogo = 2131297285;
        public static final int vLine = 2131297287;
        public static final int vertical = 2131297289;
        public static final int view = 2131297290;
        public static final int viewPager = 2131297291;
        public static final int view_camera_dark0 = 2131297301;
        public static final int view_camera_dark1 = 2131297302;
        public static final int view_offset_helper = 2131297308;
        public static final int viewfinder_view = 2131297315;
        public static final int visible = 2131297317;
        public static final int weak = 2131297320;
        public static final int webview = 2131297322;
        public static final int withText = 2131297323;
        public static final int wrap = 2131297324;
        public static final int wrap_content = 2131297325;
        /**
         * year holds 2131297327, the highest value in ViewIds and so the top of its band.
         * LayoutIds, the next band upward, starts at 2131427328.
         */
        public static final int year = 2131297327;

        static {
            // Runs once when ViewIds initializes and assigns the thirteen blank finals in the
            // order they were declared. That order is not required, because each assignment is a
            // plain literal and none reads another field.
            bt_cancel = 2131296324;
            bt_download = 2131296326;
            bt_update_later = 2131296330;
            ll_bt = 2131296655;
            ll_update_progress = 2131296694;
            // To turn tips into a constant, put the literal on its declaration and delete this
            // line in the same change. Keeping both fails to compile, because a final field with
            // an initializer cannot be assigned again.
            tips = 2131296987;
            tv_description = 2131297079;
            tv_percent = 2131297163;
            tv_title = 2131297228;
            tv_total_size = 2131297238;
            tv_version = 2131297254;
            update_now = 2131297283;
            // This is the block's last assignment. Once it completes, ViewIds counts as
            // initialized, and each of its blank finals holds the number given here from then on.
            update_progress_bar = 2131297284;
        }
    }

    /**
     * Groups the values from 2131755008 to 2131755472, the highest band, and leaves only
     * Dialog_Bottom_Translucent as a blank final. Declaration order here follows names, but the
     * numbers do not always rise with it. When scanning for a value, a reader cannot stop at the
     * first larger number.
     */
    public static final class StyleIds {
        /**
         * AVLoadingIndicatorView and its _Large and _Small variants take 2131755008, 2131755009
         * and 2131755010, the three lowest numbers in StyleIds. ActivityTranslucent follows at
         * 2131755011. It comes later by name because uppercase V sorts below lowercase c.
         */
        public static final int AVLoadingIndicatorView = 2131755008;
        public static final int AVLoadingIndicatorView_Large = 2131755009;
        public static final int AVLoadingIndicatorView_Small = 2131755010;
        public static final int ActivityTranslucent = 2131755011;
        public static final int AlertDialog_AppCompat = 2131755012;
        public static final int AlertDialog_AppCompat_Light = 2131755013;
        public static final int Animation_AppCompat_Dialog = 2131755014;
        public static final int Animation_AppCompat_DropDownUp = 2131755015;
        public static final int Animation_AppCompat_Tooltip = 2131755016;
        public static final int Animation_Design_BottomSheetDialog = 2131755017;
        public static final int AppTheme = 2131755018;
        /**
         * BaseDialog sorts before Base_AlertDialog_AppCompat because D, 0x44, is below the
         * underscore, 0x5F. Its value 2131755186 is 168 above AppTheme at 2131755018 and also
         * above the whole Base_ run that follows, which resumes at 2131755020. This is the first
         * place in StyleIds where declaration order and value order diverge.
         */
        public static final int BaseDialog = 2131755186;
        public static final int Base_AlertDialog_AppCompat = 2131755020;
        public static final int Base_AlertDialog_AppCompat_Light = 2131755021;
        public static final int Base_Animation_AppCompat_Dialog = 2131755022;
        public static final int Base_Animation_AppCompat_DropDownUp = 2131755023;
        public static final int Base_Animation_AppCompat_Tooltip = 2131755024;
        public static final int Base_Button = 2131755025;
        public static final int Base_CardView = 2131755026;
        /**
         * Base_DialogWindowTitleBackground_AppCompat at 2131755028 is declared before
         * Base_DialogWindowTitle_AppCompat at 2131755027, because B sorts below the underscore.
         * The smaller number therefore appears second. A binary search by value over these fields
         * in declaration order would miss pairs like this one.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2131755028;
        public static final int Base_DialogWindowTitle_AppCompat = 2131755027;
        public static final int Base_TextAppearance_AppCompat = 2131755029;
        public static final int Base_TextAppearance_AppCompat_Body1 = 2131755030;
        public static final int Base_TextAppearance_AppCompat_Body2 = 2131755031;
        public static final int Base_TextAppearance_AppCompat_Button = 2131755032;
        public static final int Base_TextAppearance_AppCompat_Caption = 2131755033;
        public static final int Base_TextAppearance_AppCompat_Display1 = 2131755034;
        public static final int Base_TextAppearance_AppCompat_Display2 = 2131755035;
        public static final int Base_TextAppearance_AppCompat_Display3 = 2131755036;
        public static final int Base_TextAppearance_AppCompat_Display4 = 2131755037;
        public static final int Base_TextAppearance_AppCompat_Headline = 2131755038;
        public static final int Base_TextAppearance_AppCompat_Inverse = 2131755039;
        public static final int Base_TextAppearance_AppCompat_Large = 2131755040;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131755041;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131755042;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131755043;
        public static final int Base_TextAppearance_AppCompat_Medium = 2131755044;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131755045;
        public static final int Base_TextAppearance_AppCompat_Menu = 2131755046;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 2131755047;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131755048;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131755049;
        public static final int Base_TextAppearance_AppCompat_Small = 2131755050;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131755051;
        public static final int Base_TextAppearance_AppCompat_Subhead = 2131755052;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131755053;
        public static final int Base_TextAppearance_AppCompat_Title = 2131755054;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131755055;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 2131755056;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131755057;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131755058;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131755059;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131755060;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131755061;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131755062;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131755063;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131755064;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131755065;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131755066;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131755067;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131755068;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131755069;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131755070;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131755071;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131755072;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131755073;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131755074;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131755075;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131755076;
        /**
         * Base_Theme at 2131755077 is followed first by the Base_ThemeOverlay_ fields at
         * 2131755092 to 2131755098, and only then by Base_Theme_AppCompat at 2131755078, because O
         * sorts below the underscore. By value, the Base_Theme_ fields fill the span 2131755078 to
         * 2131755091 between them.
         */
        public static final int Base_Theme = 2131755077;
        public static final int Base_ThemeOverlay_AppCompat = 2131755092;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131755093;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 2131755094;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131755095;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131755096;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131755097;
        public static final int Base_ThemeOverlay_AppCompat_Light = 2131755098;
        public static final int Base_Theme_AppCompat = 2131755078;
        public static final int Base_Theme_AppCompat_CompactMenu = 2131755079;
        public static final int Base_Theme_AppCompat_Dialog = 2131755080;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131755084;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 2131755081;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131755082;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131755083;
        public static final int Base_Theme_AppCompat_Light = 2131755085;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131755086;
        public static final int Base_Theme_AppCompat_Light_Dialog = 2131755087;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131755091;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131755088;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131755089;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131755090;
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 2131755101;
        public static final int Base_V11_Theme_AppCompat_Dialog = 2131755099;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131755100;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131755102;
        public static final int Base_V12_Widget_AppCompat_EditText = 2131755103;
        public static final int Base_V14_Widget_Design_AppBarLayout = 2131755104;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131755109;
        public static final int Base_V21_Theme_AppCompat = 2131755105;
        public static final int Base_V21_Theme_AppCompat_Dialog = 2131755106;
        public static final int Base_V21_Theme_AppCompat_Light = 2131755107;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131755108;
        public static final int Base_V21_Widget_Design_AppBarLayout = 2131755110;
        public static final int Base_V22_Theme_AppCompat = 2131755111;
        public static final int Base_V22_Theme_AppCompat_Light = 2131755112;
        public static final int Base_V23_Theme_AppCompat = 2131755113;
        public static final int Base_V23_Theme_AppCompat_Light = 2131755114;
        public static final int Base_V26_Theme_AppCompat = 2131755115;
        public static final int Base_V26_Theme_AppCompat_Light = 2131755116;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 2131755117;
        public static final int Base_V26_Widget_Design_AppBarLayout = 2131755118;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131755123;
        public static final int Base_V7_Theme_AppCompat = 2131755119;
        public static final int Base_V7_Theme_AppCompat_Dialog = 2131755120;
        public static final int Base_V7_Theme_AppCompat_Light = 2131755121;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131755122;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131755124;
        public static final int Base_V7_Widget_AppCompat_EditText = 2131755125;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 2131755126;
        public static final int Base_Widget_AppCompat_ActionBar = 2131755127;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131755128;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131755129;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131755130;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131755131;
        public static final int Base_Widget_AppCompat_ActionButton = 2131755132;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131755133;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131755134;
        public static final int Base_Widget_AppCompat_ActionMode = 2131755135;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 2131755136;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131755137;
        public static final int Base_Widget_AppCompat_Button = 2131755138;
        public static final int Base_Widget_AppCompat_ButtonBar = 2131755144;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131755145;
        public static final int Base_Widget_AppCompat_Button_Borderless = 2131755139;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131755140;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131755141;
        public static final int Base_Widget_AppCompat_Button_Colored = 2131755142;
        public static final int Base_Widget_AppCompat_Button_Small = 2131755143;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131755146;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131755147;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131755148;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131755149;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131755150;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131755151;
        public static final int Base_Widget_AppCompat_EditText = 2131755152;
        public static final int Base_Widget_AppCompat_ImageButton = 2131755153;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 2131755154;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131755155;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131755156;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131755157;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131755158;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131755159;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131755160;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131755161;
        public static final int Base_Widget_AppCompat_ListMenuView = 2131755162;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 2131755163;
        public static final int Base_Widget_AppCompat_ListView = 2131755164;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 2131755165;
        public static final int Base_Widget_AppCompat_ListView_Menu = 2131755166;
        public static final int Base_Widget_AppCompat_PopupMenu = 2131755167;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131755168;
        public static final int Base_Widget_AppCompat_PopupWindow = 2131755169;
        public static final int Base_Widget_AppCompat_ProgressBar = 2131755170;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131755171;
        public static final int Base_Widget_AppCompat_RatingBar = 2131755172;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131755173;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 2131755174;
        public static final int Base_Widget_AppCompat_SearchView = 2131755175;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131755176;
        public static final int Base_Widget_AppCompat_SeekBar = 2131755177;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131755178;
        public static final int Base_Widget_AppCompat_Spinner = 2131755179;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131755180;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131755181;
        public static final int Base_Widget_AppCompat_Toolbar = 2131755182;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131755183;
        public static final int Base_Widget_Design_AppBarLayout = 2131755184;
        public static final int Base_Widget_Design_TabLayout = 2131755185;
        /**
         * BottomDialogStyle at 2131755187 is one above BaseDialog at 2131755186. After the Base_
         * run ends at 2131755185, the numbers rise with the name order again.
         */
        public static final int BottomDialogStyle = 2131755187;
        public static final int Button_Primary = 2131755188;
        public static final int Button_Primary_Flat = 2131755189;
        public static final int Button_Primary_Round = 2131755190;
        public static final int CardView = 2131755191;
        public static final int CardView_Dark = 2131755192;
        public static final int CardView_Light = 2131755193;
        public static final int Commision_Title_Text = 2131755194;
        public static final int CustomCheckboxTheme = 2131755202;
        public static final int Dialog_BottomNOBACK = 2131755204;
        /**
         * The one blank final in StyleIds, set to 2131755203 by the static block below. By name it
         * follows Dialog_BottomNOBACK at 2131755204, because N sorts below the underscore, so its
         * number is one lower than the field declared before it. As a non-constant it cannot serve
         * as a case label, while Dialog_BottomNOBACK can.
         */
        public static final int Dialog_Bottom_Translucent;
        public static final int Dialog_Right = 2131755205;
        public static final int DialogAlphaAnimation = 2131755206;
        public static final int DialogAnimation = 2131755207;
        public static final int DialogRightAnimation = 2131755208;
        public static final int FuncatioGuidenTheme = 2131755209;
        public static final int Header_Text = 2131755210;
        public static final int HorizontalList = 2131755211;
        public static final int Main_EditText = 2131755212;
        public static final int Main_Tips_Text = 2131755213;
        public static final int Main_Title_Text = 2131755214;
        public static final int MyDialog = 2131755217;
        public static final int MyRatingBarStyleSmall = 2131755219;
        public static final int NoAnimation = 2131755220;
        public static final int Platform_AppCompat = 2131755221;
        public static final int Platform_AppCompat_Light = 2131755222;
        public static final int Platform_ThemeOverlay_AppCompat = 2131755223;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131755224;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 2131755225;
        public static final int Platform_V11_AppCompat = 2131755226;
        public static final int Platform_V11_AppCompat_Light = 2131755227;
        public static final int Platform_V14_AppCompat = 2131755228;
        public static final int Platform_V14_AppCompat_Light = 2131755229;
        public static final int Platform_V21_AppCompat = 2131755230;
        public static final int Platform_V21_AppCompat_Light = 2131755231;
        public static final int Platform_V25_AppCompat = 2131755232;
        public static final int Platform_V25_AppCompat_Light = 2131755233;
        public static final int Platform_Widget_AppCompat_Spinner = 2131755234;
        public static final int Preference_Commision = 2131755235;
        public static final int Preference_SubTitle = 2131755236;
        public static final int PreferenceList = 2131755237;
        public static final int PreferenceList_Background = 2131755238;
        public static final int PreferenceList_ItemDivider = 2131755239;
        public static final int PreferenceList_SingleTextItem = 2131755240;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131755243;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131755244;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131755245;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131755246;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131755247;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131755248;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131755254;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131755249;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131755250;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131755251;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131755252;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131755253;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131755255;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131755256;
        /**
         * TRM_ANIM_STYLE at 2131755258 sorts before TablayoutTextStyle at 2131755259 because
         * uppercase R is below lowercase a. Here name order and value order agree.
         */
        public static final int TRM_ANIM_STYLE = 2131755258;
        public static final int TablayoutTextStyle = 2131755259;
        public static final int TextAppearance_AppCompat = 2131755260;
        public static final int TextAppearance_AppCompat_Body1 = 2131755261;
        public static final int TextAppearance_AppCompat_Body2 = 2131755262;
        public static final int TextAppearance_AppCompat_Button = 2131755263;
        public static final int TextAppearance_AppCompat_Caption = 2131755264;
        public static final int TextAppearance_AppCompat_Display1 = 2131755265;
        public static final int TextAppearance_AppCompat_Display2 = 2131755266;
        public static final int TextAppearance_AppCompat_Display3 = 2131755267;
        public static final int TextAppearance_AppCompat_Display4 = 2131755268;
        public static final int TextAppearance_AppCompat_Headline = 2131755269;
        public static final int TextAppearance_AppCompat_Inverse = 2131755270;
        public static final int TextAppearance_AppCompat_Large = 2131755271;
        public static final int TextAppearance_AppCompat_Large_Inverse = 2131755272;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131755273;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131755274;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131755275;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131755276;
        public static final int TextAppearance_AppCompat_Medium = 2131755277;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 2131755278;
        public static final int TextAppearance_AppCompat_Menu = 2131755279;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131755280;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 2131755281;
        public static final int TextAppearance_AppCompat_Small = 2131755282;
        public static final int TextAppearance_AppCompat_Small_Inverse = 2131755283;
        public static final int TextAppearance_AppCompat_Subhead = 2131755284;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131755285;
        public static final int TextAppearance_AppCompat_Title = 2131755286;
        public static final int TextAppearance_AppCompat_Title_Inverse = 2131755287;
        public static final int TextAppearance_AppCompat_Tooltip = 2131755288;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131755289;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131755290;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131755291;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131755292;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131755293;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131755294;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131755295;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131755296;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131755297;
        public static final int TextAppearance_AppCompat_Widget_Button = 2131755298;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131755299;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131755300;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131755301;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131755302;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131755303;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131755304;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131755305;
        public static final int TextAppearance_AppCompat_Widget_Switch = 2131755306;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131755307;
        public static final int TextAppearance_Compat_Notification = 2131755308;
        public static final int TextAppearance_Compat_Notification_Info = 2131755309;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755310;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755311;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755312;
        public static final int TextAppearance_Compat_Notification_Media = 2131755313;
        public static final int TextAppearance_Compat_Notification_Time = 2131755314;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755315;
        public static final int TextAppearance_Compat_Notification_Title = 2131755316;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755317;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131755318;
        public static final int TextAppearance_Design_Counter = 2131755319;
        public static final int TextAppearance_Design_Counter_Overflow = 2131755320;
        public static final int TextAppearance_Design_Error = 2131755321;
        public static final int TextAppearance_Design_Hint = 2131755322;
        public static final int TextAppearance_Design_Snackbar_Message = 2131755323;
        public static final int TextAppearance_Design_Tab = 2131755324;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131755325;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131755326;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131755327;
        public static final int TextView_16sp_666 = 2131755328;
        public static final int TextView_CommissionItemFollow = 2131755329;
        public static final int TextView_CommissionItemTop = 2131755330;
        public static final int TextView_EditAddress_Edit = 2131755331;
        public static final int TextView_EditAddress_Tips = 2131755332;
        public static final int TextView_MainSettingItem = 2131755333;
        public static final int TextView_ReportError = 2131755334;
        /**
         * ThemeOverlay_AppCompat and the six fields after it, 2131755369 to 2131755375, are
         * declared ahead of Theme_AppCompat at 2131755335, because O sorts below the underscore.
         * By value, the Theme_ fields, 2131755335 to 2131755362, come first.
         */
        public static final int ThemeOverlay_AppCompat = 2131755369;
        public static final int ThemeOverlay_AppCompat_ActionBar = 2131755370;
        public static final int ThemeOverlay_AppCompat_Dark = 2131755371;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131755372;
        public static final int ThemeOverlay_AppCompat_Dialog = 2131755373;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131755374;
        public static final int ThemeOverlay_AppCompat_Light = 2131755375;
        public static final int Theme_AppCompat = 2131755335;
        public static final int Theme_AppCompat_CompactMenu = 2131755336;
        public static final int Theme_AppCompat_DayNight = 2131755337;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131755338;
        public static final int Theme_AppCompat_DayNight_Dialog = 2131755339;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131755342;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131755340;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131755341;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 2131755343;
        public static final int Theme_AppCompat_Dialog = 2131755344;
        public static final int Theme_AppCompat_DialogWhenLarge = 2131755347;
        public static final int Theme_AppCompat_Dialog_Alert = 2131755345;
        public static final int Theme_AppCompat_Dialog_MinWidth = 2131755346;
        public static final int Theme_AppCompat_Light = 2131755348;
        public static final int Theme_AppCompat_Light_DarkActionBar = 2131755349;
        public static final int Theme_AppCompat_Light_Dialog = 2131755350;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131755353;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 2131755351;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131755352;
        public static final int Theme_AppCompat_Light_NoActionBar = 2131755354;
        public static final int Theme_AppCompat_NoActionBar = 2131755355;
        public static final int Theme_Bg_Black = 2131755356;
        public static final int Theme_Design = 2131755357;
        public static final int Theme_Design_BottomSheetDialog = 2131755358;
        public static final int Theme_Design_Light = 2131755359;
        public static final int Theme_Design_Light_BottomSheetDialog = 2131755360;
        public static final int Theme_Design_Light_NoActionBar = 2131755361;
        public static final int Theme_Design_NoActionBar = 2131755362;
        /**
         * View_DividerLine, 2131755377, is declared after Theme_Design_NoActionBar at 2131755362.
         * Yet the nearest lower value belongs to ThemeOverlay_AppCompat_Light at 2131755375, which
         * is declared earlier, and no field here holds 2131755376. Finding the field just below a
         * given value therefore means scanning the whole group.
         */
        public static final int View_DividerLine = 2131755377;
        public static final int View_EditAddress_devider = 2131755378;
        public static final int Widget_AppCompat_ActionBar = 2131755379;
        public static final int Widget_AppCompat_ActionBar_Solid = 2131755380;
        public static final int Widget_AppCompat_ActionBar_TabBar = 2131755381;
        public static final int Widget_AppCompat_ActionBar_TabText = 2131755382;
        public static final int Widget_AppCompat_ActionBar_TabView = 2131755383;
        public static final int Widget_AppCompat_ActionButton = 2131755384;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 2131755385;
        public static final int Widget_AppCompat_ActionButton_Overflow = 2131755386;
        public static final int Widget_AppCompat_ActionMode = 2131755387;
        public static final int Widget_AppCompat_ActivityChooserView = 2131755388;
        public static final int Widget_AppCompat_AutoCompleteTextView = 2131755389;
        public static final int Widget_AppCompat_Button = 2131755390;
        public static final int Widget_AppCompat_ButtonBar = 2131755396;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131755397;
        public static final int Widget_AppCompat_Button_Borderless = 2131755391;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 2131755392;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131755393;
        public static final int Widget_AppCompat_Button_Colored = 2131755394;
        public static final int Widget_AppCompat_Button_Small = 2131755395;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131755398;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131755399;
        public static final int Widget_AppCompat_CompoundButton_Switch = 2131755400;
        public static final int Widget_AppCompat_DrawerArrowToggle = 2131755401;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 2131755402;
        public static final int Widget_AppCompat_EditText = 2131755403;
        public static final int Widget_AppCompat_ImageButton = 2131755404;
        public static final int Widget_AppCompat_Light_ActionBar = 2131755405;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131755406;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131755407;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131755408;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131755409;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131755410;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131755411;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131755412;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131755413;
        public static final int Widget_AppCompat_Light_ActionButton = 2131755414;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131755415;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131755416;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131755417;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 2131755418;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131755419;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131755420;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 2131755421;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 2131755422;
        public static final int Widget_AppCompat_Light_PopupMenu = 2131755423;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131755424;
        public static final int Widget_AppCompat_Light_SearchView = 2131755425;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131755426;
        public static final int Widget_AppCompat_ListMenuView = 2131755427;
        public static final int Widget_AppCompat_ListPopupWindow = 2131755428;
        public static final int Widget_AppCompat_ListView = 2131755429;
        public static final int Widget_AppCompat_ListView_DropDown = 2131755430;
        public static final int Widget_AppCompat_ListView_Menu = 2131755431;
        public static final int Widget_AppCompat_PopupMenu = 2131755432;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 2131755433;
        public static final int Widget_AppCompat_PopupWindow = 2131755434;
        public static final int Widget_AppCompat_ProgressBar = 2131755435;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131755436;
        public static final int Widget_AppCompat_RatingBar = 2131755437;
        public static final int Widget_AppCompat_RatingBar_Indicator = 2131755438;
        public static final int Widget_AppCompat_RatingBar_Small = 2131755439;
        public static final int Widget_AppCompat_SearchView = 2131755440;
        public static final int Widget_AppCompat_SearchView_ActionBar = 2131755441;
        public static final int Widget_AppCompat_SeekBar = 2131755442;
        public static final int Widget_AppCompat_SeekBar_Discrete = 2131755443;
        public static final int Widget_AppCompat_Spinner = 2131755444;
        public static final int Widget_AppCompat_Spinner_DropDown = 2131755445;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131755446;
        public static final int Widget_AppCompat_Spinner_Underlined = 2131755447;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 2131755448;
        public static final int Widget_AppCompat_Toolbar = 2131755449;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131755450;
        public static final int Widget_Compat_NotificationActionContainer = 2131755451;
        public static final int Widget_Compat_NotificationActionText = 2131755452;
        public static final int Widget_Design_AppBarLayout = 2131755453;
        public static final int Widget_Design_BottomNavigationView = 2131755454;
        public static final int Widget_Design_BottomSheet_Modal = 2131755455;
        public static final int Widget_Design_CollapsingToolbar = 2131755456;
        public static final int Widget_Design_CoordinatorLayout = 2131755457;
        public static final int Widget_Design_FloatingActionButton = 2131755458;
        public static final int Widget_Design_NavigationView = 2131755459;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 2131755460;
        public static final int Widget_Design_Snackbar = 2131755461;
        public static final int Widget_Design_TabLayout = 2131755462;
        public static final int Widget_Design_TextInputLayout = 2131755463;
        /**
         * Lowercase names such as bottomMenuAnim close StyleIds, because each lowercase letter
         * sorts above the uppercase letters that begin the earlier names. Their values, from
         * 2131755464 upward, are also the highest in the group.
         */
        public static final int bottomMenuAnim = 2131755464;
        public static final int colorProgressBarHorizontal = 2131755465;
        public static final int custom_dialog2 = 2131755466;
        public static final int picker_view_scale_anim = 2131755467;
        public static final int picker_view_slide_anim = 2131755468;
        /**
         * ument_asstst holds 2131755472, the largest number in StyleIds and in the whole outer
         * class. It is 4 above picker_view_slide_anim at 2131755468.
         */
        public static final int ument_asstst = 2131755472;

        static {
            // Assigns the only blank final in StyleIds when that class initializes. A source-level
            // read of any StyleIds constant does not run this block. A read of
            // Dialog_Bottom_Translucent, or another action that initializes StyleIds, does.
            Dialog_Bottom_Translucent = 2131755203;
        }
    }

    /**
     * Groups the values from 2131427328 to 2131427601, the band above ViewIds and below StringIds,
     * with dialog_update as its one blank final. All names here are lowercase, so declaration
     * order is plain alphabetical order, with the underscore sorting just before the letters.
     */
    public static final class LayoutIds {
        /**
         * abc_action_bar_title_item takes 2131427328, the lowest number in LayoutIds. The abc_
         * layouts that follow run without a gap to abc_select_dialog_material at 2131427353, which
         * makes 26 consecutive values.
         */
        public static final int abc_action_bar_title_item = 2131427328;
        public static final int abc_action_bar_up_container = 2131427329;
        public static final int abc_action_menu_item_layout = 2131427330;
        public static final int abc_action_menu_layout = 2131427331;
        public static final int abc_action_mode_bar = 2131427332;
        public static final int abc_action_mode_close_item_material = 2131427333;
        public static final int abc_activity_chooser_view = 2131427334;
        public static final int abc_activity_chooser_view_list_item = 2131427335;
        public static final int abc_alert_dialog_button_bar_material = 2131427336;
        public static final int abc_alert_dialog_material = 2131427337;
        public static final int abc_alert_dialog_title_material = 2131427338;
        public static final int abc_dialog_title_material = 2131427339;
        public static final int abc_expanded_menu_layout = 2131427340;
        public static final int abc_list_menu_item_checkbox = 2131427341;
        public static final int abc_list_menu_item_icon = 2131427342;
        public static final int abc_list_menu_item_layout = 2131427343;
        public static final int abc_list_menu_item_radio = 2131427344;
        public static final int abc_popup_menu_header_item_layout = 2131427345;
        public static final int abc_popup_menu_item_layout = 2131427346;
        public static final int abc_screen_content_include = 2131427347;
        public static final int abc_screen_simple = 2131427348;
        public static final int abc_screen_simple_overlay_action_mode = 2131427349;
        public static final int abc_screen_toolbar = 2131427350;
        public static final int abc_search_dropdown_item_icons_2line = 2131427351;
        public static final int abc_search_view = 2131427352;
        public static final int abc_select_dialog_material = 2131427353;
        /**
         * After the abc_ run the values jump from 2131427353 to act_capture at 2131427358, then to
         * activity_camera at 2131427387, a skip of 29. A layout's number cannot be predicted from
         * its neighbours.
         */
        public static final int act_capture = 2131427358;
        public static final int activity_camera = 2131427387;
        public static final int activity_camera2 = 2131427388;
        public static final int app_bar = 2131427411;
        public static final int design_bottom_navigation_item = 2131427418;
        public static final int design_bottom_sheet_dialog = 2131427419;
        public static final int design_layout_snackbar = 2131427420;
        public static final int design_layout_snackbar_include = 2131427421;
        public static final int design_layout_tab_icon = 2131427422;
        public static final int design_layout_tab_text = 2131427423;
        public static final int design_layout_topsnackbar = 2131427424;
        public static final int design_layout_topsnackbar_include = 2131427425;
        public static final int design_menu_item_action_area = 2131427426;
        public static final int design_navigation_item = 2131427427;
        public static final int design_navigation_item_header = 2131427428;
        public static final int design_navigation_item_separator = 2131427429;
        public static final int design_navigation_item_subheader = 2131427430;
        public static final int design_navigation_menu = 2131427431;
        public static final int design_navigation_menu_item = 2131427432;
        public static final int design_text_input_password_icon = 2131427433;
        public static final int dialog_agreement_common = 2131427434;
        public static final int dialog_points_success = 2131427440;
        public static final int dialog_single_select = 2131427441;
        /**
         * Declared blank and set to 2131427442 in the static block at the end of LayoutIds. It
         * sits between dialog_single_select at 2131427441 and dialog_update_download at
         * 2131427443, so these three adjacent numbers mix two constants with one field assigned at
         * run time. dialog_update_download sorts right after this name because it shares the same
         * letters and then adds an underscore.
         */
        public static final int dialog_update;
        public static final int dialog_update_download = 2131427443;
        public static final int divider_line = 2131427444;
        public static final int empty_layout = 2131427445;
        public static final int have_indicator_viewpager = 2131427460;
        public static final int include_pickerview_topbar = 2131427465;
        public static final int include_viewpager = 2131427466;
        public static final int item_dialog_single_select = 2131427475;
        public static final int item_moreservice_gridview = 2131427487;
        public static final int item_praise = 2131427494;
        public static final int item_simple_image_text = 2131427502;
        public static final int l_progress_dialog = 2131427510;
        public static final int layout_banner = 2131427511;
        public static final int layout_basepickerview = 2131427512;
        public static final int layout_empty_view = 2131427513;
        public static final int layout_recycler_body = 2131427515;
        public static final int layout_recycler_footer = 2131427516;
        public static final int layout_tv = 2131427520;
        public static final int material_dialog = 2131427521;
        /**
         * The fifteen notification_ layouts here hold 2131427522 to 2131427536 without a gap.
         * pick_unbindcar at 2131427537 continues the run directly.
         */
        public static final int notification_action = 2131427522;
        public static final int notification_action_tombstone = 2131427523;
        public static final int notification_media_action = 2131427524;
        public static final int notification_media_cancel_action = 2131427525;
        public static final int notification_template_big_media = 2131427526;
        public static final int notification_template_big_media_custom = 2131427527;
        public static final int notification_template_big_media_narrow = 2131427528;
        public static final int notification_template_big_media_narrow_custom = 2131427529;
        public static final int notification_template_custom_big = 2131427530;
        public static final int notification_template_icon_group = 2131427531;
        public static final int notification_template_lines_media = 2131427532;
        public static final int notification_template_media = 2131427533;
        public static final int notification_template_media_custom = 2131427534;
        public static final int notification_template_part_chronometer = 2131427535;
        public static final int notification_template_part_time = 2131427536;
        public static final int pick_unbindcar = 2131427537;
        public static final int pickerview_options = 2131427538;
        public static final int pickerview_time = 2131427539;
        public static final int select_dialog_item_material = 2131427559;
        public static final int select_dialog_multichoice_material = 2131427560;
        public static final int select_dialog_singlechoice_material = 2131427561;
        public static final int support_simple_spinner_dropdown_item = 2131427566;
        public static final int tab_indicator = 2131427567;
        public static final int toast_click = 2131427568;
        public static final int tooltip = 2131427571;
        public static final int trm_item_popup_menu_list = 2131427572;
        public static final int trm_popup_menu = 2131427573;
        public static final int view_alertdialog = 2131427579;
        public static final int view_auction_product = 2131427581;
        public static final int view_openpermission_dialog = 2131427592;
        public static final int view_order = 2131427593;
        public static final int view_simple_progress = 2131427600;
        /**
         * view_title, at 2131427601, is both the last declaration and the highest value in
         * LayoutIds. The top of the band stays at 2131427601 even though dialog_update is assigned
         * later in the file.
         */
        public static final int view_title = 2131427601;

        static {
            // Completes the only blank final in LayoutIds when the class initializes. Moving the
            // literal onto the declaration would make dialog_update a constant like its
            // neighbours. It could then be used as a case label, but 2131427442 would also be
            // copied into each class that uses it.
            dialog_update = 2131427442;
        }
    }
}
