/*
 * Shows the redemption codes of one paid order. It reads the order from the launch intent, fills
 * the header and detail rows from it at once, and asks a presenter to load the code list, which is
 * shown in a vertical list when showHxCodes receives it. The class also implements the presenter's
 * view callbacks for loading, errors and subscription tracking, delegating to BaseActivity. start
 * is the entry point, and it packs the order into the same "data" extra that afterViews reads.
 */
package com.mitenex.qxdlife.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.juao.qxdpro.R;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.qxdlife.adapter.HxCodeAdapter;
import com.mitenex.qxdlife.hxcode.HxCodeContract;
import com.mitenex.qxdlife.hxcode.HxCodePresenter;
import com.mitenex.qxdlife.model.HxCodeData;
import com.mitenex.qxdlife.model.OrderListData;
import com.mitenex.qxdlife.util.DateUtil;
import com.mitenex.qxdlife.widget.ThrottleClickListener;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The route path must match the string passed in start, because ARouter resolves the activity by
 * this path.
 */
@Route(path = "/app/querycode")
public class QueryCodeActivity extends BaseActivity implements HxCodeContract.View2 {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_shop_title)
    TextView mTvShopTitle;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_product_title)
    TextView mTvProductTitle;
    @BindView(R.id.tv_product_des)
    TextView mTvProductDes;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_code_count)
    TextView mTvCodeCount;
    @BindView(R.id.tv_usefull_time)
    TextView mTvUsefullTime;
    @BindView(R.id.recycler_code)
    RecyclerView mRecyclerCode;

    @BindView(R.id.tv_product_detail_title)
    TextView mTvProductDetailTitle;
    @BindView(R.id.tv_product_detail_order)
    TextView mTvProductDetailOrder;
    @BindView(R.id.tv_product_detail_time)
    TextView mTvProductDetailTime;
    @BindView(R.id.tv_product_detail_name)
    TextView mTvProductDetailName;
    @BindView(R.id.tv_product_detail_phone)
    TextView mTvProductDetailPhone;
    @BindView(R.id.tv_product_detail_price)
    TextView mTvProductDetailPrice;
    /**
     * Created in afterViews, but showData can later swap in another presenter instance.
     */
    HxCodeContract.Presenter presenter;
    /**
     * Stays null until the first code list arrives; once set, it keeps later showHxCodes calls
     * from rebuilding the list.
     */
    HxCodeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_code;
    }

    /**
     * Relies on the launch intent carrying an OrderItemBean under "data". The code request is
     * started with the order number before the static rows are filled from the same bean. The
     * presenter is given this activity so it can call back into the View2 methods below.
     */
    @Override
    protected void afterViews() {

        presenter = new HxCodePresenter(this);
        OrderListData.OrderItemBean bean = (OrderListData.OrderItemBean) getIntent().getSerializableExtra("data");
        presenter.loadHxCode(bean.getOrderNo());
        fillOrderInfo(bean);
    }

    private void fillOrderInfo(OrderListData.OrderItemBean bean) {

        // The back arrow uses the project's ThrottleClickListener, built with a text label, and
        // closes the screen through closeActivity.
        mIvBack.setOnClickListener(new ThrottleClickListener("查看券码 返回") {
            @Override
            public void onThrottledClick(View v) {
                closeActivity(true);
            }
        });

        // The name and phone rows are shown only when both the buyer info and its user info are
        // present; otherwise both rows are hidden rather than left with empty labels.
        if (bean.getBuyUserInfo() != null && bean.getBuyUserInfo().getUserInfo() != null) {
            OrderListData.BuyInfo.UserInfo userInfo = bean.getBuyUserInfo().getUserInfo();
            if (userInfo != null) {
                mTvProductDetailName.setText("姓名：" + userInfo.getNickname());
                mTvProductDetailPhone.setText("手机号：" + userInfo.getMobile());
            }
        } else {
            mTvProductDetailName.setVisibility(View.GONE);
            mTvProductDetailPhone.setVisibility(View.GONE);
        }
        mTvShopTitle.setText(bean.getItemName());
        // The 5dp corner radius is converted to pixels with SmartRefreshLayout's dp2px before the
        // thumbnail is loaded with rounded corners.
        ImageLoader.loadRoundedImage(mContext, bean.getItemHeadImg(), com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(5.0F), mIvPic);
        mTvProductTitle.setText(bean.getItemTitle());
        // Quantity and amount are concatenated as the bean returns them; for example, 2 tickets
        // and a pay amount of 99.00 give 共2张  实付 ¥ 99.00.
        mTvPrice.setText("共" + bean.getBuyItemQty() + "张  实付 ¥ " + bean.getPayAmount());
        // The expiry must be a decimal millisecond timestamp string, or Long.parseLong throws; it
        // is formatted as yyyy-MM-dd in the device's default time zone.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(bean.getHxCodeExpireTime())));
        mTvUsefullTime.setText("有效期至" + dateStr);
        setConsumeCount(mTvCodeCount,bean.getBuyItemQty()+"");
        mTvProductDetailOrder.setText("订单编号：" + bean.getOrderNo());
        mTvProductDetailTitle.setText("产品规格：" + bean.getItemTitle());
        mTvProductDetailTime.setText("购买时间：" + DateUtil.formatTimestamp(bean.getPayTime(), DateUtil.DATE_TIME_FORMAT));
        // The description row is always hidden on this screen.
        mTvProductDes.setVisibility(View.GONE);
        mTvProductDetailPrice.setText("金额：¥ " + bean.getPayAmount());

    }

    /**
     * Applies a 12dp size to everything from index 3, which is the opening parenthesis after the
     * three-character prefix. For count "2" the text has 9 characters, so the span covers indices
     * 3 to 9, the whole "(2张可用)" part, while the prefix keeps the TextView's own size.
     */
    private void setConsumeCount(TextView tv,String count){

        String content="消费码("+count+"张可用)";
        SpannableString spannableString =new SpannableString(content);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 3, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    private void closeActivity(boolean smooth) {
        finish();
    }

    /**
     * The layout manager and adapter are attached only on the first call, using that list; later
     * calls return without changing what the list shows.
     */
    @Override
    public void showHxCodes(List<HxCodeData> list) {
        if (adapter == null) {
            adapter = new HxCodeAdapter(mContext, list);
            LinearLayoutManager manager =new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerCode.setLayoutManager(manager);
            mRecyclerCode.setAdapter(adapter);
        }
    }

    /**
     * Static entry point for other screens: wraps the order in a Bundle under "data" and hands it
     * to NavigationHelper with this activity's route path.
     */
    public static void start(Context context, OrderListData.OrderItemBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        NavigationHelper.navigateIfLoggedIn("/app/querycode", bundle, true);
    }

    /**
     * Replaces the presenter created in afterViews with the one supplied, after passing it through
     * Preconditions.checkNotNull.
     */
    @Override
    public void showData(HxCodeContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }


    /**
     * Forwards the presenter's subscriptions to BaseActivity's addDisposable, so the activity
     * holds them.
     */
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

    /**
     * Presenter errors are shown as a toast, with the message passed through unchanged.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }
}
