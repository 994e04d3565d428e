/*
 * Exercises the home, category, points and mine tabs, search, product detail, booking, the
 * promotion kit and error reporting against the test backend. Rows the app builds at runtime are
 * found by their shown text rather than by id. The helpers form a chain: text finds a visible
 * TextView by its trimmed text, tap climbs to the nearest view with a click listener and clicks it
 * once the click throttle has been waited out, and next reads the next started intent, checks its
 * target and opens it. Some tests log in, and the @After hook logs out after every test, so login
 * state does not carry from one test into the next.
 */
package com.mitenex.qxdlife;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.juao.qxdpro.R;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.activity.BookingActivity;
import com.mitenex.qxdlife.activity.FeedBackActivity;
import com.mitenex.qxdlife.activity.MainActivity;
import com.mitenex.qxdlife.activity.MemberActivity;
import com.mitenex.qxdlife.activity.MyArrdessActivity;
import com.mitenex.qxdlife.activity.ProductDetailActivity;
import com.mitenex.qxdlife.activity.RecommendActivity;
import com.mitenex.qxdlife.activity.ReportErrorActivity;
import com.mitenex.qxdlife.activity.SearchActivity;
import com.mitenex.qxdlife.activity.SearchResultActivity;
import com.mitenex.qxdlife.fragment.CategoryChildFragment;
import com.mitenex.webview.QxdWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home and shopping: home and category tabs, search, product detail, booking, promotion kit, error report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A tap as a user makes it: the app's click throttle wants half a second between taps. */
    private static void tap(View v) {
        // The pass of 600 and the real 550 ms sleep both exceed half a second, so the throttle
        // accepts the tap whichever clock it reads.
        AppUi.pass(600);
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // text() returns the label itself, which usually has no listener. Climbing to the first
        // ancestor that has one clicks the whole row. The loop stops at the top of the view tree
        // if no ancestor has a listener, and then the root is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // The condition is true from the start, so the call is made for the settling work await
        // does, not to wait for a state.
        AppUi.await(() -> true);
    }

    /**
     * This is a depth-first search that returns the first match in child order. A view that is
     * INVISIBLE or GONE is skipped together with its whole subtree, so text inside a collapsed
     * panel is not found. It returns null when nothing matches.
     */
    private static View text(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Unlike text(), this search ignores visibility and returns the first EditText found
     * depth-first, or null.
     */
    private static EditText edit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shows(View root, String text) {
        return text(root, text) != null;
    }

    /**
     * A started intent without a component is an implicit request, such as the main screen's
     * permission request. Up to three such intents are skipped before the target class is
     * compared.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = AppUi.nextStarted(from);
        for (int i = 0; i < 3 && intent != null && intent.getComponent() == null; i++) {
            intent = AppUi.nextStarted(from); // the main screen's permission request comes first
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Robolectric only records a started intent, so opening it here is what actually creates
        // the next screen.
        return AppUi.open(intent);
    }

    private static MainActivity main() throws Exception {
        return AppUi.open(new Intent(app(), MainActivity.class));
    }

    /**
     * openProductDetail is static and starts the screen on its own. The caller passes the activity
     * on which that start is recorded. The shop name is awaited here, but the result of that wait
     * is not asserted.
     */
    private static ProductDetailActivity detail(Activity from, String id) throws Exception {
        ProductDetailActivity.openProductDetail(id);
        ProductDetailActivity detail = next(from, ProductDetailActivity.class);
        AppUi.await(() -> shows(detail.getWindow().getDecorView(), "老街火锅(黄浦店)"));
        return detail;
    }

    /** The category tab, once its first tab lists products. */
    private static View categoryTab(MainActivity main) {
        FragmentTabHost tabs = main.findViewById(R.id.mFragmentTabHost);
        // Index 1 is the category tab. Clicking its indicator replaces the fragment in
        // main_container.
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        AppUi.await(() -> true);
        View category = main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        // The category screen counts as ready only once its first tab lists this product.
        assertTrue(AppUi.await(() -> shows(category, "双人火锅套餐")));
        return category;
    }

    @After
    public void logout() {
        // Logging out here keeps a login made by one test from carrying into the next.
        com.mitenex.common.model.User.logout(app());
    }

    @Test
    public void homeTab() throws Exception {
        MainActivity main = main();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        // Both the entry text and a shop name must appear, which shows that the static part and
        // the loaded list have both arrived.
        assertTrue(AppUi.await(() -> shows(home, "商家入驻") && shows(home, "老街火锅")));
        AppUi.show(main, "home");
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertTrue(home.findViewById(R.id.home_banner).getVisibility() == View.VISIBLE && shows(home, "电影"));

        // Tapping the location label opens the city panel, and picking Hangzhou reloads the home
        // with that city's shops.
        tap(home.findViewById(R.id.text_location));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_locations).getVisibility());
        tap(text(home, "杭州市"));
        // A shop from the new city appears and the earlier shop disappears, which shows the list
        // was replaced rather than extended.
        assertTrue(AppUi.await(() -> shows(home, "湖畔咖啡") && !shows(home, "老街火锅")));
        AppUi.show(main, "home-hangzhou");
        // The label shows the city without the final character of the name tapped in the panel.
        assertEquals("杭州", ((TextView) home.findViewById(R.id.text_location)).getText().toString());

        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        // autoRefresh(0) starts a pull-to-refresh with no delay. The wait that follows requires
        // the layout to return to RefreshState.None with the content back.
        refresh.autoRefresh(0);
        AppUi.pass(1000);
        assertTrue(AppUi.await(() -> refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None && shows(home, "商家入驻")));

        tap(text(home, "湖畔咖啡"));
        next(main, ProductDetailActivity.class);
    }

    @Test
    public void categoryTab() throws Exception {
        MainActivity main = main();
        View category = categoryTab(main);
        AppUi.show(main, "category");
        View row = text(category, "双人火锅套餐");
        // The matched text sits inside a row, and climbing parents reaches the SuperRecyclerView
        // that wraps the real RecyclerView.
        while (!(row instanceof SuperRecyclerView)) {
            row = (View) row.getParent();
        }
        android.support.v7.widget.RecyclerView list = ((SuperRecyclerView) row).getRecyclerView();
        // The first page holds ten items. Scrolling far past the end loads the next page, and the
        // count reaching twelve means that page added two.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        assertTrue(AppUi.await(() -> list.getAdapter().getItemCount() == 12));
        tap(text(category, "智能排序"));
        tap(text(category, "销量最多"));
        // Sorting by sales reloads the list, and the first product listed before is no longer
        // shown.
        assertTrue(AppUi.await(() -> shows(category, "销量最多") && !shows(category, "双人火锅套餐")));
        AppUi.show(main, "category-sold");

        tap(text(category, "全部"));
        tap(text(category, "咖啡甜品"));
        // Choosing the coffee-and-dessert type narrows the list to that type, so a voucher from
        // another type is gone.
        assertTrue(AppUi.await(() -> shows(category, "芝士蛋糕") && !shows(category, "100元代金券")));
        tap(text(category, "芝士蛋糕"));
        next(main, ProductDetailActivity.class);
    }

    @Test
    public void categoryTypeStaysOnItsPage() throws Exception {
        MainActivity main = main();
        View category = categoryTab(main);
        tap(text(category, "全部"));
        tap(text(category, "咖啡甜品"));
        assertTrue(AppUi.await(() -> shows(category, "芝士蛋糕")));
        tap(text(category, "休闲"));
        View leisure = null;
        // If several child fragments have parent id 2, the last one in the manager's list is kept.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryChildFragment && "2".equals(((CategoryChildFragment) f).getParentId())) {
                leisure = f.getView();
            }
        }
        // The lambdas below need an effectively final variable, and leisure is reassigned in the
        // loop, so it is copied here.
        View page = leisure;
        assertTrue(AppUi.await(() -> shows(page, "2D电影票")));
        tap(text(page, "智能排序"));
        tap(text(page, "销量最多"));
        // the type picked on the food page is not asked for on this one
        assertTrue(AppUi.texts(page).toString(), AppUi.await(() -> shows(page, "2D电影票") && !shows(page, "暂无数据")));
    }

    @Test
    public void navEntriesAndBannersOfHomeAndPointsOpenTheirScreens() throws Exception {
        AppUi.login("13800138000");
        MainActivity main = main();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        assertTrue(AppUi.await(() -> shows(home, "会员") && shows(home, "美食")));
        // Each nav entry opens its own screen: the member entry opens MemberActivity, and the food
        // entry opens the web screen with the backend page as web_url.
        tap(text(home, "会员"));
        next(main, MemberActivity.class);
        tap(text(home, "美食"));
        assertEquals(TestAppContext.backend() + "h5/food.html", next(main, QxdWebActivity.class).getIntent().getStringExtra("web_url"));
        // The banner's image view carries the tap, and this banner also leads to the member
        // screen.
        tap(home.findViewById(R.id.home_banner).findViewById(R.id.iv));
        next(main, MemberActivity.class);

        FragmentTabHost tabs = main.findViewById(R.id.mFragmentTabHost);
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        AppUi.await(() -> true);
        View points = main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        // The points banner is a RecyclerView nested under point_banner. Its children are read
        // only after at least one exists.
        android.support.v7.widget.RecyclerView pages = AppUi.findFirst(points.findViewById(R.id.point_banner), android.support.v7.widget.RecyclerView.class);
        assertTrue(AppUi.await(() -> pages.getChildCount() > 0));
        pages.scrollToPosition(pages.getChildAdapterPosition(pages.getChildAt(0)) + 1); // the second banner
        AppUi.await(() -> true);
        // After the scroll, the first laid-out child is taken as the second banner, whose tap
        // opens agreement/jfgz.html in the web screen.
        tap(pages.getChildAt(0).findViewById(R.id.iv));
        assertEquals(TestAppContext.backend() + "agreement/jfgz.html", next(main, QxdWebActivity.class).getIntent().getStringExtra("web_url"));
    }

    @Test
    public void tabsKeepTheirScreensAndPagersAcrossSwitches() throws Exception {
        AppUi.login("13800138000");
        MainActivity main = main();
        FragmentTabHost tabs = main.findViewById(R.id.mFragmentTabHost);
        View home = main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        assertTrue(AppUi.await(() -> shows(home, "老街火锅")));
        android.support.v4.view.ViewPager pager = home.findViewById(R.id.viewpager);
        // Moving the home pager to its second page gives a state that a recreated fragment would
        // lose.
        pager.setCurrentItem(1);
        AppUi.pass(1000);
        AppUi.await(() -> true);
        // These texts are captured with the pager on page two and compared after the round trip,
        // to show the home content was not rebuilt.
        List<String> shown = AppUi.texts(home);
        View category = categoryTab(main);
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        AppUi.await(() -> true);
        View points = main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        assertTrue(AppUi.await(() -> shows(points, "蓝牙耳机")));
        tabs.getTabWidget().getChildTabViewAt(3).performClick();
        AppUi.await(() -> true);
        View mine = main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        assertTrue(AppUi.await(() -> main.findViewById(R.id.tv_user_name) != null));

        tabs.getTabWidget().getChildTabViewAt(0).performClick();
        AppUi.await(() -> true);
        // Reference equality on the View shows the fragment's view was kept across the switches
        // instead of being created again.
        assertTrue(home == main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView());
        AppUi.show(main, "home-again");
        // The pager is still on index 1 after the round trip.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(shown, AppUi.texts(home));
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        AppUi.await(() -> true);
        assertTrue(category == main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView());
        AppUi.show(main, "category-again");
        assertTrue(shows(category, "双人火锅套餐"));
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        AppUi.await(() -> true);
        assertTrue(shows(points, "蓝牙耳机"));
        tabs.getTabWidget().getChildTabViewAt(3).performClick();
        AppUi.await(() -> true);
        assertTrue(mine == main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView());
    }

    @Test
    public void searchWithTwoPagesShowsBoth() throws Exception {
        SearchActivity search = AppUi.open(new Intent(app(), SearchActivity.class));
        EditText field = search.findViewById(R.id.etSearch);
        field.setText("美食");
        // Calling onEditorAction with IME_ACTION_SEARCH follows the same path as the keyboard's
        // search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = next(search, SearchResultActivity.class);
        android.support.v7.widget.RecyclerView list = ((SuperRecyclerView) result.findViewById(R.id.reclcleview)).getRecyclerView();
        // The adapter can be null until the first result arrives, so that case is checked before
        // the count.
        assertTrue(AppUi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        list.scrollBy(0, 100000);
        // As in the category list, the second page adds two items to the first ten.
        assertTrue(AppUi.await(() -> list.getAdapter().getItemCount() == 12));
    }

    @Test
    public void categoryAreaFilter() throws Exception {
        View category = categoryTab(main());
        AppUi.pass(1000); // both the areas and the sub-categories have answered
        AppUi.await(() -> true);
        android.support.v7.widget.RecyclerView list = ((SuperRecyclerView) category.findViewById(R.id.recycler_products)).getRecyclerView();
        tap(text(category, "区域"));
        tap(text(category, "黄浦区"));
        // Filtering by that district leaves four products, one of them the late-night set for two.
        assertTrue(AppUi.await(() -> list.getAdapter().getItemCount() == 4 && shows(category, "夜宵双人餐")));
        // The district label now names the chosen district, and tapping it opens the area menu
        // again.
        tap(text(category, "黄浦区"));
        tap(text(category.findViewById(R.id.recycler_type), "全部")); // the choice outlives the screen
        // The screen's texts are the failure message, so a failing run shows what was on screen.
        assertTrue(AppUi.texts(category).toString(), AppUi.await(() -> list.getAdapter().getItemCount() == 10 && shows(category, "区域")));
    }

    @Test
    public void search() throws Exception {
        SearchActivity search = AppUi.open(new Intent(app(), SearchActivity.class));
        View root = search.getWindow().getDecorView();
        // The search screen shows a suggestion before any query is typed, and it is tapped later
        // as a second search.
        assertTrue(AppUi.await(() -> shows(root, "咖啡")));
        EditText field = search.findViewById(R.id.etSearch);
        field.setText("火锅");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = next(search, SearchResultActivity.class);
        assertTrue(AppUi.await(() -> shows(result.getWindow().getDecorView(), "麻辣锅底礼盒")));
        AppUi.show(result, "search-result");
        tap(text(result.getWindow().getDecorView(), "麻辣锅底礼盒"));
        next(result, ProductDetailActivity.class);

        tap(text(root, "咖啡"));
        next(search, SearchResultActivity.class);
        AppUi.show(search, "search-history");
        // History lists the newest search first: 火锅 was searched before 咖啡, so 咖啡 leads.
        assertEquals("[咖啡, 火锅]", AppUi.texts(search.findViewById(R.id.flowSearchHistory)).toString());
        tap(search.findViewById(R.id.tvDeleteRecord));
        // Clearing the history asks for confirmation in a dialog, and the list is emptied only
        // after 确认 is tapped.
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        // An empty history leaves the flow layout with no children.
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.flowSearchHistory)).getChildCount());
    }

    @Test
    public void productDetail() throws Exception {
        // Registering the package with the shadow package manager makes the share target count as
        // installed.
        shadowOf(app().getPackageManager()).installPackage(wechat());
        MainActivity main = main();
        AppUi.login("13800138000");
        ProductDetailActivity detail = detail(main, "101");
        View root = detail.getWindow().getDecorView();
        AppUi.show(detail, "detail");
        // The detail shows the product name, the refund tag and the shop address together.
        assertTrue(shows(root, "双人火锅套餐") && shows(root, "随时退") && shows(root, "徐汇区漕溪北路8号"));

        tap(detail.findViewById(R.id.image_share));
        View board = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(AppUi.findFirst(board, android.widget.GridLayout.class).getChildAt(0)); // WeChat, its label blank
        // The share goes through a chooser, so the intent the app built is the EXTRA_INTENT inside
        // the one that was started.
        Intent share = AppUi.nextStarted(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm", share.getPackage());
        // The shared text carries the product id and the logged-in user's invite code as query
        // parameters.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=101&inviteCode=QX1001"));

        assertTrue(AppUi.await(() -> bannerShows(detail, "img/p101.png")));
        // Picking a different combo in recycler_choices swaps the title and the banner pictures to
        // that combo's own.
        tap(text(detail.findViewById(R.id.recycler_choices), "100元代金券"));
        TextView title = detail.findViewById(R.id.tv_title_des);
        assertTrue(AppUi.await(() -> "100元代金券".equals(title.getText().toString())));
        assertTrue(AppUi.await(() -> bannerShows(detail, "img/p104.png"))); // the combo's own pictures

        tap(detail.findViewById(R.id.rl_recommend));
        next(detail, RecommendActivity.class);
        tap(detail.findViewById(R.id.image_notice));
        next(detail, ReportErrorActivity.class);
        tap(detail.findViewById(R.id.tab_im));
        next(detail, FeedBackActivity.class);
    }

    /** Whether the banner, as drawn, shows the stand-in's picture of this path (each one's colour comes from its name). */
    private static boolean bannerShows(Activity detail, String path) {
        View banner = detail.findViewById(R.id.viewPager_header);
        // createBitmap needs a laid-out banner, because it throws on a width or height of zero.
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(banner.getWidth(), banner.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        banner.draw(new android.graphics.Canvas(shot));
        // The expected colour takes the low 16 bits of the path's hashCode as a hue between 0 and
        // 1, with saturation 0.45 and brightness 0.85. getRGB packs it as ARGB, the same layout as
        // Android's getPixel.
        int shown = shot.getPixel(2, 2), expected = java.awt.Color.getHSBColor((path.hashCode() & 0xFFFF) / 65535f, 0.45f, 0.85f).getRGB();
        // Shifts 0, 8 and 16 compare blue, green and red, and alpha is ignored. Each channel may
        // differ by at most 8, which allows for rounding in drawing. The pixel at (2, 2) sits just
        // inside the top-left corner of the banner.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((shown >> shift & 0xFF) - (expected >> shift & 0xFF)) > 8) return false;
        }
        return true;
    }

    private static android.content.pm.PackageInfo wechat() {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.tencent.mm";
        return info;
    }

    @Test
    public void bookingWithReserveFieldsEndsAtThePaymentSdk() throws Exception {
        MainActivity main = main();
        AppUi.login("13800138000");
        ProductDetailActivity detail = detail(main, "101");
        tap(detail.findViewById(R.id.rl_order));
        BookingActivity booking = next(detail, BookingActivity.class);
        tap(booking.findViewById(R.id.iv_plus));
        // One tap on plus raises the quantity, and the member price line reads 188.10.
        assertTrue(shows(booking.getWindow().getDecorView(), "会员价：¥ 188.10"));
        tap(booking.findViewById(R.id.tv_order_submit));
        // Submitting with every field empty stops at the first check, the contact name.
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        ViewGroup rows = booking.findViewById(R.id.ll_info);
        // The values fill the reserve rows in order: contact, phone and time. The phone here has
        // ten digits and is rejected.
        String[] values = {"王悦", "1380013800", "周六晚上"};
        for (int i = 0; i < rows.getChildCount(); i++) {
            edit(rows.getChildAt(i)).setText(values[i]);
        }
        tap(booking.findViewById(R.id.tv_order_submit));
        assertEquals(app().getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        // Eleven digits pass the phone check, so submission goes on.
        edit(rows.getChildAt(1)).setText("13800138000");
        tap(booking.findViewById(R.id.tv_order_submit));
        // Submission gets as far as payment, whose error toast is the expected end, and the
        // booking screen stays open.
        assertTrue(AppUi.await(() -> "支付错误".equals(ShadowToast.getTextOfLatestToast())));
        AppUi.show(booking, "booking");
        assertTrue(!booking.isFinishing());
    }

    @Test
    public void bookingToAnAddressPickedFromTheList() throws Exception {
        MainActivity main = main();
        AppUi.login("13800138000");
        ProductDetailActivity.openProductDetail("105");
        ProductDetailActivity detail = next(main, ProductDetailActivity.class);
        AppUi.await(() -> shows(detail.getWindow().getDecorView(), "麻辣锅底礼盒"));
        tap(detail.findViewById(R.id.rl_order));
        BookingActivity booking = next(detail, BookingActivity.class);
        View root = booking.getWindow().getDecorView();
        // The booking starts with the user's existing address already filled in.
        assertTrue(AppUi.await(() -> shows(root, "上海市上海市黄浦区南京东路200号")));
        tap(booking.findViewById(R.id.cl_subscriber_address));
        Activity list = next(booking, MyArrdessActivity.class);
        Intent ask = list.getIntent();
        String hangzhou = "浙江省杭州市西湖区文三路5号";
        assertTrue(AppUi.await(() -> shows(list.getWindow().getDecorView(), hangzhou)));
        tap(text(list.getWindow().getDecorView(), hangzhou));
        // Robolectric does not hand a finished activity's result back to its caller. The list's
        // result code and intent are passed to the booking screen by hand, together with the
        // request intent that started the list.
        shadowOf(booking).receiveResult(ask, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(shows(root, hangzhou));
        tap(booking.findViewById(R.id.tv_order_submit));
        assertTrue(AppUi.await(() -> "支付错误".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void recommend() throws Exception {
        MainActivity main = main();
        AppUi.login("13800138000");
        ProductDetailActivity detail = detail(main, "101");
        tap(detail.findViewById(R.id.rl_recommend));
        RecommendActivity kit = next(detail, RecommendActivity.class);
        // The kit uses the device id, which is filled in asynchronously, so the wait ends once it
        // has been set.
        AppUi.await(() -> !"".equals(com.mitenex.common.CommonConfig.deviceId));
        AppUi.show(kit, "recommend");
        tap(kit.findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the promotion sentence with shop, combo and price on the clipboard.
        assertEquals("老街火锅【双人火锅套餐】仅需99元，快来抢购！", clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(kit.findViewById(R.id.tv_save));
        // The success toast names the Pictures directory.
        String saved = app().getString(R.string.toast_save_success, "Pictures");
        assertTrue(AppUi.await(() -> saved.equals(ShadowToast.getTextOfLatestToast())));
        // Saving writes three images to MediaStore, counted through the external images URI.
        assertEquals(3, app().getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());
    }

    @Test
    public void reportError() throws Exception {
        MainActivity main = main();
        ProductDetailActivity detail = detail(main, "101");
        tap(detail.findViewById(R.id.image_notice));
        ReportErrorActivity report = next(detail, ReportErrorActivity.class);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(report.findViewById(R.id.tv_type_selected));
        // The types dialog cannot open until the server has answered.
        assertTrue(before == ShadowDialog.getLatestDialog()); // the first tap only loads the types from the server
        // Each poll clicks again, since performClick returns true whenever a listener is set. The
        // wait ends on the first click that shows a new dialog.
        assertTrue(AppUi.await(() -> report.findViewById(R.id.tv_type_selected).performClick() && ShadowDialog.getLatestDialog() != before));
        View row = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "价格不符");
        // The climb reaches the AdapterView's direct child, so performItemClick receives the row
        // view and its real position.
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        android.widget.AdapterView<?> types = (android.widget.AdapterView<?>) row.getParent();
        types.performItemClick(row, types.getPositionForView(row), 0);
        assertEquals("价格不符", ((TextView) report.findViewById(R.id.tv_type_selected)).getText().toString());
        ((EditText) report.findViewById(R.id.edit_report_detail)).setText("团购价与店内不符");
        ((EditText) report.findViewById(R.id.edit_phone)).setText("13800138000");

        android.support.v7.widget.RecyclerView photos = report.findViewById(R.id.mRecyclerView);
        // The first cell of the photo list is the add cell, and tapping it opens the picker
        // dialog, which is then dismissed.
        tap(photos.getChildAt(0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // An 8 by 8 PNG written to the cache gives the picture a real file for both its path and
        // its compress path.
        java.io.File picture = new java.io.File(app().getCacheDir(), "shop.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.daldario.model.TImage image = com.daldario.model.TImage.of(picture.getPath(), com.daldario.model.TImage.FromType.OTHER);
        image.setCompressPath(picture.getPath());
        // takeSuccess is called as if the picker had returned this one image.
        report.takeSuccess(com.daldario.model.TResult.of(java.util.Collections.singletonList(image)));
        AppUi.await(() -> true);
        // One photo plus the add cell makes two items.
        assertEquals(2, photos.getAdapter().getItemCount());
        report.takeSuccess(com.daldario.model.TResult.of(java.util.Arrays.asList(image, image)));
        AppUi.await(() -> true);
        // One photo plus two more reaches three, so the count is three rather than four.
        assertEquals(3, photos.getAdapter().getItemCount()); // three photos at most, the add cell gone
        AppUi.show(report, "report");
        tap(report.findViewById(R.id.tv_commit));
        assertTrue(AppUi.await(report::isFinishing));
        // The server's last recorded report carries the type picked in the dialog.
        assertEquals("价格不符", TestAppContext.server().lastErrorReport().get("errorType").getAsString());
    }
}
