/*
 * Holds fixed integer resource IDs in four nested holder classes: view IDs, layouts, images and
 * strings. Callers refer to them as Resources2.IdRes.x and the like, with no lookup. There are no
 * methods and no mutable state, and every field is a public static final int. Most fields get
 * their number in the declaration, so they are compile-time constants that get copied into calling
 * code. A few are blank finals that each holder's static block fills in. The four holders use
 * numeric bands that do not overlap, and some names recur across holders with different values, so
 * the holder must be named to pick one.
 */
package com.mitenex.webview;

/**
 * 资源 ID 引用
 */
public final class Resources2 {

	/**
	 * ID 引用
	 */
	public final static class IdRes {

		/**
		 * IdRes values start at 2131296257 here and rise to 2131297327 at year, all below the
		 * lowest LayoutRes value, 2131427328. This field and every other field set by a literal in
		 * its declaration is a compile-time constant. The number is copied into each class that
		 * reads it when that class is compiled. Changing a value here therefore has no effect on
		 * callers that are already compiled until they are rebuilt.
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
		public static final int actionbarLayoutId = 2131296287;
		public static final int actions = 2131296288;
		public static final int activity_chooser_view_content = 2131296289;
		/**
		 * This field is declared without an initializer, and the static block at the end of IdRes
		 * assigns it 2131296290. That puts it between activity_chooser_view_content (2131296289)
		 * and add (2131296291). As a blank final it is not a compile-time constant. Each read goes
		 * through the field and first triggers IdRes class initialization. Unlike its neighbours,
		 * it cannot be used as a switch case label or as an annotation value.
		 */
		public static final int activity_file_display;
		/**
		 * StringRes also declares add, with the unrelated value 2131689502. Statically importing
		 * both holders would make a bare add ambiguous, so the holder must be written out.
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

		/**
		 * No field in IdRes, whether set here or in the static block, holds 2131296301, the number
		 * between auto and banner_body. Neighbouring fields are not always one apart, so no value
		 * can be worked out by adding one to the field before it.
		 */
		public static final int banner_body = 2131296302;
		public static final int banner_content_root = 2131296303;
		public static final int banner_image = 2131296304;
		public static final int banner_image_only = 2131296305;
		public static final int banner_root = 2131296306;
		public static final int banner_text_container = 2131296307;
		public static final int banner_title = 2131296308;

		public static final int base_iv_empty = 2131296310;
		public static final int base_progress_wheel = 2131296311;
		public static final int base_tv_empty_message = 2131296312;
		public static final int beginning = 2131296313;
		public static final int blocking = 2131296315;
		public static final int bottom = 2131296316;
		public static final int bottom_empty_view = 2131296317;
		public static final int bottom_to_top = 2131296318;
		public static final int box_body = 2131296319;
		public static final int box_cancel = 2131296320;
		public static final int box_custom = 2131296321;
		public static final int box_list = 2131296322;

		public static final int bt_login = 2131296328;

		public static final int btnCancel = 2131296333;
		public static final int btnSubmit = 2131296334;
		public static final int btn_app_bar_back = 2131296335;
		public static final int btn_call_road_rescue = 2131296336;
		public static final int btn_cancel = 2131296337;
		public static final int btn_do_next = 2131296338;
		public static final int btn_done = 2131296339;
		public static final int btn_image_confirm = 2131296340;
		public static final int btn_image_rechose = 2131296341;
		public static final int btn_neg = 2131296343;
		public static final int btn_ok = 2131296344;
		public static final int btn_pos = 2131296345;
		public static final int btn_reload = 2131296346;

		public static final int butongyi = 2131296348;
		public static final int butt = 2131296349;
		public static final int buttonLayout = 2131296350;
		public static final int buttonPanel = 2131296351;

		public static final int cancel_action = 2131296352;
		public static final int card_view = 2131296353;
		/**
		 * cbLoopViewPager and cbLoopViewPagerId are two separate constants with consecutive
		 * values, 2131296354 and 2131296355. Both are plain ints, so the compiler accepts either
		 * one wherever the other was meant.
		 */
		public static final int cbLoopViewPager = 2131296354;
		public static final int cbLoopViewPagerId = 2131296355;
		public static final int cb_agreement = 2131296356;
		public static final int cb_check = 2131296357;
		public static final int cb_item_tag = 2131296358;
		public static final int center = 2131296359;

		public static final int chains = 2131296362;
		public static final int changing = 2131296363;
		public static final int checkView = 2131296364;
		public static final int checkbox = 2131296365;
		public static final int chronometer = 2131296369;

		public static final int collapseActionView = 2131296405;
		public static final int container = 2131296407;
		public static final int contentPanel = 2131296409;
		public static final int contentView = 2131296410;
		public static final int content_container = 2131296411;
		public static final int coordinator = 2131296412;

