/*
 * Books a points product shown from route extras, then either creates a paid order or binds a
 * delivery address to an existing order. afterViews injects the extras, registers on EventBus,
 * creates a PayPresenter and asks it for addresses. typeText "待支付" selects the paying flow (price,
 * pay-method panel, submit-order text); any other value selects the receiving flow. addressId
 * comes from the first loaded address or from a pick in "/app/addresslist". submitOrder disables
 * the button and calls the presenter, whose callbacks show loading, report errors or pass PayInfo
 * to PayUtil; WeChat results come back over EventBus as BaseResp.
 */
package com.mitenex.qxdlife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.juao.qxdpro.R;
import com.mitenex.common.activity.DelayLoadActivity;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.AgreementDialog;
import com.mitenex.qxdlife.model.MyAddress;
import com.mitenex.qxdlife.model.PayInfo;
import com.mitenex.qxdlife.order.PayContract;
import com.mitenex.qxdlife.order.PayPresenter;
import com.mitenex.qxdlife.util.PayUtil;
import com.mitenex.qxdlife.widget.PointsProductItem;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:预约下单
 */
@Route(path = "/app/points_book")
public class PointsBookingActivity extends DelayLoadActivity implements PayContract.View2
{

    @BindView(R.id.tv_header_title)
    TextView tv_header_title;
    @BindView(R.id.tv_order_submit)
    TextView tv_order_submit;
    @BindView(R.id.points_view)
    PointsProductItem points_view;
    @BindView(R.id.cl_pay)
    ConstraintLayout cl_pay;
    /**
     * Filled from the Intent extras of the same names by ARouter inject in afterViews; unset
     * extras stay null.
     */
    String typeText, marketPrice, price, title, discount, time, url, orderNo;
    /**
     * Product id passed to createPayOrder; only the paying flow reads it.
     */
    String itemId;
    @BindView(R.id.iv_check)
    ImageView mIvProtocolCheck;
    @BindView(R.id.view_alipay)
    View mAliPay;
    @BindView(R.id.iv_alipay_check)
    CheckBox mIvAlipay;
    @BindView(R.id.view_wechat)
    View mWeChat;
    @BindView(R.id.iv_wechat_check)
    CheckBox mIvWechatPay;
    @BindView(R.id.tv_real_pay)
    TextView mTvOrderPrice;
    @BindView(R.id.cl_subscriber_address)
    ConstraintLayout cl_subscriber_address;//地址选择
    @BindView(R.id.tv_name_phone)
    TextView mTvNamePhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    /**
     * Created in afterViews as a PayPresenter for this view; showData can replace it with another
     * non-null presenter.
     */
    private PayContract.Presenter presenter;
    /**
     * The address on screen: either the first loaded one or the one returned from the address
     * list.
     */
    private MyAddress selectedAddress;
    /**
     * Holds the protocol icon's state so setCheckIcon can flip it on each tap.
     */
    private boolean protocolChecked = false;
    /**
     * true means Alipay and false means WeChat. It decides the pay type sent to createPayOrder and
     * is passed to PayUtil.pay; afterViews sets it to true.
     */
    private boolean alipaySelected = false;
    private AgreementDialog agreementDialog;
    /**
     * Kept so submitOrder can tell the flow from the button's text: it matches only when the
     * paying flow set it.
     */
    private String submitOrderText ;
    private String submitReceiveText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_points_make_order;
    }

    @Override
    protected void init() {
    }

    /**
     * Used when opening the address list and matched again in onActivityResult.
     */
    final int requestCodeAddress = 275;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address request changes the address; cancelling keeps
        // the previous one.
        if (resultCode == RESULT_OK && requestCode == requestCodeAddress) {
            // The result Intent must carry a MyAddress under "ADDRESS_DATA", since its id and
            // fields are read right after.
            selectedAddress = data.getParcelableExtra("ADDRESS_DATA");
            addressId = selectedAddress.getId();
            showAddress(selectedAddress);
        }
    }

    private void showAddress(MyAddress address) {
        // Name and mobile are joined with a space, while the address parts are joined with no
        // separator, e.g. province, city, area and street run together.
        mTvNamePhone.setText(address.getName() + " " + address.getMobile());
        mTvAddress.setText(address.getProvince() + address.getCity() + address.getArea() + address.getAddress());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this);
        StatusBarUtil.applyLightStatusBar(this);
    }

    @Override
    protected void afterViews() {
        // Injection must come before the typeText check and the product setters below, which read
        // the injected fields.
        ARouter.getInstance().inject(this);
        // Registering lets onEvent receive WeChat BaseResp events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        presenter = new PayPresenter(this);
        // The loaded list arrives in showAddresses, which sets addressId from its first entry.
        presenter.loadAddresses();
        // typeText must be non-null here because equals is called on it; "待支付" gives isToBuy true,
        // and any other text gives false.
        final boolean isToBuy = typeText.equals("待支付");
         // Both labels are read up front because submitOrder later compares the button text with
         // submitOrderText.
         submitOrderText = mContext.getResources().getString(R.string.submit_order);
         submitReceiveText = mContext.getResources().getString(R.string.submit_receive);
        tv_header_title.setText(mContext.getResources().getString(isToBuy ? R.string.points_confirm_order : R.string.points_confirm_receive));
        tv_order_submit.setText(isToBuy ? submitOrderText : submitReceiveText);
        // The pay-method panel and the price line appear only in the paying flow.
        cl_pay.setVisibility(isToBuy ? View.VISIBLE : View.GONE);
        if (isToBuy) {
            mTvOrderPrice.setVisibility(View.VISIBLE);
            // For example, a price of "99" shows the submit_money text followed by "¥ 99".
            mTvOrderPrice.setText(getResources().getString(R.string.submit_money) + "¥ " + price);
        } else {
            mTvOrderPrice.setVisibility(View.GONE);
        }
        // If a setter throws, the error is logged, the remaining setters in this block are
        // skipped, and setup continues with the Alipay default.
        try {
            points_view.setTextSaveDiscount(discount);
            points_view.setTitle(title);
            points_view.setMarketPrice(marketPrice);
            points_view.setOrderPrice(price);
            points_view.setTime(time);
            points_view.setImageSrc(url);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("报错 ", String.valueOf(e.getMessage()));
        }
        // Alipay is the default: one expression sets alipaySelected to true and checks its box.
        mIvAlipay.setChecked(alipaySelected = true);
    }


    @OnClick({R.id.iv_back, R.id.tv_pro_detail, R.id.iv_check, R.id.tv_pro_tips,
            R.id.view_alipay, R.id.view_wechat,
            R.id.tv_order_submit, R.id.cl_subscriber_address})
    public void onClick(View view) {
        // tv_pro_tips and iv_check share a case, so tapping the tip text also toggles the protocol
        // icon.
        switch (view.getId()) {
            case R.id.iv_back:
                exitPage(true);
                break;
            case R.id.tv_pro_tips:
            case R.id.iv_check:
                protocolChecked = setCheckIcon(mIvProtocolCheck, protocolChecked);
                Logger.d("协议");
                break;
            case R.id.view_wechat:
                Logger.d("微信");
                // Both pay views pass alipaySelected itself as orgChecked, which selectPayType
                // relies on.
                selectPayType(false, alipaySelected);
                break;
            case R.id.view_alipay:
                Logger.d("支付宝");
                selectPayType(true, alipaySelected);
                break;
            case R.id.tv_order_submit:
                Logger.d("提交订单");
                submitOrder();
                break;
            case R.id.tv_pro_detail:
                showAgreement();
                break;
            case R.id.cl_subscriber_address:
                Logger.d("点击地址");
                // Opens the address list with a "tag" extra and waits for a result; the reply
                // reaches onActivityResult under requestCodeAddress.
                ARouter.getInstance().build("/app/addresslist").withString("tag","tag").navigation(this,requestCodeAddress);
                break;
        }
    }


    private void showAgreement() {
        // The agreement dialog is built on the first tap and reused on later ones.
        if (agreementDialog == null) {
            agreementDialog = new AgreementDialog(mContext)
                    .setAgreementText("平台用户服务协议")
                    .loadUrl("https://api-dev.app.example/agreement/fwxy.html")
                    .setUrl(null, false);
        }
        agreementDialog.show();
    }

    private void submitOrder() {
        // A pay method must be checked. The check boxes are read here, not alipaySelected.
        if (!mIvAlipay.isChecked() && !mIvWechatPay.isChecked()) {
            ToastUtils.showToast(mContext.getResources().getString(R.string.submit_paytype_tips));
            return;
        }
        // "-1" is the initial addressId and means no address has been loaded or picked yet.
        if ("-1".equals(addressId)) {
            ToastUtils.showToast(mContext.getResources().getString(R.string.submit_addresss_tips));
            return;
        }
        // Disabled to block duplicate submits. Only onError or a WeChat -1/-2 result enables it again.
        tv_order_submit.setEnabled(false);
        //submitOrder 待支付  submitReceive待收货
        if (submitOrderText.equals(tv_order_submit.getText().toString())) {
            // If the button text equals submitOrderText, an order is created with pay type "1" for
            // Alipay or "2" for WeChat. Otherwise orderNo is bound to the chosen address.
            presenter.createPayOrder(itemId, alipaySelected ? "1" : "2", addressId);
        } else {
            presenter.bindAddress(orderNo,addressId);
        }
    }

    /**
     * Callers pass alipaySelected as orgChecked. Tapping Alipay while it is selected does nothing;
     * otherwise toggleCheckBox(mIvAlipay, false) checks it, returns true and WeChat is unchecked.
     * Tapping WeChat acts only while Alipay is selected: toggleCheckBox(mIvWechatPay, false)
     * checks WeChat and returns true, so alipaySelected becomes false and Alipay is unchecked.
     * Tapping WeChat again then does nothing.
     */
    private void selectPayType(boolean checkingAlipay, boolean orgChecked) {

        if (checkingAlipay) {//选择支付宝
            if (alipaySelected && orgChecked) {//已选中，不再响应
                return;
            }
            alipaySelected = toggleCheckBox(mIvAlipay, orgChecked);
            mIvWechatPay.setChecked(!alipaySelected);//与支付宝互斥
        } else {//选择微信
            if (alipaySelected || orgChecked) {//如果支付宝选中，选择微信有效
                alipaySelected = !toggleCheckBox(mIvWechatPay, !orgChecked);//与微信互斥,所以使用！
                mIvAlipay.setChecked(alipaySelected);
            }
        }
    }

    /**
     * Stays "-1" until showAddresses or onActivityResult sets a real id; submitOrder refuses to
     * send while it is "-1".
     */
    private String addressId = "-1";

    /**
     * @param checkBox 视图控件
     * @param checked  控件原有状态
     * @return 点击后的状态
     */
    public boolean toggleCheckBox(CheckBox checkBox, boolean checked) {
        // Sets the box to the opposite of the given state and returns that new state, so callers
        // can store it.
        checkBox.setChecked(!checked);
        return !checked;
    }


    @Override
    public void showAddresses(List<MyAddress> addresses) {
        // Expects a non-empty list and always takes the first address as the default.
        selectedAddress = addresses.get(0);
        addressId = selectedAddress.getId();
        showAddress(selectedAddress);
    }

    @Override
    public void showPayInfo(PayInfo payInfo) {
        // alipaySelected is passed along so PayUtil.pay gets the chosen method together with the
        // order's pay data.
        PayUtil.pay(payInfo, alipaySelected, this);
    }

    @Override
    public void onBindSuccess() {

    }

    public void exitPage(boolean finishUI) {
        finish();
    }

    /**
     * 根据状态设置当前的icon，以及返回下次状态
     *
     * @param ivCheck  控件
     * @param checked  控件原有状态
     * @return 控件更新后的状态
     */
    private boolean setCheckIcon(ImageView ivCheck, boolean checked) {
        // An unchecked state switches to the checked icon and a checked state to the unchecked
        // one; the flipped state is returned.
        if (!checked) { //更新显示
            ivCheck.setImageResource(com.daldario.R.mipmap.icon_checked);
        } else {
            ivCheck.setImageResource(com.daldario.R.mipmap.icon_uncheck);
        }
        return !checked;
    }

    @Override
    public void showData(PayContract.Presenter presenter) {
        // The given presenter passes through Preconditions.checkNotNull before it replaces the
        // current one.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void addSubscription(Disposable... disposables) {
        // The presenter's subscriptions are handed to addDisposable so the activity keeps them
        // with its own.
        addDisposable(disposables);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
        // Re-enables submit so the user can retry after a failed request.
        tv_order_submit.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register in afterViews, so no more pay
        // results reach this finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * WeChat pay result arriving over EventBus. 0 opens the success page and closes this one, -1
     * and -2 show a toast and enable the submit again, and other codes are ignored.
     */
    @Subscribe
    public void onEvent(BaseResp resp) {
        switch (resp.errCode) {
            case 0:
                Log.d(TAG, "onResp: resp.errCode = 0   支付成功");
                ARouter.getInstance().build("/app/paysuccess").navigation();
                finish();
                break;
            case -1:
                Log.d(TAG, "onResp: resp.errCode = -1  支付错误");
                ToastUtils.showToast("支付错误");
                tv_order_submit.setEnabled(true);
                break;
            case -2:
                Log.d(TAG, "onResp: resp.errCode = -2  用户取消");
                ToastUtils.showToast("用户取消");
                tv_order_submit.setEnabled(true);
                break;
        }
    }

}
