package com.mitenex.qxdlife;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;

import com.juao.qxdpro.R;
import com.mitenex.qxdlife.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 9: the points jobs, run from their entries against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        AppUi.login("13800138000");
    }

    @org.junit.After
    public void releaseRoutes() {
        com.alibaba.android.arouter.core.LogisticsCenter.suspend();
    }

    @Test
    public void pointsTab() throws Exception {
        MainActivity main = AppUi.open(new Intent(app, MainActivity.class));
        FragmentTabHost tabs = main.findViewById(R.id.mFragmentTabHost);
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        AppUi.await(() -> false);
        AppUi.show(main, "points_tab");
    }

    @Test
    public void detail2() throws Exception {
        PointsDetailActivity2 a = AppUi.open(new Intent(app, PointsDetailActivity2.class).putExtra("roundItemId", "ri11"));
        AppUi.pass(3000);
        AppUi.show(a, "detail2");
        a.findViewById(R.id.cl_commit).performClick();
        AppUi.await(() -> false);
        AppUi.pass(1000);
        AppUi.show(a, "detail2_bid");
    }

    @Test
    public void detail1() throws Exception {
        PointsDetailActivity a = AppUi.open(new Intent(app, PointsDetailActivity.class).putExtra("roundItemId", "ri11"));
        AppUi.pass(3000);
        AppUi.show(a, "detail1");
    }

    @Test
    public void others() throws Exception {
        AppUi.show(AppUi.open(new Intent(app, BidderMoreActivity.class).putExtra("roundItemId", "ri11")), "bidders");
        AppUi.show(AppUi.open(new Intent(app, WinHistoryMoreActivity.class).putExtra("roundItemId", "ri11")), "winhis");
        AppUi.show(AppUi.open(new Intent(app, MyIntegralActivity.class)), "integral");
        AppUi.show(AppUi.open(new Intent(app, MineBuyingActivity.class).putExtra("index", "2")), "minebuying");
        AppUi.show(AppUi.open(new Intent(app, MinePrizeActivity.class)), "mineprize");
        AppUi.show(AppUi.open(new Intent(app, PointsBookingActivity.class).putExtra("typeText", "待领取").putExtra("itemId", "ri02")
                .putExtra("title", "保温杯").putExtra("price", "2840").putExtra("marketPrice", "129").putExtra("orderNo", "x")), "booking");
        AppUi.show(AppUi.open(new Intent(app, AddPointsEvaluateActivity.class).putExtra("scoreItemId", "ri01").putExtra("title", "蓝牙耳机")), "evaluate");
    }
}