		public static final int crop_image = 2131296415;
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
		/**
		 * LayoutRes declares a field with this same name valued 2131427426, while this one is
		 * 2131296427. The holder named at the call site decides which number the caller gets.
		 */
		public static final int design_menu_item_action_area = 2131296427;
		public static final int design_menu_item_action_area_stub = 2131296428;
		public static final int design_menu_item_text = 2131296429;
		public static final int design_navigation_view = 2131296430;
		public static final int disableHome = 2131296433;
		public static final int done_cancel_bar = 2131296434;

		public static final int edit_query = 2131296436;
		public static final int end = 2131296438;
		public static final int end_padder = 2131296439;
		public static final int end_time = 2131296440;

		public static final int et_code_password = 2131296444;

		public static final int et_mobile = 2131296446;
		/**
		 * et_photo_code and et_photocode differ only by an underscore yet hold different values,
		 * 2131296448 and 2131296449. Either one compiles wherever an int is expected, so choosing
		 * the wrong one only shows up when the value is used.
		 */
		public static final int et_photo_code = 2131296448;
		public static final int et_photocode = 2131296449;
		public static final int et_search = 2131296450;

		public static final int expand_activities_button = 2131296458;
		public static final int expanded_menu = 2131296459;

		public static final int fill = 2131296460;
		public static final int fixed = 2131296464;
		public static final int fl_camera_preview = 2131296466;
		public static final int flashLightIv = 2131296467;
		public static final int flashLightLayout = 2131296468;
		public static final int flashLightTv = 2131296469;

		public static final int footer_bar = 2131296477;
		public static final int forever = 2131296478;
		public static final int fullWebView = 2131296482;

		public static final int ghost_view = 2131296483;
		public static final int glide_tag_id = 2131296485;

		public static final int highlight = 2131296488;
		public static final int home = 2131296489;
		public static final int homeAsUp = 2131296490;
		/**
		 * This is a blank final like activity_file_display. The static block assigns it
		 * 2131296493, between homeAsUp (2131296490) and horizontal (2131296494). Code that
		 * branches on this ID has to compare with if/else rather than a switch, because case
		 * labels need constant expressions.
		 */
		public static final int home_view_stub;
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
		public static final int image_view_image_select = 2131296514;
		public static final int imgRichpushBtnBack = 2131296516;
		public static final int imgView = 2131296517;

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
		public static final int iv_btn_delete = 2131296554;
		public static final int iv_camera_button = 2131296556;
		public static final int iv_check = 2131296557;
		public static final int iv_chose = 2131296558;

		public static final int iv_close = 2131296559;
		public static final int iv_cover = 2131296564;

		public static final int iv_folder_check = 2131296572;

		public static final int iv_icon = 2131296577;

		public static final int iv_line = 2131296587;
		public static final int iv_line2 = 2131296588;
		public static final int iv_line3 = 2131296589;
		public static final int iv_load_state = 2131296590;

		public static final int iv_msg = 2131296598;

		/**
		 * iv_photo_code and iv_photocode pair up the same way as the et_ fields. They are
		 * 2131296603 and 2131296604, one apart, with nothing but the underscore to tell them
		 * apart.
		 */
		public static final int iv_photo_code = 2131296603;
		public static final int iv_photocode = 2131296604;

		public static final int iv_quit = 2131296610;

		public static final int lLayout_bg = 2131296628;
		public static final int largeLabel = 2131296629;

		public static final int launch_product_query = 2131296630;
		public static final int layout_image_bottom_bar = 2131296631;
		public static final int layout_image_top_bar = 2131296632;
		public static final int layout_input = 2131296633;
		public static final int layout_version_2 = 2131296638;
		public static final int left = 2131296639;

		public static final int left_to_right = 2131296640;
		public static final int line = 2131296641;
		public static final int line1 = 2131296642;
		public static final int line3 = 2131296643;
		public static final int linear = 2131296644;
		public static final int listMode = 2131296645;
		public static final int listView = 2131296646;
		public static final int list_item = 2131296647;
		public static final int list_menu = 2131296648;

		public static final int ll_choice = 2131296661;
		public static final int ll_dir = 2131296666;

		public static final int loPageTurningPoint = 2131296701;

		public static final int lottie_layer_name = 2131296702;

		public static final int lv_single_select = 2131296703;
		/**
		 * mAppBar and mEmptyLayout are both blank finals and get 2131296704 and 2131296706 in the
		 * static block. No field in IdRes takes 2131296705, which lies between them. Reading
		 * either one is an ordinary static field access resolved at run time, not a number built
		 * into the caller.
		 */
		public static final int mAppBar;
		public static final int mEmptyLayout;

