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
import com.mitenex.qxdlife.activity.BookingActivity;
import com.mitenex.qxdlife.activity.MainActivity;
import com.mitenex.qxdlife.activity.ProductDetailActivity;
import com.mitenex.qxdlife.activity.RecommendActivity;
import com.mitenex.qxdlife.activity.ReportErrorActivity;
import com.mitenex.qxdlife.activity.SearchActivity;
import com.mitenex.qxdlife.activity.SearchResultActivity;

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

/** Home and shopping (issue 5): home and category tabs, search, product detail, booking, promotion kit, error report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest {

    private static final Context APP = RuntimeEnvironment.getApplication();

    /** A tap as a user makes it: the app's click throttle wants half a second between taps. */
    private static void tap(View v) {
        AppUi.pass(600);
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppUi.await(() -> true);
    }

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

    private static boolean shows(View root, String text) {
        return text(root, text) != null;
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = AppUi.nextStarted(from);
        for (int i = 0; i < 3 && intent != null && intent.getComponent() == null; i++) {
            intent = AppUi.nextStarted(from); // the main screen's permission request comes first
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return AppUi.open(intent);
    }

    private static MainActivity main() throws Exception {
        return AppUi.open(new Intent(APP, MainActivity.class));
    }

    private static ProductDetailActivity detail(Activity from, String id) throws Exception {
        ProductDetailActivity.openProductDetail(id);
        ProductDetailActivity detail = next(from, ProductDetailActivity.class);
        AppUi.await(() -> shows(detail.getWindow().getDecorView(), "老街火锅(黄浦店)"));
        return detail;
    }

    @After
    public void forgetRoutes() throws Exception {
        // ARouter keeps its route tables in statics across the tests' applications; each app's ARouter.init loads them again.
        java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        com.mitenex.common.model.User.logout(APP);
    }

    @Test
    public void homeTab() throws Exception {
        MainActivity main = main();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        AppUi.await(() -> shows(home, "商家入驻") && shows(home, "老街火锅"));
        AppUi.show(main, "home");
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());

        tap(home.findViewById(R.id.text_location));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_locations).getVisibility());
        AppUi.show(main, "home-cities");
        tap(text(home, "杭州市"));
        AppUi.await(() -> shows(home, "湖畔咖啡"));
        AppUi.show(main, "home-hangzhou");
        assertEquals("杭州", ((TextView) home.findViewById(R.id.text_location)).getText().toString());

        tap(text(home, "湖畔咖啡"));
        Intent toDetail = AppUi.nextStarted(main);
        assertEquals(ProductDetailActivity.class.getName(), toDetail.getComponent().getClassName());
    }

    @Test
    public void categoryTab() throws Exception {
        MainActivity main = main();
        FragmentTabHost tabs = main.findViewById(R.id.mFragmentTabHost);
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        AppUi.await(() -> true);
        View category = main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        AppUi.await(() -> shows(category, "双人火锅套餐"));
        AppUi.show(main, "category");
        tap(text(category, "智能排序"));
        AppUi.show(main, "category-sort");
        tap(text(category, "销量最多"));
        AppUi.await(() -> shows(category, "销量最多"));
        AppUi.show(main, "category-sold");
        tap(text(category, "100元代金券"));
        next(main, ProductDetailActivity.class);
    }

    @Test
    public void search() throws Exception {
        SearchActivity search = AppUi.open(new Intent(APP, SearchActivity.class));
        View root = search.getWindow().getDecorView();
        AppUi.await(() -> shows(root, "咖啡"));
        AppUi.show(search, "search");
        EditText field = search.findViewById(R.id.etSearch);
        field.setText("火锅");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = next(search, SearchResultActivity.class);
        AppUi.await(() -> shows(result.getWindow().getDecorView(), "麻辣锅底礼盒"));
        AppUi.show(result, "search-result");
        tap(text(result.getWindow().getDecorView(), "麻辣锅底礼盒"));
        next(result, ProductDetailActivity.class);

        tap(text(root, "咖啡"));
        next(search, SearchResultActivity.class);
        AppUi.show(search, "search-history");
        assertTrue(shows(search.findViewById(R.id.flowSearchHistory), "火锅"));
        tap(search.findViewById(R.id.tvDeleteRecord));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(text(confirm.getWindow().getDecorView(), "确认"));
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.flowSearchHistory)).getChildCount());
    }

    @Test
    public void productDetail() throws Exception {
        MainActivity main = main();
        AppUi.login("13800138000");
        ProductDetailActivity detail = detail(main, "101");
        AppUi.show(detail, "detail");
        tap(detail.findViewById(R.id.image_share));
        AppUi.show(detail, "detail-share");
        System.out.println("dialog " + AppUi.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        tap(detail.findViewById(R.id.rl_recommend));
        next(detail, RecommendActivity.class);
        tap(detail.findViewById(R.id.image_notice));
        next(detail, ReportErrorActivity.class);
    }

    @Test
    public void booking() throws Exception {
        MainActivity main = main();
        AppUi.login("13800138000");
        ProductDetailActivity detail = detail(main, "101");
        tap(detail.findViewById(R.id.rl_order));
        BookingActivity booking = next(detail, BookingActivity.class);
        View root = booking.getWindow().getDecorView();
        AppUi.show(booking, "booking");
        tap(booking.findViewById(R.id.iv_plus));
        tap(booking.findViewById(R.id.view_alipay));
        tap(booking.findViewById(R.id.tv_order_submit));
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        AppUi.show(booking, "booking-filled");
    }

    @Test
    public void recommend() throws Exception {
        MainActivity main = main();
        AppUi.login("13800138000");
        ProductDetailActivity detail = detail(main, "101");
        tap(detail.findViewById(R.id.rl_recommend));
        RecommendActivity kit = next(detail, RecommendActivity.class);
        AppUi.pass(1000);
        AppUi.await(() -> true);
        AppUi.show(kit, "recommend");
        tap(kit.findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) APP.getSystemService(Context.CLIPBOARD_SERVICE);
        System.out.println("clip " + clip.getPrimaryClip().getItemAt(0).getText());
        tap(kit.findViewById(R.id.tv_save));
        AppUi.await(() -> false);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportError() throws Exception {
        MainActivity main = main();
        ProductDetailActivity detail = detail(main, "101");
        tap(detail.findViewById(R.id.image_notice));
        ReportErrorActivity report = next(detail, ReportErrorActivity.class);
        tap(report.findViewById(R.id.tv_type_selected));
        AppUi.await(() -> false);
        tap(report.findViewById(R.id.tv_type_selected));
        Dialog types = ShadowDialog.getLatestDialog();
        System.out.println("types " + AppUi.texts(types.getWindow().getDecorView()));
        AppUi.show(report, "report");
    }
}
