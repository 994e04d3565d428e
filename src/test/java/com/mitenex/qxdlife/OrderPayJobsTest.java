package com.mitenex.qxdlife;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.juao.qxdpro.R;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.activity.OrderListActivity;
import com.mitenex.qxdlife.activity.PaySuccessActivity;
import com.mitenex.qxdlife.activity.VipBuyActivity;
import com.mitenex.qxdlife.fragment.OrderChildFragment;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Issue 8: member tiers, VIP purchase, VIP orders, orders, payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayJobsTest {

    @Before
    public void logIn() {
        ShadowLog.stream = System.out;
        AppUi.login("13800138000");
    }

    static RecyclerView list(View root, int id) {
        return ((SuperRecyclerView) root.findViewById(id)).getRecyclerView();
    }

    @Test
    public void explore() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        VipBuyActivity vip = AppUi.open(new Intent(app, VipBuyActivity.class).putExtra("id", "m2"));
        AppUi.await(() -> AppUi.texts(vip.getWindow().getDecorView()).contains("年卡"));
        ((CheckBox) vip.findViewById(R.id.checkbox_xieyi)).setChecked(true);
        AppUi.pass(5000);
        System.out.println("ALIPAY START " + android.os.SystemClock.elapsedRealtime());
        long t0 = System.nanoTime();
        vip.findViewById(R.id.tv_pay_now).performClick();
        AppUi.await(() -> ShadowToast.getTextOfLatestToast() != null);
        AppUi.await(() -> ShadowToast.getTextOfLatestToast() != null);
        AppUi.await(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("ALIPAY END " + (System.nanoTime() - t0) / 1000000 + "ms " + ShadowToast.getTextOfLatestToast() + " " + AppUi.nextStarted(vip));
        if (true) return;
        PaySuccessActivity ok = AppUi.open(new Intent(app, PaySuccessActivity.class));
        AppUi.show(ok, "orders-paysuccess");
        ok.findViewById(R.id.tv_query_order).performClick();
        Intent toOrders = AppUi.nextStarted(ok);
        System.out.println("query -> " + toOrders + " " + toOrders.getExtras());

        OrderListActivity ol = AppUi.open(toOrders.putExtra("index", "1"));
        List<Fragment> fs = ol.getSupportFragmentManager().getFragments();
        AppUi.await(() -> list(fs.get(1).getView(), R.id.recycler_orders).getChildCount() > 0);
        RecyclerView rows = list(fs.get(1).getView(), R.id.recycler_orders);
        System.out.println("tab1 rows " + rows.getAdapter().getItemCount() + " " + AppUi.texts(rows.getChildAt(0)));
        rows.getChildAt(0).findViewById(R.id.tv_query_code).performClick();
        Intent toCodes = AppUi.nextStarted(ol);
        System.out.println("codes -> " + toCodes);
        Activity codes = AppUi.open(toCodes);
        RecyclerView codeList = codes.findViewById(R.id.recycler_code);
        AppUi.await(() -> codeList.getChildCount() > 0);
        AppUi.show(codes, "orders-codes");
        codeList.getChildAt(0).findViewById(R.id.cl_bg).performClick();
        Intent toPreview = AppUi.nextStarted(codes);
        Activity preview = AppUi.open(toPreview);
        AppUi.show(preview, "orders-preview");
        System.out.println("qr " + ((android.widget.ImageView) preview.findViewById(R.id.iv_code)).getDrawable());

        AppUi.await(() -> list(fs.get(3).getView(), R.id.recycler_orders).getChildCount() > 0);
        RecyclerView ex = list(fs.get(3).getView(), R.id.recycler_orders);
        Thread.sleep(700);
        ex.getChildAt(0).findViewById(R.id.tv_query_code).performClick();
        Intent toExpress = AppUi.nextStarted(ol);
        Activity express = AppUi.open(toExpress);
        AppUi.show(express, "orders-express");
        ex.getChildAt(0).findViewById(R.id.view_common_click).performClick();
        System.out.println("row -> " + AppUi.nextStarted(ol));

        ol.findViewById(R.id.tv_title_2).performClick();
        AppUi.await(() -> false);
        AppUi.show(ol, "orders-distribution");
    }
}