		public static final int mImageView = 2131296708;
		public static final int mMapView = 2131296709;
		public static final int mRecycleview = 2131296711;
		/**
		 * This blank final gets 2131296712 in the static block, between mRecycleview (2131296711)
		 * and mTouchImageView (2131296714).
		 */
		public static final int mSuperFileView;
		public static final int mTouchImageView = 2131296714;
		/**
		 * This blank final gets 2131296715, one above mTouchImageView. It is a separate field from
		 * webView (2131297321) and webview (2131297322) further down, and the three do not share a
		 * value.
		 */
		public static final int mWebView;

		public static final int margin = 2131296717;
		public static final int masked = 2131296719;
		public static final int masker = 2131296720;
		public static final int material_background = 2131296721;
		public static final int media_actions = 2131296722;
		public static final int menu_item_add_image = 2131296723;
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
		public static final int popLayoutId = 2131296758;
		public static final int preview_view = 2131296759;
		public static final int price = 2131296760;
		public static final int progress = 2131296761;
		public static final int progress_bar_image_select = 2131296762;
		public static final int progress_bar_parent = 2131296763;
		public static final int progress_circular = 2131296764;
		public static final int progress_dialog_message = 2131296765;
		public static final int progress_dialog_wheel = 2131296766;
		public static final int progress_horizontal = 2131296767;
		/**
		 * This blank final gets 2131296769, between progress_horizontal (2131296767) and
		 * pushPrograssBar (2131296770). IdRes has seven blank finals, and the static block sets
		 * all seven, each exactly once. The compiler checks this through definite assignment.
		 */
		public static final int progress_web;
		public static final int pushPrograssBar = 2131296770;
		public static final int push_notification_banner_icon = 2131296771;
		public static final int push_notification_banner_img = 2131296772;
		public static final int push_notification_banner_layout = 2131296773;
		public static final int push_notification_big_icon = 2131296774;
		public static final int push_notification_content = 2131296775;
		public static final int push_notification_content_one_line = 2131296776;
		public static final int push_notification_date = 2131296777;
		public static final int push_notification_dot = 2131296778;
		public static final int push_notification_fb_content = 2131296779;
		public static final int push_notification_fb_content_no_like1 = 2131296780;
		public static final int push_notification_fb_content_no_like2 = 2131296781;
		public static final int push_notification_fb_content_no_like3 = 2131296782;
		public static final int push_notification_fb_content_no_like4 = 2131296783;
		public static final int push_notification_for_bottom_margin = 2131296784;
		public static final int push_notification_header_expand = 2131296785;
		public static final int push_notification_header_neg_fb = 2131296786;
		public static final int push_notification_layout_lefttop = 2131296787;
		public static final int push_notification_layout_time = 2131296788;
		public static final int push_notification_main_layout = 2131296789;
		public static final int push_notification_null = 2131296790;
		public static final int push_notification_small_icon = 2131296791;
		public static final int push_notification_style_1 = 2131296792;
		public static final int push_notification_style_1_banner_icon = 2131296793;
		public static final int push_notification_style_1_big_icon = 2131296794;
		public static final int push_notification_style_1_content = 2131296795;
		public static final int push_notification_style_1_date = 2131296796;
		public static final int push_notification_style_1_main_layout = 2131296797;
		public static final int push_notification_style_1_title = 2131296798;
		public static final int push_notification_style_default = 2131296799;
		public static final int push_notification_sub_title = 2131296800;
		public static final int push_notification_title = 2131296801;
		public static final int push_root_view = 2131296802;

		public static final int quit = 2131296803;
		public static final int radial = 2131296804;
		public static final int radio = 2131296805;

		public static final int recycler_view_image_select = 2131296823;
		public static final int restart_preview = 2131296835;
		public static final int return_scan_result = 2131296836;
		public static final int right = 2131296837;
		public static final int right_icon = 2131296838;
		public static final int right_side = 2131296839;
		public static final int right_to_left = 2131296840;
		public static final int rl = 2131296841;
		public static final int rlRichpushTitleBar = 2131296842;
		/**
		 * root, at 2131296884, follows rlRichpushTitleBar at 2131296842, and no IdRes field holds
		 * any of the 41 numbers between them. The distance between neighbouring declarations
		 * carries no meaning for callers.
		 */
		public static final int root = 2131296884;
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

		public static final int socialize_image_view = 2131296921;
		public static final int socialize_text_view = 2131296922;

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
		public static final int text_view_error = 2131296981;
		public static final int textinput_counter = 2131296982;
		public static final int textinput_error = 2131296983;
		public static final int texture_camera_preview = 2131296984;
		public static final int time = 2131296985;
		public static final int timepicker = 2131296986;

		public static final int title = 2131296988;
		public static final int titleDividerNoCustom = 2131296989;
		public static final int title_split_line = 2131296990;
		public static final int title_template = 2131296991;
		public static final int tongyi = 2131296992;
		/**
		 * LayoutRes also declares toolbar, valued 2131427569, while this IdRes value is
		 * 2131296993. The holders' bands do not overlap, so a number taken from one holder never
		 * equals any value declared in another.
		 */
		public static final int toolbar = 2131296993;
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
		public static final int tvRichpushTitle = 2131297013;

