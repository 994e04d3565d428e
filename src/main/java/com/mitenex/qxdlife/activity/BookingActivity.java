/*
 * Order submission screen for a product passed in as a serialized "data" extra. init reads the
 * product's reserve entries and builds either free-text input rows or an address panel, then fills
 * in the product info and the price for one unit. The user changes the count, payment channel and
 * agreement tick. submitOrder validates the visible panel and calls presenter.pay. The presenter
 * answers through showPayInfo, which hands off to PayUtil. WeChat results come back through
 * EventBus to onEvent, and a chosen address returns through onActivityResult. The count is a
 * static field shared by every instance and is reset to 1 in init.
 */
package com.mitenex.qxdlife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.juao.qxdpro.R;
import com.mitenex.common.activity.DelayLoadActivity;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.AgreementDialog;
import com.mitenex.common.widget.tagflowlayout.FlowLayout;
import com.mitenex.common.widget.tagflowlayout.TagAdapter;
import com.mitenex.common.widget.tagflowlayout.TagFlowLayout;
import com.mitenex.qxdlife.contract.pay.PaymentContract.PaymentPresenter;
import com.mitenex.qxdlife.contract.pay.PaymentContract.PaymentView;
import com.mitenex.qxdlife.contract.pay.PaymentPresenterImpl;
import com.mitenex.qxdlife.model.MyAddress;
import com.mitenex.qxdlife.model.PayInfo;
import com.mitenex.qxdlife.model.ProductDetailData;
import com.mitenex.qxdlife.util.DateUtil;
import com.mitenex.qxdlife.util.NumberUtil;
import com.mitenex.qxdlife.util.PayUtil;
import com.mitenex.qxdlife.widget.InputItemView;
import com.mitenex.qxdlife.widget.ThrottleClickListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:产品订单提交
 */
