/*
 * Robolectric tests drive the Mine tab and the screens it opens, each run after logging in with
 * the seeded phone number. Screens are opened through AppUi, their server answers are awaited with
 * AppUi.await, and each step checks views, toasts, result intents or the next started activity.
 * Taps on guarded buttons are preceded by settle(), which waits on the wall clock long enough for
 * the guard to accept the next tap. The two private helpers find a screen's list and pick a region
 * by its text.
 */
package com.mitenex.qxdlife;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.juao.qxdpro.R;
import com.mitenex.qxdlife.activity.EditAddressActivity;
import com.mitenex.qxdlife.activity.MainActivity;
import com.mitenex.qxdlife.activity.MessageDetailActivity;
import com.mitenex.qxdlife.activity.MyArrdessActivity;
import com.mitenex.qxdlife.activity.MyCommisionActivity;
import com.mitenex.qxdlife.activity.MyFansActivity;
import com.mitenex.qxdlife.activity.MyMessageActivity;
import com.mitenex.qxdlife.activity.PayInfoActivity;
import com.mitenex.qxdlife.activity.ShareBillActivity;
import com.mitenex.qxdlife.model.MyAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the screens it opens, logged in as the seeded user, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * The logged-in user, whose nickname and invite code the Mine tab must show.
     */
    private com.mitenex.common.model.User user;

    /**
     * The login runs before every test, so every screen loads as the same user.
     */
    @Before
    public void logIn() {
        user = AppUi.login("13800138000");
    }

    @Test
    public void mineTabShowsTheUserAndItsRowsOpenTheirScreens() throws Exception {
        MainActivity main = AppUi.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FragmentTabHost tabs = main.findViewById(R.id.mFragmentTabHost);
        // The fourth tab, index 3, is the Mine tab.
        tabs.getTabWidget().getChildTabViewAt(3).performClick();
        // The header appears only after the tab's fragment is built. Commission is shown with one
        // decimal, for example "12.5".
        assertTrue(AppUi.await(() -> main.findViewById(R.id.tv_my_commission) != null
                && ((TextView) main.findViewById(R.id.tv_my_commission)).getText().toString().matches("\\d+\\.\\d")));
        assertEquals(user.getNickName(), ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(user.getInviteCode(), ((TextView) main.findViewById(R.id.tv_id)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.tv_my_integral)).getText().toString().matches("\\d+"));
        TextView vip = main.findViewById(R.id.tv_vip_time);
        // The VIP date is awaited because it arrives later. It must start with the label followed
        // by a year beginning with 2.
        assertTrue(AppUi.await(() -> vip.getText().toString().startsWith("会员有效期至：2")));

        // Opening the tab starts a permission request. Draining the queue leaves nextStarted below
        // with only the starts caused by the taps.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's permission request
        }
        settle();
        main.findViewById(R.id.ll_my_address).performClick();
        assertEquals(MyArrdessActivity.class.getName(), AppUi.nextStarted(main).getComponent().getClassName());
        settle();
        main.findViewById(R.id.ll_daren_member).performClick();
        assertEquals(ShareBillActivity.class.getName(), AppUi.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void addressesAreAddedWithTheRegionPickerEditedAndDeleted() throws Exception {
        MyArrdessActivity list = AppUi.open(new Intent(RuntimeEnvironment.getApplication(), MyArrdessActivity.class));
        RecyclerView rows = recycler(list);
        // The list loads two seeded addresses.
        assertTrue(AppUi.await(() -> rows.getAdapter().getItemCount() == 2));

        settle();
        AppUi.click(list.getWindow().getDecorView(), "添加新地址");
        EditAddressActivity edit = AppUi.open(AppUi.nextStarted(list));
        ((EditText) edit.findViewById(R.id.ev_contacts)).setText("李雷");
        ((EditText) edit.findViewById(R.id.ev_phone)).setText("13900001111");
        ((EditText) edit.findViewById(R.id.ev_address)).setText("学院路1号");
        settle();
        edit.findViewById(R.id.rl_btn_city).performClick();
        // An await that passes at once gives queued work a turn so the picker fragment tagged
        // "CCB" can be found.
        AppUi.await(() -> true);
        DialogFragment picker = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("CCB");
        assertNotNull(picker);
        ListView regions = AppUi.findFirst(picker.getDialog().getWindow().getDecorView(), ListView.class);
        // 上海市 is picked first, then the province tab goes back a level, so the result must show
        // only the second chain.
        pick(regions, "上海市");
        picker.getDialog().findViewById(R.id.tv_provice).performClick();
        pick(regions, "浙江省");
        pick(regions, "杭州市");
        pick(regions, "西湖区");
        // The detail joins province, city and district with no separator.
        assertEquals("浙江省杭州市西湖区", ((TextView) edit.findViewById(R.id.tv_location_detail)).getText().toString());
        settle();
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(AppUi.await(edit::isFinishing));
        // After the editor finishes, the list reloads with the new address added.
        assertTrue(AppUi.await(() -> rows.getAdapter().getItemCount() == 3));
        // A row shows the region followed by the street address.
        assertTrue(AppUi.texts(rows).contains("浙江省杭州市西湖区学院路1号"));

        // The new address is the third row, position 2, and its edit control opens the editor with
        // it.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_eidt).performClick();
        Intent toEdit = AppUi.nextStarted(list);
        EditAddressActivity change = AppUi.open(toEdit);
        // The editor opened for an existing address is filled with its saved fields.
        assertEquals("李雷", ((EditText) change.findViewById(R.id.ev_contacts)).getText().toString());
        ((EditText) change.findViewById(R.id.ev_address)).setText("学院路2号");
        settle();
        change.findViewById(R.id.tv_save).performClick();
        assertTrue(AppUi.await(() -> AppUi.texts(rows).contains("浙江省杭州市西湖区学院路2号")));

        // A long press asks to delete and 确定 confirms it, bringing the count back to two.
        rows.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        AppUi.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(AppUi.await(() -> rows.getAdapter().getItemCount() == 2));
    }

    @Test
    public void regionPickerClosedHalfwayStartsAgainAtTheProvinces() throws Exception {
        EditAddressActivity edit = AppUi.open(new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class));
        settle();
        edit.findViewById(R.id.rl_btn_city).performClick();
        AppUi.await(() -> true);
        DialogFragment picker = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("CCB");
        pick(AppUi.findFirst(picker.getDialog().getWindow().getDecorView(), ListView.class), "浙江省");
        picker.getDialog().findViewById(R.id.iv_close).performClick();
        settle();
        // The same picker fragment is reopened, so the list found below belongs to the dialog that
        // was closed halfway.
        edit.findViewById(R.id.rl_btn_city).performClick();
        AppUi.await(() -> true);
        ListView regions = AppUi.findFirst(picker.getDialog().getWindow().getDecorView(), ListView.class);
        // 上海市 is found again at the top level, so closing the picker reset it to provinces. Its
        // city level is also named 上海市.
        pick(regions, "上海市");
        pick(regions, "上海市");
        pick(regions, "黄浦区");
        assertEquals("上海市上海市黄浦区", ((TextView) edit.findViewById(R.id.tv_location_detail)).getText().toString());
    }

    @Test
    public void withTheTagATappedAddressGoesBackToTheScreenThatAsked() throws Exception {
        MyArrdessActivity list = AppUi.open(new Intent(RuntimeEnvironment.getApplication(), MyArrdessActivity.class)
                .putExtra("tag", "tag"));
        RecyclerView rows = recycler(list);
        assertTrue(AppUi.await(() -> rows.getAdapter().getItemCount() == 2));
        // Row 1 is the second seeded address, whose city is 杭州市.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The chosen address returns as a Parcelable under "ADDRESS_DATA".
        MyAddress chosen = shadowOf(list).getResultIntent().getParcelableExtra("ADDRESS_DATA");
        assertEquals("杭州市", chosen.getCity());
    }

    @Test
    public void aNewAddressNeedsAPhoneOfElevenDigits() throws Exception {
        EditAddressActivity edit = AppUi.open(new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class));
        ((EditText) edit.findViewById(R.id.ev_contacts)).setText("李雷");
        ((EditText) edit.findViewById(R.id.ev_phone)).setText("1390000");
        ((TextView) edit.findViewById(R.id.tv_location_detail)).setText("浙江省杭州市西湖区");
        ((EditText) edit.findViewById(R.id.ev_address)).setText("学院路1号");
        settle();
        edit.findViewById(R.id.tv_save).performClick();
        // The check runs at save time: a toast is shown and the editor stays open.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void messagesShowByTabAndOpenTheirDetail() throws Exception {
        MyMessageActivity messages = AppUi.open(new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class));
        RecyclerView rows = recycler(messages);
        // The first tab lists five messages and the second tab lists seven. Switching back reloads
        // the five.
        assertTrue(AppUi.await(() -> rows.getAdapter().getItemCount() == 5));
        assertEquals("版本更新", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_message_title)).getText());
        TabLayout tab = messages.findViewById(R.id.tab);
        tab.getTabAt(1).select();
        assertTrue(AppUi.await(() -> rows.getAdapter().getItemCount() == 7));
        tab.getTabAt(0).select();
        assertTrue(AppUi.await(() -> rows.getAdapter().getItemCount() == 5));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toDetail = AppUi.nextStarted(messages);
        assertEquals(MessageDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // a detail closed before its answer arrives is not called back (its views are unbound by then)
        org.robolectric.android.controller.ActivityController<MessageDetailActivity> closed =
                org.robolectric.Robolectric.buildActivity(MessageDetailActivity.class, toDetail).create();
        closed.destroy();
        MessageDetailActivity detail = AppUi.open(toDetail);
        TextView content = detail.findViewById(R.id.tv_content);
        assertTrue(AppUi.await(() -> "新版本已发布，欢迎更新。".equals(content.getText().toString())));
        // No logged exception may have showMessageDetail in its stack, which shows the late answer
        // for the closed screen was dropped.
        assertFalse(org.robolectric.shadows.ShadowLog.getLogs().stream().anyMatch(log -> log.throwable != null
                && java.util.Arrays.stream(log.throwable.getStackTrace()).anyMatch(at -> "showMessageDetail".equals(at.getMethodName()))));
        assertEquals("版本更新", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The time is shown as a date and minutes, for example "2024-01-31 09:05".
        assertTrue(((TextView) detail.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void fansPageAndAFanOpensItsOwnCircle() throws Exception {
        MyFansActivity fans = AppUi.open(new Intent(RuntimeEnvironment.getApplication(), MyFansActivity.class));
        RecyclerView rows = recycler(fans);
        // The first page holds ten fans, and loading more adds one, giving eleven.
        assertTrue(AppUi.await(() -> rows.getAdapter().getItemCount() == 10));
        List<String> first = AppUi.texts(rows.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("阿杰", first.get(0));
        // The first fan's row shows an amount with two decimals and the 元 suffix.
        assertTrue(first.contains("99.00元"));
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = fans.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        assertTrue(AppUi.await(() -> rows.getAdapter().getItemCount() == 11));

        settle();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toCircle = AppUi.nextStarted(fans);
        // A fan row passes that fan's id as "fan_id", and the same screen then lists that fan's
        // own circle.
        assertEquals("u2", toCircle.getStringExtra("fan_id"));
        MyFansActivity circle = AppUi.open(toCircle);
        RecyclerView circleRows = recycler(circle);
        assertTrue(AppUi.await(() -> circleRows.getAdapter().getItemCount() == 1));
        // In circle mode, the screen shows the 粉丝圈 title and the one fan of that circle.
        assertTrue(AppUi.texts(circle.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("粉丝圈", "木木")));
    }

    @Test
    public void commissionAccountIsKeptAndAWithdrawalReloadsTheAmounts() throws Exception {
        MyCommisionActivity commission = AppUi.open(new Intent(RuntimeEnvironment.getApplication(), MyCommisionActivity.class));
        TextView available = commission.findViewById(R.id.tv_commission_money_all);
        TextView applied = commission.findViewById(R.id.tv_apply_commission_num);
        assertTrue(AppUi.await(() -> available.getText().length() > 0));
        // The available and applied amounts are summed so the withdrawal can be checked to move
        // the whole available amount.
        double before = Double.parseDouble(available.getText().toString()) + Double.parseDouble(applied.getText().toString());

        settle();
        commission.findViewById(R.id.rl_ali_account).performClick();
        Intent toAccount = AppUi.nextStarted(commission);
        assertEquals(PayInfoActivity.class.getName(), toAccount.getComponent().getClassName());
        PayInfoActivity account = AppUi.open(toAccount);
        EditText accountText = account.findViewById(R.id.tv_account);
        // The account screen is filled with the stored account.
        assertEquals("wangyue@example.com", accountText.getText().toString());
        accountText.setText("13800138000");
        settle();
        account.findViewById(R.id.confirm).performClick();
        assertTrue(AppUi.await(account::isFinishing));
        TextView shown = commission.findViewById(R.id.tv_ali_account);
        // After saving, the commission screen shows the new account.
        assertTrue(AppUi.await(() -> "13800138000".equals(shown.getText().toString())));

        settle();
        commission.findViewById(R.id.tv_get_commission).performClick();
        // A withdrawal sets the available amount to "0.0".
        assertTrue(AppUi.await(() -> "0.0".equals(available.getText().toString())));
        // The applied amount now equals the earlier sum, to within 0.01.
        assertEquals(before, Double.parseDouble(applied.getText().toString()), 0.01);

        settle();
        commission.findViewById(R.id.tv_get_commission).performClick();
        // With nothing left to withdraw, a second tap only shows a toast.
        assertTrue(AppUi.await(() -> "没有可提现金额".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void postersAreSharedAndSavedToThePictures() throws Exception {
        // The router is given the application context, so the start is recorded on the
        // application's shadow.
        ARouter.getInstance().build("/app/sharebill").navigation(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        AppUi.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The controller is kept so the screen can be taken through pause, stop and destroy at the
        // end.
        org.robolectric.android.controller.ActivityController<ShareBillActivity> screen = org.robolectric.Robolectric.buildActivity(ShareBillActivity.class, started[0]).setup();
        ShareBillActivity bill = screen.get();
        ViewPager pager = bill.findViewById(R.id.frag_home_viewpager);
        assertTrue(AppUi.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        // Page 1 is the second poster, which is why the shared text must mention poster2.
        pager.setCurrentItem(1);

        bill.findViewById(R.id.ll_share).performClick();
        // The first cell of the share sheet's grid is tapped.
        AppUi.findFirst(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.GridLayout.class).getChildAt(0).performClick();
        // The started intent wraps the real share intent in EXTRA_INTENT, as a chooser does.
        Intent shared = AppUi.nextStarted(bill).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("poster2"));

        // Storage permission is granted so that saving is not stopped by a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device's media store keeps what is written to the first picture the app inserts.
        java.io.ByteArrayOutputStream picture = new java.io.ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                android.net.Uri.parse(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), picture);
        bill.findViewById(R.id.ll_download).performClick();
        // Saving reports its destination in a toast that begins "Saved to Pictures/".
        AppUi.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saved to"));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saved to Pictures/"));
        // Bytes reached the registered stream, so the image was actually written.
        assertTrue(picture.size() > 0);
        // closed, the screen is no longer held by the app-wide event bus
        screen.pause().stop().destroy();
        // Destroying the screen unregisters it from the default EventBus.
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(bill));
    }

    private static RecyclerView recycler(Activity activity) {
        // The first RecyclerView found in the decor view tree is taken as the screen's list.
        return AppUi.findFirst(activity.getWindow().getDecorView(), RecyclerView.class);
    }


    /** Taps the visible view whose text is the given one. */

    private static void pick(ListView list, String name) {
        // Every adapter item is checked, not only the items on screen, by building each item view
        // fresh through getView.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppUi.texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                // The click uses the index as both position and id, with a freshly built view for
                // the item.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                // A pass of await lets the picker move to its next level before another pick.
                AppUi.await(() -> true);
                return;
            }
        }
        // A region that no item shows fails the test at once.
        throw new AssertionError("no region " + name);
    }

    /** Lets the app's 600 ms double-tap guard pass before the next guarded tap. */
    private static void settle() {
        // 650 ms is the 600 ms guard plus a 50 ms margin.
        long end = System.currentTimeMillis() + 650;
        // The wait is on the wall clock and is polled through AppUi.await.
        AppUi.await(() -> System.currentTimeMillis() > end);
    }
}
