/*
 * Shows the user's commission figures and lets them withdraw, set a payout account and read an
 * explanation. afterViews registers on EventBus, looks up the views and calls loadCommissionData.
 * A successful load stores the response in commissionData and fills in the four amounts and the
 * account text. The account row and the withdraw button both read commissionData, so what they do
 * depends on whether a load has succeeded. A successful withdraw, or a "changeTXAccount" event,
 * reloads the data, and onDestroy unregisters from EventBus.
 */
package com.mitenex.qxdlife.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.juao.qxdpro.R;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.util.NumberUtil;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.widget.dialog.MessageDialog;
import com.mitenex.qxdlife.api.CommissionApi;
import com.mitenex.qxdlife.model.CommissionData;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/app/commission", extras = 1)

public class MyCommisionActivity extends BaseActivity {

    private AppCompatTextView totalMoneyView; //可提现总金额
    private AppCompatTextView waitCommissionView;//待结算佣金
    private AppCompatTextView hasCommissionView;//已提现
    private AppCompatTextView applyCommissionView;//已申请
    private AppCompatTextView aliAccountView;//绑定账户数据
    private RelativeLayout aliAccountLayout;//点击 绑定账户
    private MessageDialog questionDialog; //说明问题
    private CommissionApi commissionService;//请求数据
    /**
     * Stays null until a load succeeds with non-null data; a later failed load keeps the previous
     * value.
     */
    private CommissionData commissionData; //请求回的数据


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_commision;
    }

    @Override
    protected void afterViews() {
        EventBus.getDefault().register(this);

        StatusBarUtil.setLightStatusBarMode(this, true);
        commissionService = RetrofitClient.getInstance().create(CommissionApi.class);
        totalMoneyView = findViewById(R.id.tv_commission_money_all);
        waitCommissionView = findViewById(R.id.tv_wait_commission_num);
        hasCommissionView = findViewById(R.id.tv_has_commission_num);
        applyCommissionView = findViewById(R.id.tv_apply_commission_num);
        aliAccountView = findViewById(R.id.tv_ali_account);
        aliAccountLayout = findViewById(R.id.rl_ali_account);

        //设置向下的填充距离
        RelativeLayout rl_top_title = findViewById(R.id.rl_top_title);
        // The top padding is the status bar height plus 20 dp: a 72 px bar on a density-3 screen
        // gives 72 + 60 = 132 px.
        rl_top_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this) + SmartUtil.dp2px(20.0F), 0, 0);
        //返回
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Calls the superclass's back handling directly; this matches onBackPressed below,
                // which only delegates.
                MyCommisionActivity.super.onBackPressed();
            }
        });

        loadCommissionData();
        //绑定账户
        aliAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ScreenUtils.isRapidClick()) {
                    // Without loaded data, the account page opens with no arguments. Otherwise the
                    // stored account and real name are passed, both as empty strings when there is
                    // no account record.
                    if (commissionData == null) {
                        start(PayInfoActivity.class);
                    } else {
                        //进入填写收款信息页面
                        NavigationHelper.openPayInfo(commissionData.getTxAccount() == null ? "" : commissionData.getTxAccount().getAccount(),
                                commissionData.getTxAccount() == null ? "" : commissionData.getTxAccount().getRealName());
                    }
                }
            }
        });
        //问号查看详情
        findViewById(R.id.tv_commission_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explanation dialog is built on the first tap and reused on later taps.
                if(questionDialog == null) {
                    questionDialog = new MessageDialog(MyCommisionActivity.this).builder().setCancelable(true).setTitle("提现金额说明")
                            .setMessage("每月产生的佣金都进入到待结算佣金，过七天后/验证后会立即进入到可提现佣金，每个月6-8号即可提现")
                            .setPositiveButton("确定", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (questionDialog != null)
                                        questionDialog.dismiss();
                                }
                            });
                }
                questionDialog.show();
            }
        });

        //申请佣金
        findViewById(R.id.tv_get_commission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ScreenUtils.isRapidClick()) {
                    withdraw();
                }
            }
        });
    }

    /***
     * 进行提现操作
     */
    private void  withdraw(){
        // With no data yet, no withdraw request is sent: the user sees a network-error toast and a
        // reload starts.
        if(commissionData == null){
            //显示错误信息
            ToastUtils.showToast("网络异常，请稍候重试");
            loadCommissionData();
            return;
        }
        // commissionService is assigned in afterViews, before any click can reach this point.
        if(commissionService != null){
            showProgressDialog();
            commissionService.loadWithdraw()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        dismissProgressDialog();
                        // The withdraw request takes no parameters. On code 0 the user gets a
                        // toast and the amounts are reloaded; any other code shows the server's
                        // message.
                        if (result.code == 0) {
                            //申请成功
                            ToastUtils.showToast("提现成功");
                            //开始加载 数据
                            loadCommissionData();
                        } else {
                            //显示错误信息
                            ToastUtils.showToast(result.msg);
                        }
                    }, throwable -> {
                        dismissProgressDialog();
                        //显示错误信息
                        ToastUtils.showToast( ErrorMessages.getErrorMessage(throwable));
                    });
        }
    }

    /**
     * 加载佣金数据
     */
    @SuppressLint("CheckResult")
    private void loadCommissionData(){
        showProgressDialog();
        commissionService.loadTxPageData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dismissProgressDialog();
                    if (result.code == 0) {
                        if(result.data != null){
                            commissionData = result.data;
                            //显示数据
                            totalMoneyView.setText(NumberUtil.formatFloatOneDecimal(commissionData.getKtxje()));
                            waitCommissionView.setText(NumberUtil.formatFloatOneDecimal(commissionData.getDjs()));
                            hasCommissionView.setText(NumberUtil.formatFloatOneDecimal(commissionData.getYtx()));
                            applyCommissionView.setText(NumberUtil.formatFloatOneDecimal(commissionData.getYsq()));
                            // The account text changes only when an account record exists, so a
                            // previously shown account stays if a later response has none.
                            if(commissionData.getTxAccount()!= null){
                                aliAccountView.setText(commissionData.getTxAccount().getAccount());
                            }
                        }
                    }
                }, throwable -> dismissProgressDialog());
    }

    @Subscribe
    public void onEvent(String account) {
        // Only the exact string "changeTXAccount" triggers a reload; other posted strings are
        // ignored.
        if(TextUtils.equals("changeTXAccount",account)){
            //重新加载数据
            loadCommissionData();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call at the start of afterViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
