/*
 * Robolectric tests that drive the membership, VIP buying, VIP order, order list and payment
 * screens with a logged-in user. Each test reaches a screen the way the app does, by an ARouter
 * route or a screen's own start helper. started then drains the application's queue of started
 * Intents until it meets the wanted class, and open builds that Intent into a live screen and
 * records it in opened. Payment tests act as the WeChat app by calling onResp on the entry screen,
 * which posts the answer over EventBus to whichever paying screen is subscribed. After each test,
 * unsubscribe removes every recorded screen still registered, so no later test's answer reaches
 * it.
 */
package com.mitenex.qxdlife;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.juao.qxdpro.R;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.activity.BookingActivity;
import com.mitenex.qxdlife.activity.CodePreviewActivity;
import com.mitenex.qxdlife.activity.ExpressInfoActivity;
import com.mitenex.qxdlife.activity.MemberActivity;
import com.mitenex.qxdlife.activity.MyIntegralActivity;
import com.mitenex.qxdlife.activity.MyVipOrderActivity;
import com.mitenex.qxdlife.activity.OrderListActivity;
import com.mitenex.qxdlife.activity.PayResultActivity;
import com.mitenex.qxdlife.activity.PaySuccessActivity;
import com.mitenex.qxdlife.activity.ProductDetailActivity;
import com.mitenex.qxdlife.activity.QueryCodeActivity;
import com.mitenex.qxdlife.activity.VipBuyActivity;
import com.mitenex.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member tiers, buying VIP, VIP orders, orders with codes and courier, payment, logged in. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayJobsTest {

    /**
     * Every screen built through open during the current test. Screens built with AppUi.open or
     * Robolectric directly are not recorded, so unsubscribe never sees them.
     */
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void logIn() {
        // Runs before every test, so each screen below finds a session.
        AppUi.login("13800138000");
    }

    /**
     * Gathers every text shown in the screen's window, starting from its decor view.
     */
    private static List<String> texts(Activity a) {
        return AppUi.texts(a.getWindow().getDecorView());
    }

    /**
     * The lists here sit inside a SuperRecyclerView. The inner RecyclerView is the one that holds
     * the row views and the adapter the tests count.
     */
    private static RecyclerView rows(View root, int id) {
        return ((SuperRecyclerView) root.findViewById(id)).getRecyclerView();
    }

    /** Taps a view whose listener drops taps within 600 ms of real time of the last one (ScreenUtils.isRapidClick). */
    private static void tap(View v) throws InterruptedException {
        // 650 ms keeps a 50 ms margin over the 600 ms window, so a tap that comes right after an
        // earlier one in the same test is not dropped.
        Thread.sleep(650);
        v.performClick();
    }

    /** Follows an ARouter route as the app does, then opens the screen it started. */
    private <T extends Activity> T route(String path, String id, Class<T> screen) throws Exception {
        // The id goes in as a String extra even when it is null, as the member and VIP order
        // routes pass it.
        ARouter.getInstance().build(path).withString("id", id).navigation();
        return open(screen);
    }

    /** The next started screen of the given class (screens that other tests left subscribed may start others). */
    private static Intent started(Class<?> screen) {
        // A one-element array lets the lambda hand the found Intent back out, since a captured
        // local must be effectively final.
        Intent[] next = new Intent[1];
        assertTrue(screen.getSimpleName() + " started", AppUi.await(() -> {
            // Each getNextStartedActivity call removes one Intent from the queue. Intents of other
            // classes met on the way are therefore dropped for good, and null ends this check with
            // false.
            while ((next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next[0].getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        }));
        // After a successful await, this holds the Intent whose component class matched.
        return next[0];
    }

    private <T extends Activity> T open(Class<T> screen) throws Exception {
        T activity = AppUi.open(started(screen));
        opened.add(activity);
        return activity;
    }

    /** Screens that pay stay subscribed to EventBus until destroyed: let no other test's payment answer reach them. */
    @After
    public void unsubscribe() {
        // isRegistered is checked first, so only screens that are still subscribed get
        // unregistered; screens already destroyed during the test have left on their own.
        for (Activity a : opened) {
            if (EventBus.getDefault().isRegistered(a)) {
                EventBus.getDefault().unregister(a);
            }
        }
    }

    /**
     * Reaches the fragment for the given tab through the pager's adapter and uses the view that
     * fragment already has. It then waits until its order list shows at least one row, so callers
     * can read getChildAt(0) at once.
     */
    private static RecyclerView orderTab(OrderListActivity orders, int tab) {
        ViewPager pager = orders.findViewById(R.id.viewPager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        RecyclerView list = rows(page, R.id.recycler_orders);
        assertTrue(AppUi.await(() -> list.getChildCount() > 0));
        return list;
    }

    @Test
    public void memberTiersShowBenefitsPointsAndSlotsAndLeadToBuyingAndRecords() throws Exception {
        // The member route carries no id.
        MemberActivity member = route("/app/member", null, MemberActivity.class);
        assertTrue(AppUi.await(() -> texts(member).contains("会员加倍")));
        assertTrue(texts(member).containsAll(Arrays.asList("月卡会员", "￥20/月", "年卡会员", "￥199/年", "积分竞拍", "分享得积分")));
        assertTrue(((TextView) member.findViewById(R.id.tv_my_integral)).getText().toString().matches("我的积分: \\d+"));
        ViewGroup benefits = member.findViewById(R.id.ll_all_member);
        // The benefits row follows the selected tier: two entries on the first page, and three
        // once the pager moves to the second.
        assertEquals(2, benefits.getChildCount());
        ViewPager tiers = member.findViewById(R.id.view_pager);
        tiers.setCurrentItem(1);
        assertEquals(3, benefits.getChildCount());

        // Pages are matched by their tier name, not their position, and only the yearly tier's buy
        // button is clicked. The started VIP buying screen must then carry that tier's id, m2.
        for (int i = 0; i < tiers.getChildCount(); i++) {
            View page = tiers.getChildAt(i);
            if ("年卡会员".contentEquals(((TextView) page.findViewById(R.id.tv_member_name)).getText())) {
                page.findViewById(R.id.tv_buyvip).performClick();
            }
        }
        Intent buy = started(VipBuyActivity.class);
        assertEquals("m2", buy.getStringExtra("id"));
        // tap is used, not performClick, because these rows drop taps that come within 600 ms of
        // the last one.
        tap(member.findViewById(R.id.rl_goumai_jilu));
        started(MyVipOrderActivity.class);
        tap(member.findViewById(R.id.ll_integral1));
        started(MyIntegralActivity.class);
    }

    @Test
    public void buyingVipCreatesTheOrderAndEndsUnpaidThroughAlipaysFailure() throws Exception {
        // m2 is the yearly tier, whose total price must read 199.
        VipBuyActivity vip = route("/app/buyvip", "m2", VipBuyActivity.class);
        assertTrue(AppUi.await(() -> texts(vip).contains("年卡")));
        assertEquals("199", ((TextView) vip.findViewById(R.id.tv_all_price)).getText().toString());
        assertTrue(texts(vip).contains("生日礼"));
        ((CheckBox) vip.findViewById(R.id.checkbox_xieyi)).setChecked(true);
        tap(vip.findViewById(R.id.tv_pay_now));
        // The Alipay SDK has no Alipay to talk to here: it answers with an error code, on its own thread.
        assertTrue(AppUi.await(() -> "支付错误".equals(ShadowToast.getTextOfLatestToast())));
        // A failed payment leaves the buying screen open, so the order stays unpaid.
        assertFalse(vip.isFinishing());
    }

    @Test
    public void buyingNeedsTheAgreement() throws Exception {
        // The agreement box is left unchecked here.
        VipBuyActivity vip = route("/app/buyvip", "m1", VipBuyActivity.class);
        assertTrue(AppUi.await(() -> texts(vip).contains("月卡")));
        tap(vip.findViewById(R.id.tv_pay_now));
        // Waits for any toast to appear, then checks only how its text begins.
        assertTrue(AppUi.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请勾选"));
        assertFalse(vip.isFinishing());
    }

    @Test
    public void weChatPaidAnswerThroughTheEntryShowsTheResultThenTheVipOrders() throws Exception {
        VipBuyActivity vip = route("/app/buyvip", "m1", VipBuyActivity.class);
        assertTrue(AppUi.await(() -> texts(vip).contains("月卡")));
        ((CheckBox) vip.findViewById(R.id.checkbox_xieyi)).setChecked(true);
        // Choosing WeChat must clear the Alipay choice.
        tap(vip.findViewById(R.id.ll_wxpay));
        assertFalse(((CheckBox) vip.findViewById(R.id.checkbox_ali)).isChecked());
        tap(vip.findViewById(R.id.tv_pay_now));
        Thread.sleep(1000); // the order is created and the WeChat SDK asked (it refuses: no WeChat here)
        AppUi.await(() -> true);

        // The test plays WeChat: its answer reaches the entry screen, which posts it on EventBus.
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // The entry screen class is looked up by its simple name through AppUi.weChatEntry. A
        // PayResp with errCode 0 counts as paid.
        Robolectric.buildActivity(AppUi.<WXPayEntryActivity>weChatEntry("WXPayEntryActivity")).setup().get().onResp(paid);
        // The paid answer posted over EventBus makes the buying screen start the result screen and
        // finish itself.
        PayResultActivity shown = open(PayResultActivity.class);
        assertTrue(vip.isFinishing());
        // The result screen's check button leads on to the VIP orders.
        tap(shown.findViewById(R.id.tv_check_pay));
        started(MyVipOrderActivity.class);
    }

    @Test
    public void weChatCancelKeepsTheBuyingScreen() throws Exception {
        VipBuyActivity vip = route("/app/buyvip", "m1", VipBuyActivity.class);
        // No payment is started in this test: the buying screen only has to be subscribed when the
        // answer is posted.
        PayResp cancelled = new PayResp();
        // errCode -2 must produce the cancel toast and leave the buying screen open.
        cancelled.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
        AppUi.await(() -> true);
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void vipOrdersListThePaidMemberOrders() throws Exception {
        // The VIP order route carries no id.
        MyVipOrderActivity orders = route("/app/viporder", null, MyVipOrderActivity.class);
        RecyclerView list = rows(orders.getWindow().getDecorView(), R.id.mSuperRecyclerView);
        assertTrue(AppUi.await(() -> list.getChildCount() > 0));
        // Exactly one paid member order is expected. Its row's texts come in order: tier name, an
        // order number starting with M, then the amount paid.
        assertEquals(1, list.getAdapter().getItemCount());
        List<String> row = AppUi.texts(list.getChildAt(0));
        assertEquals("月卡会员", row.get(0));
        assertTrue(row.get(1).startsWith("订单号：M"));
        assertEquals("实付金额：￥20", row.get(2));
    }

    @Test
    public void ordersShowTheRedemptionCodesAsQrImages() throws Exception {
        // start takes the tab index as a string, and the list must open on that tab, index 1.
        OrderListActivity.start("1");
        OrderListActivity orders = open(OrderListActivity.class);
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
        View row = orderTab(orders, 1).getChildAt(0);
        // The first three texts of the row are the shop, the product and the cashback.
        assertEquals(Arrays.asList("老街火锅", "双人火锅套餐", "返现：¥4.95"), AppUi.texts(row).subList(0, 3));
        row.findViewById(R.id.tv_query_code).performClick();
        QueryCodeActivity codes = open(QueryCodeActivity.class);
        RecyclerView list = codes.findViewById(R.id.recycler_code);
        assertTrue(AppUi.await(() -> list.getChildCount() > 0));
        // The codes screen shows a heading with the count and the amount paid, then the holder's
        // name and phone.
        assertTrue(texts(codes).containsAll(Arrays.asList("共1张  实付 ¥ 99.00", "姓名：小悦", "手机号：13800138000")));
        View code = list.getChildAt(0);
        assertNotNull(((ImageView) code.findViewById(R.id.iv_code_pic)).getDrawable());
        // An unused code keeps its used mark invisible; usedCodesAreStruckThroughAndMarked checks
        // the other case.
        assertEquals(View.INVISIBLE, code.findViewById(R.id.iv_used).getVisibility());
        // The code number is read before the tap, because the preview must show the same number.
        String number = ((TextView) code.findViewById(R.id.tv_code)).getText().toString();
        code.findViewById(R.id.cl_bg).performClick();
        CodePreviewActivity preview = open(CodePreviewActivity.class);
        assertTrue(texts(preview).contains("券号：" + number));
        assertNotNull(((ImageView) preview.findViewById(R.id.iv_code)).getDrawable());
    }

    @Test
    public void usedCodesAreStruckThroughAndMarked() throws Exception {
        // Tab 2 holds an order whose first code has been used.
        OrderListActivity.start("2");
        OrderListActivity orders = open(OrderListActivity.class);
        orderTab(orders, 2).getChildAt(0).findViewById(R.id.tv_query_code).performClick();
        QueryCodeActivity codes = open(QueryCodeActivity.class);
        RecyclerView list = codes.findViewById(R.id.recycler_code);
        assertTrue(AppUi.await(() -> list.getChildCount() > 0));
        View code = list.getChildAt(0);
        assertEquals(View.VISIBLE, code.findViewById(R.id.iv_used).getVisibility());
        // The strike-through is a paint flag on the code's TextView, so it is tested by masking
        // with STRIKE_THRU_TEXT_FLAG.
        assertTrue((((TextView) code.findViewById(R.id.tv_code)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void courierOrdersShowTheCourierAndRowsOpenTheProduct() throws Exception {
        OrderListActivity.start("3");
        OrderListActivity orders = open(OrderListActivity.class);
        View row = orderTab(orders, 3).getChildAt(0);
        assertTrue(AppUi.texts(row).contains("查看物流"));
        // On courier orders, the same tv_query_code button opens the courier details instead of
        // the codes screen.
        row.findViewById(R.id.tv_query_code).performClick();
        ExpressInfoActivity express = open(ExpressInfoActivity.class);
        assertTrue(texts(express).containsAll(Arrays.asList("麻辣锅底礼盒", "快递公司：顺丰速运", "快递单号：SF1000000001")));
        // The rest of the row opens the product.
        row.findViewById(R.id.view_common_click).performClick();
        started(ProductDetailActivity.class);
    }

    @Test
    public void switchingToDistributionOrdersStartsAtTheirFirstPage() throws Exception {
        OrderListActivity.start("0");
        OrderListActivity orders = open(OrderListActivity.class);
        RecyclerView all = orderTab(orders, 0);
        // Scrolling far past the end makes the list load its next page, which grows the adapter to
        // 12 rows.
        all.scrollBy(0, 100_000);
        assertTrue(AppUi.await(() -> all.getAdapter().getItemCount() == 12));
        // tv_title_2 switches to the distribution orders in the same list. The count must drop to
        // 3, that list's first page, rather than add onto the 12 already shown.
        orders.findViewById(R.id.tv_title_2).performClick();
        assertTrue(AppUi.await(() -> all.getAdapter().getItemCount() == 3));
        // Distribution rows name the buyer with a masked phone number.
        assertTrue(AppUi.texts(all.getChildAt(0)).contains("购买人：阿杰 (1380***8001)"));
    }

    @Test
    public void weChatPaidBookingShowsPaySuccessThenTheOrders() throws Exception {
        // 101 is the product id; its order button opens the booking screen.
        ProductDetailActivity.openProductDetail("101");
        ProductDetailActivity product = open(ProductDetailActivity.class);
        assertTrue(AppUi.await(() -> texts(product).contains("双人火锅套餐")));
        product.findViewById(R.id.rl_order).performClick();
        BookingActivity booking = open(BookingActivity.class);

        PayResp paid = new PayResp();
        paid.errCode = 0;
        // The booking screen only needs to be subscribed: the paid answer must make it start the
        // pay success screen and finish.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        PaySuccessActivity success = open(PaySuccessActivity.class);
        assertTrue(booking.isFinishing());
        assertTrue(texts(success).contains("支付成功"));
        success.findViewById(R.id.tv_query_order).performClick();
        Intent orders = started(OrderListActivity.class);
        // The order list is asked to open on tab 0.
        assertEquals("0", orders.getStringExtra("index"));
    }
}