		public static final int tvTitle = 2131297015;

		public static final int tv_address = 2131297021;

		public static final int tv_argement = 2131297032;

		public static final int tv_btn_cancel = 2131297040;

		public static final int tv_btn_get_code = 2131297043;

		public static final int tv_camera_hint = 2131297052;

		public static final int tv_city = 2131297059;

		public static final int tv_content = 2131297072;

		public static final int tv_des = 2131297078;

		public static final int tv_dir = 2131297082;

		public static final int tv_folder_name = 2131297096;

		public static final int tv_forget_pwd = 2131297097;

		public static final int tv_image_count = 2131297109;

		public static final int tv_load_state = 2131297128;

		public static final int tv_miaosu = 2131297136;

		public static final int tv_my_location = 2131297140;
		public static final int tv_my_location_address = 2131297141;
		public static final int tv_name = 2131297142;

		public static final int tv_provice = 2131297187;

		public static final int tv_receive_prize = 2131297192;

		public static final int tv_single_select = 2131297208;

		public static final int tv_thcity = 2131297219;

		public static final int tv_title = 2131297228;

		public static final int tv_xieyi = 2131297260;

		public static final int tv_yinsi = 2131297262;

		public static final int txt_msg = 2131297265;
		public static final int txt_title = 2131297266;

		public static final int umeng_back = 2131297267;
		public static final int umeng_del = 2131297268;
		public static final int umeng_image_edge = 2131297269;
		public static final int umeng_share_btn = 2131297270;
		public static final int umeng_share_icon = 2131297271;

		public static final int umeng_socialize_follow = 2131297272;
		public static final int umeng_socialize_follow_check = 2131297273;
		public static final int umeng_socialize_share_bottom_area = 2131297274;
		public static final int umeng_socialize_share_edittext = 2131297275;
		public static final int umeng_socialize_share_titlebar = 2131297276;
		public static final int umeng_socialize_share_word_num = 2131297277;

		public static final int umeng_socialize_titlebar = 2131297278;
		public static final int umeng_title = 2131297279;
		public static final int umeng_web_title = 2131297280;
		public static final int uniform = 2131297281;
		public static final int up = 2131297282;
		public static final int useLogo = 2131297285;
		public static final int v21 = 2131297286;
		public static final int vLine = 2131297287;
		public static final int vertical = 2131297289;
		public static final int view = 2131297290;
		public static final int viewPager = 2131297291;
		public static final int view_alpha = 2131297296;
		public static final int view_call_road_rescue = 2131297300;
		public static final int view_camera_dark0 = 2131297301;

		public static final int view_camera_dark1 = 2131297302;
		public static final int view_offset_helper = 2131297308;

		public static final int viewfinder_view = 2131297315;
		public static final int visible = 2131297317;
		public static final int weak = 2131297320;

		/**
		 * webView and webview differ only in letter case and hold consecutive values, 2131297321
		 * and 2131297322. Java names are case-sensitive, so both exist side by side, and a
		 * one-letter slip quietly selects the other ID.
		 */
		public static final int webView = 2131297321;
		public static final int webview = 2131297322;
		public static final int withText = 2131297323;
		public static final int wrap = 2131297324;
		public static final int wrap_content = 2131297325;
		public static final int wvPopwin = 2131297326;
		/**
		 * year, at 2131297327, is the highest value in IdRes. The seven numbers the static block
		 * assigns, 2131296290 to 2131296769, all fall inside the band the declarations already
		 * span.
		 */
		public static final int year = 2131297327;

		static {
			// This block runs once, when IdRes is first initialized, and assigns the blank finals
			// in textual order. Each must be assigned exactly once on this path or the class does
			// not compile. No initializer above may read one of them by simple name before this
			// point. Moving a value from here into its declaration would make it a compile-time
			// constant and change how callers bind to it.
			activity_file_display = 2131296290;
			home_view_stub = 2131296493;
			mAppBar = 2131296704;
			mEmptyLayout = 2131296706;
			mSuperFileView = 2131296712;
			mWebView = 2131296715;
			progress_web = 2131296769;
		}
	}

	/**
	 * 布局引用
	 */
	public final static class LayoutRes {

