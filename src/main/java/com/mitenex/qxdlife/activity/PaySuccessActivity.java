/*
 * Confirms a successful payment. afterViews sets the header text. The shared onClick either just
 * closes the screen (back icon) or opens OrderListActivity with "0" and then closes. Clicks reach
 * onClick through the binding's debouncing listeners.
 */
package com.mitenex.qxdlife.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.juao.qxdpro.R;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.util.logger.Logger;

@Route(path = "/app/paysuccess")
public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.tv_header_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_query_order)
    TextView mTvQueryOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void afterViews() {
        mTvTitle.setText("支付成功");
    }

    @OnClick({R.id.iv_back, R.id.tv_query_order})
    public void onClick(View view) {
        switch (view.getId()) {
            // The switch is on the clicked view's id; any id other than these two does nothing.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_query_order:
                Logger.d("查看订单");
                // The order list is started before finish so it becomes the visible screen once
                // this one closes.
                OrderListActivity.start("0");
                finish();
        }

    }
}
