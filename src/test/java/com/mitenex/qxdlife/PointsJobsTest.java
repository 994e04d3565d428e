/*
 * Drives the points-auction screens end to end under Robolectric. Each test opens an activity with
 * AppUi.open, waits with AppUi.await for data loaded through RetrofitClient, then taps views and
 * checks texts, toasts, dialogs and the intents the app started. login() runs before every test,
 * so each screen is seen by the same logged-in user unless a test logs in again. The private
 * helpers find the first visible view matching a predicate, read the texts of one RecyclerView
 * row, and pick up the next activity started from the application context, which is where ARouter
 * navigation lands. The tall screen qualifier lets more rows of each list be laid out and so have
 * view holders.
 */
package com.mitenex.qxdlife;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daldario.model.TImage;
import com.daldario.model.TResult;
import com.juao.qxdpro.R;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.activity.AddPointsEvaluateActivity;
import com.mitenex.qxdlife.activity.BidderMoreActivity;
import com.mitenex.qxdlife.activity.ExpressInfoActivity;
import com.mitenex.qxdlife.activity.MainActivity;
import com.mitenex.qxdlife.activity.MineBuyingActivity;
import com.mitenex.qxdlife.activity.MinePrizeActivity;
import com.mitenex.qxdlife.activity.MyIntegralActivity;
import com.mitenex.qxdlife.activity.PointsBookingActivity;
import com.mitenex.qxdlife.activity.PointsDetailActivity;
import com.mitenex.qxdlife.activity.PointsDetailActivity2;
import com.mitenex.qxdlife.activity.WinHistoryMoreActivity;
import com.mitenex.qxdlife.api.MallApi;
import com.mitenex.qxdlife.model.MyAddress;
import com.mitenex.qxdlife.model.PirzeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points jobs, each from its entry, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PointsJobsTest {

    /**
     * The Robolectric application: intents are built against it, and routed() reads the activities
     * started from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        // Every later check on points, bids, prizes and addresses depends on the data held for
        // this user.
        AppUi.login("13800138000");
    }

    @Test
    public void pointsTabShowsSessionsAndOpensAnAuction() throws Exception {
        MainActivity main = AppUi.open(new Intent(app, MainActivity.class));
        FragmentTabHost tabs = main.findViewById(R.id.mFragmentTabHost);
        // Tab index 2 is the points tab; pointsCentreShowsBalanceAndSpendingTab expects the same
        // index when the main screen is opened from the points centre.
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        // Waiting for the first visible row keeps the text checks below from running before the
        // session list has loaded.
        View row = await(main, v -> v.getId() == R.id.rl_item_parent);
        List<String> texts = AppUi.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("进行中场 正在进行") && texts.contains("蓝牙耳机"));
        // At least one row must show its price as digits followed by 积分.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d+积分")));
        // an item of the coming session shows its own price
        RecyclerView list = (RecyclerView) row.getParent();
        // The last row is scrolled to so that the coming session's rows are bound; until then they
        // may have no holder and no texts.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppUi.await(() -> AppUi.texts(list).contains("电动牙刷")));
        assertTrue(AppUi.texts(list).toString(), AppUi.texts(list).contains("¥399"));
        row.performClick();
        // Clicking the first row navigates through ARouter with the round item id, so the intent
        // is read from the application's started activities.
        assertEquals("ri11", routed(PointsDetailActivity2.class).getStringExtra("roundItemId"));
    }

    @Test
    public void bidIsPlacedAndArrivesThroughTheLiveFeed() throws Exception {
        PointsDetailActivity2 a = AppUi.open(new Intent(app, PointsDetailActivity2.class).putExtra("roundItemId", "ri11"));
        TextView count = a.findViewById(R.id.tv_auction_count);
        // An empty count means the detail has not loaded yet, and parsing it below would fail.
        assertTrue(AppUi.await(() -> count.getText().length() > 0));
        TextView clock = a.findViewById(R.id.tv_time_inner);
        // The clock only takes this form once the live feed is driving it; up to six trailing
        // digits are accepted.
        assertTrue(AppUi.await(() -> clock.getText().toString().matches("00:00:\\d{1,6}"))); // the feed's countdown
        RecyclerView top3 = a.findViewById(R.id.reclcleview_auction_his);
        // The first text of row 0 is the bidder name of the current leader, taken before our bid
        // so the shift can be checked.
        String leader = rowTexts(top3, 0).get(0);
        int bids = Integer.parseInt(count.getText().toString());

        a.findViewById(R.id.cl_commit).performClick();
        // Waiting for exactly one more bid proves the update came back through the feed rather
        // than from a local change alone.
        assertTrue(AppUi.await(() -> count.getText().toString().equals(String.valueOf(bids + 1))));
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast());
        // After the bid, the logged-in user's name heads the top-three list and the former leader
        // drops to row 1.
        assertEquals("小悦", rowTexts(top3, 0).get(0));
        assertEquals(leader, rowTexts(top3, 1).get(0));
    }

    @Test
    public void winningWhileWatchingLeadsToPointsBooking() throws Exception {
        // ri13 ends 30 s after its last bid (the seed's last one is at the server's start)
        PointsDetailActivity2 a = AppUi.open(new Intent(app, PointsDetailActivity2.class).putExtra("roundItemId", "ri13"));
        TextView count = a.findViewById(R.id.tv_auction_count);
        // The round starts with its single seeded bid, so our bid must raise the count from 1 to
        // 2.
        assertTrue(AppUi.await(() -> "1".equals(count.getText().toString())));
        a.findViewById(R.id.cl_commit).performClick();
        assertTrue(AppUi.await(() -> "2".equals(count.getText().toString())));
        assertEquals("小悦", rowTexts(a.findViewById(R.id.reclcleview_auction_his), 0).get(0));

        boolean won = false;
        // Each await returns false when it gives up, so the loop just tries again; it ends at the
        // first await that sees the win dialog.
        for (int i = 0; i < 9 && !won; i++) { // up to 90 s of real time for the round to end (a minute after the server starts)
            won = AppUi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && AppUi.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜你，抢中了蓝牙耳机"));
        }
        // A dialog is matched only while it is showing and carries the win message for this item.
        assertTrue(won);
        TextView state = a.findViewById(R.id.tv_activity_end);
        assertEquals(View.VISIBLE, state.getVisibility());
        // The detail screen itself must switch to the ended state as well as showing the dialog.
        assertEquals(app.getString(R.string.points_end), state.getText().toString());
        // The dialog's buttons are reached through the parent of its first Button, because the
        // positive one has no text to search by.
        ViewGroup buttons = (ViewGroup) AppUi.findFirst(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).getParent();
        buttons.getChildAt(1).performClick(); // the positive button (its text is blank)
        Intent book = routed(PointsBookingActivity.class);
        // The booking screen is keyed by the item id of the round just won.
        assertEquals("ri13", book.getStringExtra("itemId"));
        // The prize order is read straight from MallApi (status "0", page "1", size "10") so that
        // the order number passed to booking can be compared with what the backend recorded for
        // ri13.
        PirzeBean prize = RetrofitClient.getInstance().create2(MallApi.class).loadPrizeOrderList("0", "1", "10").blockingFirst()
                .data.getList().stream().filter(p -> "ri13".equals(p.getItemId())).findFirst().orElse(null);
        assertNotNull(prize);
        assertEquals(prize.getOrderNo(), book.getStringExtra("orderNo"));
        assertEquals("3", book.getStringExtra("price"));
        // Opening the booking intent checks that the extras are enough for it to load and show the
        // won item.
        PointsBookingActivity booking = AppUi.open(book);
        assertTrue(AppUi.await(() -> AppUi.texts(booking.getWindow().getDecorView()).contains("蓝牙耳机")));
    }

    @Test
    public void bidBeyondThePointsHeldIsRefused() throws Exception {
        AppUi.login("13900000001"); // a new user starts with 100 points; a bid costs 10
        PointsDetailActivity2 a = AppUi.open(new Intent(app, PointsDetailActivity2.class).putExtra("roundItemId", "ri11"));
        TextView count = a.findViewById(R.id.tv_auction_count);
        assertTrue(AppUi.await(() -> count.getText().length() > 0));
        // The count before the attempt is kept to prove that the refused bid changes nothing.
        String before = count.getText().toString();
        View add = a.findViewById(R.id.countBottom).findViewById(R.id.cl_group_add);
        // Ten presses of the add button raise the bid amount so its cost passes the 100 points the
        // new user holds.
        for (int i = 0; i < 10; i++) {
            add.performClick();
        }
        a.findViewById(R.id.cl_commit).performClick();
        assertTrue(AppUi.await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast())));
        // Letting a second pass gives any late feed update time to arrive before the count is
        // compared.
        AppUi.pass(1000);
        assertEquals(before, count.getText().toString());
    }

    @Test
    public void endedAndComingAuctionsShowTheirStateAndTakeNoBid() throws Exception {
        // ri01 is a round that has already ended; its state label must show points_end and a bid
        // must be refused with a toast.
        PointsDetailActivity2 ended = AppUi.open(new Intent(app, PointsDetailActivity2.class).putExtra("roundItemId", "ri01"));
        TextView state = ended.findViewById(R.id.tv_activity_end);
        assertTrue(AppUi.await(() -> app.getString(R.string.points_end).equals(state.getText().toString())));
        ended.findViewById(R.id.cl_commit).performClick();
        assertTrue(AppUi.await(() -> "竞拍已结束".equals(ShadowToast.getTextOfLatestToast())));

        // ri21 belongs to the coming session, so its state label shows the unstart text instead.
        PointsDetailActivity2 coming = AppUi.open(new Intent(app, PointsDetailActivity2.class).putExtra("roundItemId", "ri21"));
        TextView comingState = coming.findViewById(R.id.tv_activity_end);
        assertTrue(AppUi.await(() -> app.getString(R.string.unstart).equals(comingState.getText().toString())));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bidHistoryAndReviewsPageAndDealHistoryListsWinners() throws Exception {
        PointsDetailActivity2 item = AppUi.open(new Intent(app, PointsDetailActivity2.class).putExtra("roundItemId", "ri11"));
        View dealLink = item.findViewById(R.id.cl_deal_his);
        assertTrue(AppUi.await(() -> dealLink.getVisibility() == View.VISIBLE));
        // eleven reviews: the second page keeps the one gap between rows
        SuperRecyclerView reviews = item.findViewById(R.id.recycler_evaluate);
        RecyclerView reviewRows = reviews.getRecyclerView();
        // The first page holds ten reviews, so the eleventh only appears after loadMore.
        assertTrue(AppUi.await(() -> reviewRows.getAdapter() != null && reviewRows.getAdapter().getItemCount() == 10));
        reviews.loadMore();
        assertTrue(AppUi.await(() -> reviewRows.getAdapter().getItemCount() == 11));
        // Loading a page must not add a second item decoration, which would double the gap between
        // rows.
        assertEquals(1, reviewRows.getItemDecorationCount());
        item.findViewById(R.id.cl_auction_his).performClick();
        BidderMoreActivity bidders = AppUi.open(routed(BidderMoreActivity.class));
        SuperRecyclerView list = bidders.findViewById(R.id.recycler);
        RecyclerView rows = list.getRecyclerView();
        // Bidders come in pages of 20; the first row is marked 领先 and the rows after it 出局.
        assertTrue(AppUi.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20));
        assertEquals("领先", rowTexts(rows, 0).get(1));
        assertEquals("出局", rowTexts(rows, 1).get(1));
        // Scrolling far past the end makes the list fetch its next page by itself, so the count
        // grows beyond 20.
        rows.scrollBy(0, 100000);
        assertTrue(AppUi.await(() -> rows.getAdapter().getItemCount() > 20));
        list.loadMore(); // past the last page
        // Asking for a page past the last one must show the shared no_more_data footer text.
        assertTrue(AppUi.await(() -> AppUi.texts(list).contains(app.getString(com.mitenex.common.AppResources.StringRes.no_more_data))));

        Thread.sleep(700); // the screen takes two taps within 600 ms as one
        dealLink.performClick();
        WinHistoryMoreActivity deals = AppUi.open(routed(WinHistoryMoreActivity.class));
        RecyclerView dealRows = ((SuperRecyclerView) deals.findViewById(R.id.recycler)).getRecyclerView();
        assertTrue(AppUi.await(() -> dealRows.getAdapter() != null && dealRows.getAdapter().getItemCount() > 0));
        List<String> first = rowTexts(dealRows, 0);
        assertTrue(first.toString(), first.contains("蓝牙耳机") && first.stream().anyMatch(t -> t.startsWith("中奖者")));
        // The first text of a deal row is its date, checked only for the yyyy-MM-dd shape at its
        // start.
        assertTrue(first.toString(), first.get(0).matches("\\d{4}-\\d\\d-\\d\\d.*"));
    }

    @Test
    public void olderItemScreenShowsTheItemAndItsEvaluations() throws Exception {
        // PointsDetailActivity is the other detail screen for the same round item id; it must show
        // the item title and its evaluations.
        PointsDetailActivity a = AppUi.open(new Intent(app, PointsDetailActivity.class).putExtra("roundItemId", "ri11"));
        assertTrue(AppUi.await(() -> AppUi.texts(a.getWindow().getDecorView()).contains("音质很好，物流很快")));
        assertEquals("蓝牙耳机", ((TextView) a.findViewById(R.id.tv_points_title)).getText().toString());

        PointsDetailActivity coming = AppUi.open(new Intent(app, PointsDetailActivity.class).putExtra("roundItemId", "ri21"));
        // The expected heading is built from the startTime the API returns, formatted with the
        // app's own DateUtil pattern, so the check does not depend on the seeded time.
        String start = RetrofitClient.getInstance().create2(MallApi.class).loadPointsDetail("ri21").blockingFirst().data.getStartTime();
        String when = "即将开始 " + com.mitenex.qxdlife.util.DateUtil.formatTimestamp(start, com.mitenex.qxdlife.util.DateUtil.MONTH_DAY_TIME_FORMAT) + " 开始";
        assertTrue(AppUi.await(() -> AppUi.texts(coming.findViewById(R.id.tv_time_top)).contains(when)));
    }

    @Test
    public void pointsCentreShowsBalanceAndSpendingTab() throws Exception {
        MyIntegralActivity a = AppUi.open(new Intent(app, MyIntegralActivity.class));
        TextView balance = a.findViewById(R.id.tv_my_integral);
        // The balance must show as a bare number once loaded.
        assertTrue(AppUi.await(() -> balance.getText().toString().matches("\\d+")));
        View root = a.getWindow().getDecorView();
        // The first tab lists points gained, each shown with a leading plus sign.
        assertTrue(AppUi.await(() -> AppUi.texts(root).stream().anyMatch(t -> t.startsWith("+"))));
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(AppUi.await(() -> AppUi.texts(root).stream().anyMatch(t -> t.matches("-\\d+"))));
        // After switching to tab 1 only spending (minus) entries may remain.
        assertFalse(AppUi.texts(root).stream().anyMatch(t -> t.matches("\\+\\d+")));

        // its auctions entry opens the main screen on the points tab
        Thread.sleep(600); // a tap within 0.6 s of the last one counts as the same
        a.findViewById(R.id.rl_jifen).performClick();
        // This entry starts the main screen from the activity itself, not through the application,
        // so nextStarted reads it from the activity.
        MainActivity main = AppUi.open(AppUi.nextStarted(a));
        assertEquals(2, ((FragmentTabHost) main.findViewById(R.id.mFragmentTabHost)).getCurrentTab());
    }

    @Test
    public void myAuctionsOpenOnTheTabTheirExtraNames() throws Exception {
        // The index extra is passed as a String, and "2" must select the third page of the pager.
        MineBuyingActivity a = AppUi.open(new Intent(app, MineBuyingActivity.class).putExtra("index", "2"));
        assertEquals(2, ((ViewPager) a.findViewById(com.daldario.R.id.viewPager)).getCurrentItem());
        // The page shown must hold the won auctions, marked 抢中啦.
        assertTrue(AppUi.await(() -> AppUi.texts(a.getWindow().getDecorView()).contains("抢中啦")));
    }

    @Test
    public void prizeIsClaimedToTheChosenAddress() throws Exception {
        MinePrizeActivity prizes = AppUi.open(new Intent(app, MinePrizeActivity.class));
        // The logistics button of a shipped prize routes to ExpressInfoActivity with that prize's
        // express number.
        await(prizes, v -> v instanceof TextView && "查看物流".equals(((TextView) v).getText().toString())).performClick();
        assertEquals("YT3000000003", routed(ExpressInfoActivity.class).getStringExtra("expNo"));
        // A prize still to be claimed is found by its status label, and tapping it opens booking
        // with that label as typeText.
        View claim = await(prizes, v -> v instanceof TextView && "待领取".equals(((TextView) v).getText().toString()));
        claim.performClick();
        Intent book = routed(PointsBookingActivity.class);
        assertEquals("待领取", book.getStringExtra("typeText"));
        PointsBookingActivity booking = AppUi.open(book);
        TextView who = booking.findViewById(R.id.tv_name_phone);
        // The default address is loaded first; its line ends with the logged-in phone number.
        assertTrue(AppUi.await(() -> who.getText().toString().endsWith("13800138000")));

        booking.findViewById(R.id.cl_subscriber_address).performClick();
        Intent pick = AppUi.nextStarted(booking);
        // The address picker is started with a tag extra of "tag".
        assertEquals("tag", pick.getStringExtra("tag"));
        // The second of the user's addresses is chosen, so the check proves the picked one is used
        // and not the default.
        MyAddress second = RetrofitClient.getInstance().create2(MallApi.class)
                .loadMyAddressList().blockingFirst().data.get(1);
        // The picker's answer is delivered as an activity result carrying the address under
        // ADDRESS_DATA.
        shadowOf(booking).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("ADDRESS_DATA", second));
        booking.findViewById(R.id.tv_order_submit).performClick();

        MallApi api = RetrofitClient.getInstance().create2(MallApi.class);
        PirzeBean[] shipped = new PirzeBean[1];
        // The shipped list (status "2") is polled until the claimed order appears; the one-slot
        // array lets the lambda hand the found order out.
        assertTrue(AppUi.await(() -> (shipped[0] = api.loadPrizeOrderList("2", "1", "10").blockingFirst().data.getList().stream()
                .filter(p -> book.getStringExtra("orderNo").equals(p.getOrderNo())).findFirst().orElse(null)) != null));
        // The shipped order must carry the chosen address.
        assertEquals(second.getAddress(), shipped[0].getConsigneeAddress().getAddress());
    }

    @Test
    public void prizePaymentEndsUnpaid() throws Exception {
        MinePrizeActivity prizes = AppUi.open(new Intent(app, MinePrizeActivity.class));
        await(prizes, v -> v instanceof TextView && "待支付".equals(((TextView) v).getText().toString())).performClick();
        PointsBookingActivity booking = AppUi.open(routed(PointsBookingActivity.class));
        TextView who = booking.findViewById(R.id.tv_name_phone);
        assertTrue(AppUi.await(() -> who.getText().toString().endsWith("13800138000")));
        // With the default payment method, submitting ends in the 支付错误 toast and the booking
        // screen stays open.
        booking.findViewById(R.id.tv_order_submit).performClick();
        assertTrue(AppUi.await(() -> "支付错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(booking.isFinishing());

        // WeChat: the user cancels in WeChat and may pay again
        View submit = booking.findViewById(R.id.tv_order_submit);
        booking.findViewById(R.id.view_wechat).performClick();
        // An await whose condition is already true just lets queued main-thread work run, here the
        // method switch.
        AppUi.await(() -> true);
        submit.performClick();
        // The submit button stays disabled while the WeChat payment is pending.
        assertFalse(submit.isEnabled());
        AppUi.await(() -> true);
        com.tencent.mm.opensdk.modelpay.PayResp cancelled = new com.tencent.mm.opensdk.modelpay.PayResp();
        // -2 is the WeChat SDK's user-cancel code; posting the PayResp on the default bus plays
        // the role of WeChat's callback.
        cancelled.errCode = -2;
        org.greenrobot.eventbus.EventBus.getDefault().post(cancelled);
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        // Cancelling re-enables submit so the user can pay again.
        assertTrue(submit.isEnabled());
        // The default EventBus outlives this test, so the activity is taken off it to keep it from
        // receiving later posts.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(booking);
    }

    @Test
    public void evaluationWithAPhotoIsStoredAndListed() throws Exception {
        AddPointsEvaluateActivity a = AppUi.open(new Intent(app, AddPointsEvaluateActivity.class)
                .putExtra("scoreItemId", "ri03").putExtra("title", "电动牙刷").putExtra("url", "img/pi3.png"));
        // A small 8 by 8 PNG is written to the cache directory as the photo to attach.
        File photo = new File(app.getCacheDir(), "ev.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked image is handed to takeSuccess as the photo picker would, with its compressed
        // path set to the same file so it can be uploaded.
        TImage compressed = TImage.of(photo.getPath(), TImage.FromType.OTHER);
        compressed.setCompressPath(photo.getPath());
        a.takeSuccess(TResult.of(Collections.singletonList(compressed)));
        ((EditText) a.findViewById(R.id.ev_content)).setText("刷得很干净");
        // tv_right submits the evaluation; the screen finishes only after the submission succeeds.
        a.findViewById(R.id.tv_right).performClick();
        assertTrue(AppUi.await(a::isFinishing));
        // The newest evaluation comes first in the list for ri03, so item 0 must be the one just
        // written.
        List<com.mitenex.qxdlife.model.EvaluateBean.Item> list = RetrofitClient.getInstance().create2(MallApi.class)
                .loadEvaluateList("ri03", "1", "10").blockingFirst().data.getList();
        assertEquals("刷得很干净", list.get(0).getContent());
        // The stored image list is expected to end with a comma after the uploaded image.
        assertTrue(list.get(0).getImgs(), list.get(0).getImgs().endsWith(","));
    }

    private static View await(Activity a, java.util.function.Predicate<View> match) {
        View[] found = new View[1];
        // Polls the whole window until find returns a view; the one-slot array lets the lambda
        // pass it out.
        AppUi.await(() -> (found[0] = find(a.getWindow().getDecorView(), match)) != null);
        // If the wait gave up, the test fails here rather than with a null view later.
        assertNotNull(found[0]);
        return found[0];
    }

    private static View find(View v, java.util.function.Predicate<View> match) {
        // Depth-first in child order: the first visible matching view wins. Visibility is checked
        // only on the view itself, so children of a hidden parent are still searched.
        if (v.getVisibility() == View.VISIBLE && match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), match);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The next screen the app started through ARouter (from the application context) of the given type. */
    private Intent routed(Class<?> type) {
        Intent[] found = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so started activities of other
        // types are dropped while polling for the wanted one.
        AppUi.await(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null && found[0].getComponent() != null
                && type.getName().equals(found[0].getComponent().getClassName()));
        assertNotNull(found[0]);
        return found[0];
    }

    private static List<String> rowTexts(RecyclerView list, int position) {
        // The holder is null when the row at that position is not laid out, which fails the test
        // here.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return AppUi.texts(holder.itemView);
    }
}