		/**
		 * LayoutRes values begin at 2131427328 and reach 2131427603 at wb_error. That band lies
		 * above every IdRes value and below every DrawableRes value. As in IdRes, the
		 * literal-initialized fields here are constants copied into callers at compile time.
		 */
		public final static int abc_action_bar_title_item = 2131427328;
		public final static int abc_action_bar_up_container = 2131427329;
		public final static int abc_action_menu_item_layout = 2131427330;
		public final static int abc_action_menu_layout = 2131427331;
		public final static int abc_action_mode_bar = 2131427332;
		public final static int abc_action_mode_close_item_material = 2131427333;
		public final static int abc_activity_chooser_view = 2131427334;
		public final static int abc_activity_chooser_view_list_item = 2131427335;
		public final static int abc_alert_dialog_button_bar_material = 2131427336;
		public final static int abc_alert_dialog_material = 2131427337;
		public final static int abc_alert_dialog_title_material = 2131427338;
		public final static int abc_dialog_title_material = 2131427339;
		public final static int abc_expanded_menu_layout = 2131427340;
		public final static int abc_list_menu_item_checkbox = 2131427341;
		public final static int abc_list_menu_item_icon = 2131427342;
		public final static int abc_list_menu_item_layout = 2131427343;
		public final static int abc_list_menu_item_radio = 2131427344;
		public final static int abc_popup_menu_header_item_layout = 2131427345;
		public final static int abc_popup_menu_item_layout = 2131427346;
		public final static int abc_screen_content_include = 2131427347;
		public final static int abc_screen_simple = 2131427348;
		public final static int abc_screen_simple_overlay_action_mode = 2131427349;
		public final static int abc_screen_toolbar = 2131427350;
		public final static int abc_search_dropdown_item_icons_2line = 2131427351;
		public final static int abc_search_view = 2131427352;
		public final static int abc_select_dialog_material = 2131427353;
		/**
		 * activity_camera jumps from 2131427353 to 2131427387. Several numbers in between belong
		 * to fields declared at the end of this holder: act_base_web (2131427355), act_capture
		 * (2131427358), act_file_display (2131427361) and act_image_rechose (2131427364).
		 */
		public final static int activity_camera = 2131427387;
		public final static int activity_camera2 = 2131427388;
		public final static int adapter_folder_list_item = 2131427410;
		public final static int app_bar = 2131427411;
		public final static int base_map_view = 2131427412;
		public final static int crop__activity_crop = 2131427416;
		public final static int crop__layout_done_cancel = 2131427417;

		/**
		 * The design_ layouts from here through design_text_input_password_icon run without a
		 * break from 2131427418 to 2131427433, one apart each. Most other stretches of the file
		 * have jumps.
		 */
		public final static int design_bottom_navigation_item = 2131427418;
		public final static int design_bottom_sheet_dialog = 2131427419;
		public final static int design_layout_snackbar = 2131427420;
		public final static int design_layout_snackbar_include = 2131427421;
		public final static int design_layout_tab_icon = 2131427422;
		public final static int design_layout_tab_text = 2131427423;
		public final static int design_layout_topsnackbar = 2131427424;
		public final static int design_layout_topsnackbar_include = 2131427425;

		public final static int design_menu_item_action_area = 2131427426;
		public final static int design_navigation_item = 2131427427;
		public final static int design_navigation_item_header = 2131427428;
		public final static int design_navigation_item_separator = 2131427429;
		public final static int design_navigation_item_subheader = 2131427430;
		public final static int design_navigation_menu = 2131427431;
		public final static int design_navigation_menu_item = 2131427432;
		public final static int design_text_input_password_icon = 2131427433;

		public final static int dialog_agreement_common = 2131427434;
		public final static int dialog_bottom_citycheck = 2131427435;
		public final static int dialog_bottom_menucheck = 2131427436;
		public final static int dialog_bottom_thcitycheck = 2131427437;

		public final static int dialog_photo_code = 2131427439;

		public final static int dialog_points_success = 2131427440;
		public final static int dialog_single_select = 2131427441;
		public final static int divider_line = 2131427444;
		public final static int empty_layout = 2131427445;

		public final static int have_indicator_viewpager = 2131427460;

		public final static int include_pickerview_topbar = 2131427465;
		public final static int include_viewpager = 2131427466;
		public final static int item_bottom_citycheck_ios = 2131427471;
		public final static int item_bottom_menucheck_ios = 2131427472;
		public final static int item_dialog_single_select = 2131427475;

		public final static int item_moreservice_gridview = 2131427487;
		public final static int item_poiitem = 2131427493;
		public final static int item_praise = 2131427494;


		public final static int item_simple_image_text = 2131427502;
		public final static int item_take_photo_image_select = 2131427503;
		public final static int jpush_inapp_banner = 2131427507;
		public final static int jpush_popwin_layout = 2131427508;
		public final static int jpush_webview_layout = 2131427509;
		public final static int l_progress_dialog = 2131427510;
		public final static int layout_banner = 2131427511;
		public final static int layout_basepickerview = 2131427512;
		public final static int layout_empty_view = 2131427513;

		public final static int layout_recycler_body = 2131427515;
		public final static int layout_recycler_footer = 2131427516;

		public final static int layout_tv = 2131427520;
		public final static int material_dialog = 2131427521;
		public final static int notification_action = 2131427522;
		public final static int notification_action_tombstone = 2131427523;
		public final static int notification_media_action = 2131427524;
		public final static int notification_media_cancel_action = 2131427525;
		public final static int notification_template_big_media = 2131427526;
		public final static int notification_template_big_media_custom = 2131427527;
		public final static int notification_template_big_media_narrow = 2131427528;