@Route(path = "/app/book")
public class BookingActivity extends DelayLoadActivity implements PaymentView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_shop_title)
    TextView mTvShopTitle;
    @BindView(R.id.iv_pro_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_pro_title)
    TextView mTvProductTitle;
    @BindView(R.id.cl_contacts_address)
    ConstraintLayout mClContactsAddress;
    @BindView(R.id.cl_contacts_phone)
    ConstraintLayout mClContactsAndPhone;
    @BindView(R.id.tv_name_phone)
    TextView mTvNamePhone;
    @BindView(R.id.fl_booking_services)
    TagFlowLayout mFlBookingServices;
    @BindView(R.id.tv_pro_price)
    TextView mTvProductPrice;
    @BindView(R.id.tv_pro_des)
    TextView mTvProductDes;
    @BindView(R.id.iv_minus)
    ImageView mIvMinus;
    @BindView(R.id.iv_plus)
    ImageView mIvPlus;
    @BindView(R.id.tv_book_count)
    TextView mTvBookCount;
    @BindView(R.id.iv_check)
    ImageView mIvProtocolCheck;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.tv_order_submit)
    TextView mTvOrderSubmit;
    @BindView(R.id.iv_alipay)
    CheckBox mIvAlipay;
    @BindView(R.id.iv_wechat_pay)
    CheckBox mIvWechatPay;
    @BindView(R.id.view_alipay)
    View mAliPay;
    @BindView(R.id.view_wechat)
    View mWeChat;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_info_title)
    TextView mTvInfoTitle;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;

    /**
     * Toggled together with its tick icon by setCheckIcon from the agreement click targets.
     */
    private boolean protocolChecked = false;
    /**
     * True selects Alipay and false selects WeChat Pay; submitOrder sends it as "1" or "2", and
     * showPayInfo passes it to PayUtil.
     */
    private boolean useAlipay = false;
    private AgreementDialog agreementDialog;
    /**
     * When true, updatePrice skips the member discount.
     */
    private boolean useOriginalPrice = false;//展示原价
    private ProductDetailData productDetail;
    private PaymentPresenter presenter;
    /**
     * Set from the first loaded address or from the address list result; submitOrder requires it
     * while the address panel is visible.
     */
    private MyAddress address;

    /**
     * Goes through attachPresenter, so a null presenter is rejected.
     */
    @Override
    public void showData(PaymentPresenter presenter) {
        attachPresenter(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_order;
    }

    /**
     * Registering here pairs with the unregister in onDestroy, so WeChat results reach onEvent
     * only while the screen exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this);
        StatusBarUtil.applyLightStatusBar(this);
        // Receives the WeChat pay result (onEvent).
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void afterViews() {
        // Alipay starts as the default, and useAlipay is set to match the checkbox so
        // selectPayType starts from a consistent state.
        mTvTitle.setText(mContext.getResources().getString(R.string.submit_booking));
        mIvAlipay.setChecked(true);
        useAlipay = true;
    }

    /**
     * Builds a TagAdapter that inflates one TextView from tag_layout per string; a tag click only
     * logs the text and returns true to consume it.
     */
    private void bindTagFlow(int tag_layout, TagFlowLayout tagFlowLayout, List<String> tags) {
        final TagAdapter adapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                // attachToRoot is false so the flow layout can place the returned view itself.
                TextView selectedTextView = (TextView) LayoutInflater.from(mContext).inflate(tag_layout, tagFlowLayout, false);
                selectedTextView.setText(data);
                return selectedTextView;
            }
        };
        tagFlowLayout.setAdapter(adapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String data = (String) adapter.getItem(position);
                Logger.log(data);
                return true;
            }
        });
    }

    @Override
    protected void init() {
        presenter = new PaymentPresenterImpl(this);
        // Filled by start(); if it is absent, none of the product setup below runs.
        productDetail = (ProductDetailData) getIntent().getSerializableExtra("data");
        if (productDetail != null) {
            ProductDetailData.IitemInfo itemInfo = productDetail.getItemInfo();
            if (itemInfo != null) {

                List<ProductDetailData.ReserveInfo> reserveInfo = productDetail.getReserveInfo();
                for (ProductDetailData.ReserveInfo info : reserveInfo) {
                    InputItemView inputItemView = new InputItemView(mContext);
                    // Each non-address entry adds one input row and shows the input panel. The
                    // "addressInfo" entry switches to the address panel and breaks, which hides
                    // rows already added and skips later entries. For example, [name, addressInfo,
                    // phone] adds a name row, then shows only the address panel and never
                    // processes phone.
                    if (!"addressInfo".equals(info.getKey())) {
                        mTvInfoTitle.setVisibility(View.VISIBLE);
                        mLlInfo.setVisibility(View.VISIBLE);
                        mClContactsAddress.setVisibility(View.GONE);
                        String desc = info.getDesc();
                        // Entries with an empty description produce no row.
                        if (TextUtils.isEmpty(desc)) continue;

                        inputItemView.setTvTips(desc);
                        if ("手机号".equals(desc)) {
                            // A phone row is capped at 11 characters, matching the exact-length
                            // check in submitOrder.
                            inputItemView.setMaxLength(11);
                        }
                        inputItemView.setEvHint("请输入" + desc);
                        // The reserve key becomes the map key under which submitOrder sends this
                        // row's value.
                        inputItemView.setUpLoadKey(info.getKey());
                        mLlInfo.addView(inputItemView);
                    } else {
                        presenter.loadAddresses();
                        mClContactsAddress.setVisibility(View.VISIBLE);
                        mTvInfoTitle.setVisibility(View.GONE);
                        mLlInfo.setVisibility(View.GONE);
                        break;
                    }
                }

                mTvShopTitle.setText(itemInfo.getItemName());
                mTvProductTitle.setText(itemInfo.getItemTitle());
                mTvProductDes.setText("有效期至" + DateUtil.formatTimestamp(itemInfo.getItemActivityTime(), DateUtil.DATE_FORMAT_DOT));
                mTvProductPrice.setText("¥ " + productDetail.getItemInfo().getItemPrice());

                // Shows the price for one unit, matching the count of 1 set below.
                updatePrice(1);
                ImageLoader.loadRoundedImage(mContext, itemInfo.getItemHeadImg(), SmartUtil.dp2px(5.0F), mIvPic);
                List<String> data = new ArrayList<>();
                // The tag list may end up empty: "0" for isReturn adds the no-refund tag and "1"
                // for isRecommend adds the online booking tag.
                if ("0".equals(itemInfo.getIsReturn())) {
                    data.add("特价产品不退");
                }
                if ("1".equals(itemInfo.getIsRecommend())) {
                    data.add("在线预约");
                }
                bindTagFlow(R.layout.item_produtct_services_tagflow, mFlBookingServices, data);
            }
        }

        // bookCount is static, so it is reset here to stop a new screen from inheriting an earlier
        // count.
        bookCount = 1;
        mTvBookCount.setText(bookCount + "");
        mTvOrderSubmit.setEnabled(true);
        // @OnClick also names this id, but a View keeps only one click listener, so whichever is
        // set last runs.
        mTvOrderSubmit.setOnClickListener(new ThrottleClickListener("提交订单") {
            @Override
            public void onThrottledClick(View v) {
                submitOrder();
            }
        });
    }

    /**
     * The parameter shadows the static bookCount. Price is unit price times count, times
     * memberDiscount for members unless useOriginalPrice is set. For example, "10" × 3 × "0.8"
     * gives 24.0, which is then formatted with NumberUtil.formatDouble to 2 digits.
     */
    public void updatePrice(int bookCount) {
        ProductDetailData.IitemInfo itemInfo = productDetail.getItemInfo();
        String itemPrice = itemInfo.getItemPrice();
        // A null or non-numeric price or discount throws inside parseDouble; the catch only prints
        // the trace, and the label keeps its previous text.
        try {
            double price;
            if (useOriginalPrice) {
                price = Double.parseDouble(itemPrice) * bookCount;
            } else {
                if (("1").equals(itemInfo.getIsMemberTag())) {//是会员
                    price = Double.parseDouble(itemPrice) * bookCount * Double.parseDouble(productDetail.getItemInfo().getMemberDiscount());
                } else {
                    price = Double.parseDouble(itemPrice) * bookCount;
                }
            }
            String formatPrice = NumberUtil.formatDouble(price, 2);
            // An empty formatted string leaves the label unchanged; members get a different label
            // prefix.
            if (!TextUtils.isEmpty(formatPrice)) {
                if (("1").equals(itemInfo.getIsMemberTag())) {//是会员
                    mTvOrderPrice.setText(getResources().getString(R.string.menber_money) + "¥ " + formatPrice);
                } else {
                    mTvOrderPrice.setText(getResources().getString(R.string.submit_money) + "¥ " + formatPrice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(value = {R.id.iv_back, R.id.tv_order_submit, R.id.iv_minus, R.id.iv_plus,
            R.id.view_alipay, R.id.view_wechat, R.id.iv_check, R.id.tv_pro_tips, R.id.tv_pro_detail,
            R.id.cl_subscriber_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                closePage(true);
                break;
            case R.id.iv_minus:
                Logger.log("减");
                // Floors at 1: 3 becomes 2, and 1 stays 1. Plus has no upper bound.
                bookCount = bookCount > 1 ? bookCount - 1 : 1;
                refreshCount();
                break;
            case R.id.iv_plus:
                Logger.log("加");
                bookCount += 1;
                refreshCount();
                break;
            case R.id.tv_order_submit:
                Logger.log("提交订单");
                submitOrder();
                break;
            case R.id.iv_check:
            case R.id.tv_pro_tips:
                Logger.log("协议");
                protocolChecked = setCheckIcon(mIvProtocolCheck, protocolChecked);
                break;
            case R.id.tv_pro_detail:
                showAgreement();
                break;

            case R.id.view_alipay:
                Logger.log("支付宝");
                // selectPayType receives the current useAlipay, so tapping the option that is
                // already selected does nothing.
                selectPayType(true, useAlipay);
                break;
            case R.id.view_wechat:
                Logger.log("微信");
                selectPayType(false, useAlipay);
                break;
            case R.id.cl_subscriber_address:
                Logger.log("点击地址");
                // The result comes back to onActivityResult under requestCodeAddress.
                ARouter.getInstance().build("/app/addresslist")
                        .withString("tag","tag")
                        .navigation(this,requestCodeAddress);
                break;
        }
    }

    /**
     * The dialog is built once on first use and reused afterwards.
     */
    private void showAgreement() {
        if (agreementDialog == null) {
            agreementDialog = new AgreementDialog(mContext).setAgreementText("平台用户服务协议").loadUrl("https://api-dev.example/agreement/fwxy.html").setUrl(null, false);
        }
        agreementDialog.show();
    }

    /**
     * Checks run in this order, and the first failure stops the method: while the input panel is
     * visible each input row must be non-empty and the phone row must have exactly 11 characters,
     * and an address is required while the address panel is visible.
     */
    private void submitOrder() {
        if (!mIvAlipay.isChecked() && !mIvWechatPay.isChecked())
            Toast.makeText(mContext, mContext.getResources().getString(R.string.submit_paytype_tips), Toast.LENGTH_LONG).show();

        Map<String, String> datas = new HashMap<>();
        // Visibility is part of the loop condition, so nothing is collected from a hidden input
        // panel. Every child is cast to InputItemView, which holds because init adds only those.
        for (int i = 0; mLlInfo.getVisibility() == View.VISIBLE && i < mLlInfo.getChildCount(); i++) {
            InputItemView inputItemView = (InputItemView) mLlInfo.getChildAt(i);
            String upLoadVaule = inputItemView.getUpLoadVaule();
            if (TextUtils.isEmpty(upLoadVaule)){
                Toast.makeText(mContext, "请输入" + inputItemView.getTip(), Toast.LENGTH_LONG).show();
                return;
            }
            if ("手机号".equals(inputItemView.getTip())) {
                if (upLoadVaule.length() != 11) {
                    ToastUtils.showToast(mContext.getResources().getString(R.string.phone_error));
                    return;
                }
            }
            // Rows sharing an upload key overwrite each other, so the last one wins.
            datas.put(inputItemView.getUpLoadKey(), upLoadVaule);
        }
        if(mClContactsAddress.getVisibility() == View.VISIBLE){
            if(address == null ){
                Toast.makeText(mContext, mContext.getResources().getString(R.string.submit_addresss_tips), Toast.LENGTH_LONG).show();
                return;
            } else {
                // The address id goes under "addressInfo", the same reserve key that made the
                // address panel visible.
                datas.put("addressInfo",address.getId());
            }
        }

        // The count is sent as a decimal string, and the channel as "1" for Alipay or "2" for
        // WeChat.
        presenter.pay(productDetail.getItemInfo().getId(), bookCount + "", useAlipay ? "1" : "2",
                datas);
    }

    /**
     * Keeps the displayed count and the total price in step after each change.
     */
    private void refreshCount() {
        mTvBookCount.setText("" + bookCount);
        updatePrice(bookCount);
    }

    /**
     * check is the current useAlipay. Picking Alipay while WeChat is selected gives
     * toggleCheckBox(alipay, false), which ticks Alipay, unticks WeChat and sets useAlipay to
     * true. Picking WeChat while Alipay is selected gives toggleCheckBox(wechat, false), which
     * ticks WeChat, unticks Alipay and sets useAlipay to false. Either way exactly one box stays
     * ticked.
     */
    private void selectPayType(boolean alipay, boolean check) {
        if (alipay) {
            if (useAlipay && check) {
                return;
            }
            useAlipay = toggleCheckBox(mIvAlipay, check);
            mIvWechatPay.setChecked(!useAlipay);
        } else {
            if (!useAlipay && !check) {
                return;
            }
            check = toggleCheckBox(mIvWechatPay, !check);
            mIvAlipay.setChecked(!check);
            useAlipay = !check;
        }
    }

    /**
     * Sets the box to the opposite of check and returns that new state.
     */
    public boolean toggleCheckBox(CheckBox ivCheck, boolean check) {
        ivCheck.setChecked(!check);
        return !check;
    }


    /**
     * Shows the icon for the new state and returns it, the negation of check.
     */
    private boolean setCheckIcon(ImageView ivCheck, boolean check) {
        if (!check) {
            ivCheck.setImageResource(com.daldario.R.mipmap.icon_checked);
        } else {
            ivCheck.setImageResource(com.daldario.R.mipmap.icon_uncheck);
        }
        return !check;
    }

    /**
     * Packs the product under "data", the key init reads, and navigates only through
     * NavigationHelper's logged-in check.
     */
    public static void start(ProductDetailData data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        NavigationHelper.navigateIfLoggedIn("/app/book", bundle, true);
    }

    @Override
    public void showPayInfo(PayInfo data) {
        // Starts the payment on whichever channel is currently selected.
        PayUtil.pay(data, useAlipay, this);
    }

    @Subscribe
    public void onEvent(BaseResp resp) {
        // Uses the WeChat SDK codes: 0 opens the pay success page and closes this screen, −1 and
        // −2 show a toast, and any other code is ignored.
        switch (resp.errCode) {
            case 0:
                Log.d(TAG, "onResp: resp.errCode = 0   支付成功");
                ARouter.getInstance().build("/app/paysuccess").navigation();
                closePage(false);
                break;
            case -1:
                Log.d(TAG, "onResp: resp.errCode = -1  支付错误");
                ToastUtils.showToast("支付错误");
                break;
            case -2:
                Log.d(TAG, "onResp: resp.errCode = -2  用户取消");
                ToastUtils.showToast("用户取消");
                break;
        }
    }

    /**
     * Static, so the value is shared by all instances and outlives a single screen.
     */
    private static int bookCount;

    @Override
    public void showAddresses(List<MyAddress> data) {
        // The first returned entry becomes the default address.
        address = data.get(0);
        showAddress(address);
    }

    public void attachPresenter(PaymentPresenter presenter) {
        // Overwrites the presenter that init created, and rejects null.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void addSubscription(Disposable... disposable) {
        addDisposable(disposable);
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
        // Re-enables submission so the user can retry after a failed request.
        mTvOrderSubmit.setEnabled(true);
    }

    public void closePage(boolean hasTransition) {
        finish();
    }

    final int requestCodeAddress = 0X112;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the address request is used; a cancelled pick leaves the
        // current address in place.
        if (resultCode == RESULT_OK && requestCodeAddress == requestCode) {
            // The chosen address arrives as a Parcelable under "ADDRESS_DATA".
            address = data.getParcelableExtra("ADDRESS_DATA");
            showAddress(address);
        }
    }

    private void showAddress(MyAddress address) {
        mTvNamePhone.setText(address.getName() + " " + address.getMobile());
        // Province, city, area and street are joined with no separators.
        mTvAddress.setText(address.getProvince() + address.getCity() + address.getArea() + address.getAddress());
    }
}
