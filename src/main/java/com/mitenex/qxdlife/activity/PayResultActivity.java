/*
 * Shows the payment result screen with an app bar and a check button that opens the
 * "/app/viporder" route through NavigationHelper. Repeated taps are dropped when
 * ScreenUtils.isRapidClick reports a rapid click. The screen stays open after navigating.
 */
package com.mitenex.qxdlife.activity;

import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.juao.qxdpro.R;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.widget.AppBar;

/**
 * 支付结果
 */
@Route(path = "/app/payreslut")
public class PayResultActivity extends BaseActivity {

    @BindView(R.id.mAppBar)
    AppBar mAppBar;

    @Override
    protected void afterViews() {
        setAppBar(mAppBar);
        // tv_check_pay is looked up directly rather than bound, so act_pay_result must contain it
        // for the listener to be set.
        findViewById(R.id.tv_check_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenUtils.isRapidClick()) {
                    return;
                }
                NavigationHelper.navigateRoute("/app/viporder");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_pay_result;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