		public final static int notification_template_big_media_narrow_custom = 2131427529;
		public final static int notification_template_custom_big = 2131427530;
		public final static int notification_template_icon_group = 2131427531;
		public final static int notification_template_lines_media = 2131427532;
		public final static int notification_template_media = 2131427533;
		public final static int notification_template_media_custom = 2131427534;
		public final static int notification_template_part_chronometer = 2131427535;
		public final static int notification_template_part_time = 2131427536;
		public final static int pick_unbindcar = 2131427537;
		public final static int pickerview_options = 2131427538;
		public final static int pickerview_time = 2131427539;
		public final static int pop_folder = 2131427540;

		public final static int push_notification = 2131427542;
		public final static int push_notification_large = 2131427543;
		public final static int push_notification_middle = 2131427544;
		public final static int select_dialog_item_material = 2131427559;
		public final static int select_dialog_multichoice_material = 2131427560;
		public final static int select_dialog_singlechoice_material = 2131427561;
		public final static int socialize_share_menu_item = 2131427565;
		public final static int support_simple_spinner_dropdown_item = 2131427566;

		public final static int tab_indicator = 2131427567;
		public final static int toast_click = 2131427568;
		public final static int toolbar = 2131427569;
		public final static int tooltip = 2131427571;
		public final static int trm_item_popup_menu_list = 2131427572;
		public final static int trm_popup_menu = 2131427573;
		public final static int umeng_socialize_oauth_dialog = 2131427574;
		public final static int umeng_socialize_share = 2131427575;
		public final static int view_alertdialog = 2131427579;
		public final static int view_auction_product = 2131427581;
		public final static int view_openpermission_dialog = 2131427592;
		public final static int view_order = 2131427593;
		public final static int view_simple_progress = 2131427600;
		public final static int view_title = 2131427601;
		/**
		 * This wb_error (2131427603) and DrawableRes.wb_error (2131558630) share a name but not a
		 * value. The holder named at the call site decides which kind of resource number is
		 * passed.
		 */
		public final static int wb_error = 2131427603;
		/**
		 * act_base_web, act_file_display and fm_base_web are blank finals set in the static block
		 * below. Callers read them at run time through LayoutRes instead of having them copied in.
		 * The switch-label and annotation limits described for the IdRes blank finals apply to
		 * them too.
		 */
		public final static int act_base_web;
		public final static int act_file_display;
		public final static int fm_base_web;
		/**
		 * The act_ fields from here on are literal constants again, but they do not follow value
		 * order. act_capture is 2131427358, far below wb_error just above it. act_road_rescue
		 * (2131427380) is declared before act_login2 (2131427367) and act_mappoint (2131427370).
		 * Nothing reads these fields in sequence, so callers must not assume the list is sorted.
		 */
		public final static int act_capture = 2131427358;
		public final static int act_road_rescue = 2131427380;
		public final static int act_login2 = 2131427367;
		public final static int act_mappoint = 2131427370;
		public final static int act_take_photo_image_select = 2131427384;
		public final static int act_image_rechose = 2131427364;

		static {
			// These lines give act_base_web 2131427355, act_file_display 2131427361 and
			// fm_base_web 2131427447. The last one falls between empty_layout (2131427445) and
			// have_indicator_viewpager (2131427460). Each is a separate literal, so the order of
			// the three statements does not matter.
			act_base_web = 2131427355;
			act_file_display = 2131427361;
			fm_base_web = 2131427447;
		}
	}

	/**
	 * 图片引用
	 */
	public final static class DrawableRes {

		/**
		 * DrawableRes values run from 2131558400 here to 2131558631 at xiaoxitongzhi. That band is
		 * above all layout values and below all string values. Only common_ic_share in this holder
		 * is left to the static block.
		 */
		public final static int amap_through = 2131558400;
		public final static int amp_location_chose = 2131558401;
		public final static int camera_button = 2131558425;
		public final static int camera_button_pressed = 2131558426;
		public final static int checkbox_checked = 2131558428;
		public final static int checkbox_normal = 2131558429;
		public final static int common_ic_back = 2131558430;
		public final static int common_ic_clear = 2131558431;
		public final static int common_ic_launcher_re = 2131558432;
		/**
		 * This blank final gets 2131558433 in the static block, exactly between
		 * common_ic_launcher_re (2131558432) and common_net_error (2131558434). A caller reading
		 * it makes DrawableRes initialize first, which a caller reading the literal fields never
		 * needs.
		 */
		public final static int common_ic_share;
		public final static int common_net_error = 2131558434;
		public final static int common_no_data = 2131558435;
		public final static int empty_img = 2131558436;
		public final static int ic_delete = 2131558448;
		public final static int ic_deleteblack = 2131558449;
		public final static int ic_dialog_chech = 2131558450;
		public final static int ic_movement_cancle = 2131558459;
		public final static int ic_rate_star_small_half_16dp = 2131558462;
		public final static int ic_rate_star_small_off_16dp = 2131558463;
		public final static int ic_rate_star_small_on_16dp = 2131558464;
		public final static int ic_rescue_car = 2131558465;
		public final static int ic_user_header_empty = 2131558466;
		public final static int icon_alipay_commision = 2131558474;
		public final static int icon_apply_comision = 2131558476;
		public final static int icon_arrow_left = 2131558477;
		public final static int icon_call_phone_green = 2131558488;
		public final static int icon_checked = 2131558489;
		public final static int icon_definition = 2131558495;
		public final static int icon_dialog_close = 2131558496;
		public final static int icon_has_commision = 2131558503;
		public final static int icon_map_location = 2131558520;
		public final static int icon_map_nav = 2131558521;
		public final static int icon_menu_more = 2131558523;
		public final static int icon_mobile = 2131558538;
		public final static int icon_naviga = 2131558541;
		public final static int icon_oval_green_white = 2131558547;
		public final static int icon_oval_yellow_white = 2131558548;
		public final static int icon_password = 2131558549;
		public final static int icon_pic_default = 2131558554;
		public final static int icon_recharge_station = 2131558570;
		public final static int icon_rescue_map_car = 2131558572;
		public final static int icon_service_phone = 2131558576;
		public final static int icon_uncheck = 2131558596;
		public final static int icon_vcode = 2131558598;
		public final static int icon_view_search = 2131558599;
		public final static int icon_wait_commision = 2131558602;
		public final static int location_close = 2131558605;
		public final static int met_ic_clear = 2131558606;
		public final static int met_icon_search_delete = 2131558607;
		public final static int points_success_bg = 2131558618;
		public final static int points_success_logo = 2131558619;
		public final static int text_indicator = 2131558629;
		public final static int wb_error = 2131558630;
		public final static int xiaoxitongzhi = 2131558631;

		static {
			// This is the only blank final in DrawableRes. If another field here lost its
			// initializer, this block would have to assign that field too, or the holder would not
			// compile.
			common_ic_share = 2131558433;
		}
	}

	/**
	 * 字符串引用
	 */
	public final static class StringRes {

		/**
		 * StringRes values start at 2131689473, the top band of the four holders. Its highest
		 * number, 2131689758 for warm_tips, is still 15793889 below Integer.MAX_VALUE. Every value
		 * in the file is therefore a positive int that fits without overflow.
		 */
		public final static int abc_action_bar_home_description = 2131689473;
		public final static int abc_action_bar_up_description = 2131689474;
		public final static int abc_action_menu_overflow_description = 2131689475;
		public final static int abc_action_mode_done = 2131689476;
		public final static int abc_activity_chooser_view_see_all = 2131689477;
		public final static int abc_activitychooserview_choose_application = 2131689478;
		public final static int abc_capital_off = 2131689479;
		public final static int abc_capital_on = 2131689480;
		public final static int abc_font_family_body_1_material = 2131689481;
		public final static int abc_font_family_body_2_material = 2131689482;
		public final static int abc_font_family_button_material = 2131689483;
		public final static int abc_font_family_caption_material = 2131689484;
		public final static int abc_font_family_display_1_material = 2131689485;
		public final static int abc_font_family_display_2_material = 2131689486;
		public final static int abc_font_family_display_3_material = 2131689487;
		public final static int abc_font_family_display_4_material = 2131689488;
		public final static int abc_font_family_headline_material = 2131689489;
		public final static int abc_font_family_menu_material = 2131689490;
		public final static int abc_font_family_subhead_material = 2131689491;
		public final static int abc_font_family_title_material = 2131689492;
		public final static int abc_search_hint = 2131689493;
		public final static int abc_searchview_description_clear = 2131689494;
		public final static int abc_searchview_description_query = 2131689495;
		public final static int abc_searchview_description_search = 2131689496;
		public final static int abc_searchview_description_submit = 2131689497;
		public final static int abc_searchview_description_voice = 2131689498;
		public final static int abc_shareactionprovider_share_with = 2131689499;
		public final static int abc_shareactionprovider_share_with_application = 2131689500;
		public final static int abc_toolbar_collapse_description = 2131689501;
		public final static int add = 2131689502;
		public final static int app_name = 2131689509;
		public final static int appbar_scrolling_view_behavior = 2131689511;

		/**
		 * Between bottom_sheet_behavior (2131689517) and button_ok (2131689528), only 2131689527
		 * has a field. It belongs to burying_point_x5, which is declared and assigned at the end
		 * of StringRes.
		 */
		public final static int bottom_sheet_behavior = 2131689517;

		public final static int button_ok = 2131689528;


		public final static int cancel = 2131689530;
		public final static int character_counter_pattern = 2131689531;
		/**
		 * confirm is declared at the end of StringRes and takes 2131689537, the number right after
		 * complete. Numbers that look neighbouring can still be spread far apart in the source.
		 */
		public final static int complete = 2131689536;

		public final static int crop__cancel = 2131689545;
		public final static int crop__done = 2131689546;
		public final static int crop__pick_error = 2131689547;
		public final static int crop__saving = 2131689548;
		public final static int crop__wait = 2131689549;
		public final static int default_progressbar = 2131689550;
		public final static int error_null_cursor = 2131689561;
		public final static int filter_vcode = 2131689567;
		public final static int gallery = 2131689569;
		public final static int get_code = 2131689571;
		public final static int i_know = 2131689577;
		public final static int ip_all_images = 2131689593;
		public final static int ip_folder_image_count = 2131689594;
		public final static int jg_channel_name_p_default = 2131689595;
		public final static int jg_channel_name_p_high = 2131689596;
		public final static int jg_channel_name_p_low = 2131689597;
		public final static int jg_channel_name_p_min = 2131689598;
		public final static int limit_exceeded = 2131689600;

		public final static int msg_camera_framework_bug = 2131689615;
		public final static int msg_compress_failed = 2131689616;
		public final static int msg_crop_canceled = 2131689617;
		public final static int msg_crop_failed = 2131689618;

		public final static int net_error = 2131689621;
		public final static int next_notice = 2131689622;
		public final static int open_flash = 2131689626;
		public final static int password_toggle_content_description = 2131689633;
		public final static int path_password_eye = 2131689634;
		public final static int path_password_eye_mask_strike_through = 2131689635;
		public final static int path_password_eye_mask_visible = 2131689636;
		public final static int path_password_strike_through = 2131689637;
		public final static int photo_selected = 2131689643;
		public final static int photo_ver_code = 2131689644;
		public final static int pickerview_cancel = 2131689645;
		public final static int pickerview_day = 2131689646;
		public final static int pickerview_hours = 2131689647;
		public final static int pickerview_minutes = 2131689648;
		public final static int pickerview_month = 2131689649;
		public final static int pickerview_seconds = 2131689650;

		public final static int pickerview_submit = 2131689651;
		public final static int pickerview_year = 2131689652;
		public final static int please_wait = 2131689653;


		/**
		 * re_try, at 2131689665, follows please_wait at 2131689653, and no StringRes field holds
		 * any of the eleven numbers between them.
		 */
		public final static int re_try = 2131689665;
		public final static int receive_the_prize = 2131689666;


		public final static int save = 2131689675;

		public final static int scan_text = 2131689677;
		public final static int search_location = 2131689679;
		public final static int search_menu_title = 2131689680;
		public final static int setting_has_location_permissions = 2131689682;
		public final static int status_bar_notification_info_overflow = 2131689703;
		public final static int submit = 2131689705;

		public final static int tip_compress = 2131689717;
		public final static int tip_compress_failed = 2131689718;
		public final static int tip_no_camera = 2131689719;
		public final static int tip_permission_camera = 2131689720;
		public final static int tip_permission_camera_storage = 2131689721;
		public final static int tip_permission_storage = 2131689722;
		public final static int tip_type_not_image = 2131689723;
		/**
		 * This blank final gets 2131689727 in the static block, a few numbers above
		 * tip_type_not_image (2131689723). It sits here in name order, while the other three
		 * StringRes blank finals come last.
		 */
		public final static int title_content;

		public final static int todo = 2131689742;
		public final static int umeng_socialize_sharetodouban = 2131689743;
		public final static int umeng_socialize_sharetolinkin = 2131689744;
		public final static int umeng_socialize_sharetorenren = 2131689745;

		public final static int umeng_socialize_sharetosina = 2131689746;
		public final static int umeng_socialize_sharetotencent = 2131689747;
		public final static int umeng_socialize_sharetotwitter = 2131689748;

		public final static int viewfinderview_status_text1 = 2131689755;
		public final static int viewfinderview_status_text2 = 2131689756;

		/**
		 * warm_tips, burying_point_x5 and confirm are declared last and assigned in the static
		 * block. Unlike the literal fields above, they cannot label switch cases. Their
		 * declaration order does not match their value order, which does no harm because no
		 * initializer reads another field.
		 */
		public final static int warm_tips;
		public final static int burying_point_x5;
		public final static int confirm;

		static {
			// This block assigns the four StringRes blank finals in a different order from their
			// declarations: burying_point_x5 (2131689527), then confirm (2131689537),
			// title_content (2131689727) and warm_tips (2131689758). Each is a separate literal,
			// so reordering these statements changes no value.
			burying_point_x5 = 2131689527;
			confirm = 2131689537;
			title_content = 2131689727;
			warm_tips = 2131689758;
		}
	}
}
