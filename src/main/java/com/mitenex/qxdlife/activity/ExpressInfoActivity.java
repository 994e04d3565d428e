/*
 * Shows the shop, product image, title, courier, tracking number and address for a shipped order.
 * afterViews injects the route parameters, then picks one of two sources: a serialized order item
 * under the "data" extra, as stored by launch, or the plain string parameters. The string path
 * also shows an evaluate button that forwards the same strings to the evaluation route, and the
 * order-item path hides it. On both paths the courier lines and the empty-state layout are toggled
 * against each other.
 */
package com.mitenex.qxdlife.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.juao.qxdpro.R;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.qxdlife.model.ExpressInfo;
import com.mitenex.qxdlife.model.OrderListData;
import com.mitenex.qxdlife.widget.ThrottleClickListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;

@Route(path = "/app/expressInfo")
public class ExpressInfoActivity extends BaseActivity {
    @BindView(R.id.tv_header_title)
    TextView tv_header_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_shop_title)
    TextView mTvShopTitle;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_product_title)
    TextView mTvProductTitle;
    @BindView(R.id.tv_express_com)
    TextView mTvExpressCom;
    @BindView(R.id.tv_express_no)
    TextView mTvExpressNo;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    /**
     * Filled from Intent extras by the ARouter injector; shopTitle through address feed the
     * display, while the rest, together with url, are only passed on to the evaluation screen.
     */
    String shopTitle;
    String proTitle;
    String url;
    String expName;
    String expNo;
    String address;
    String itemId;
    String marketPrice;
    String price;
    String title;

    String discount;

    String time;

    @BindView(R.id.cl_none_express_info)
    ConstraintLayout mClNoneExpressInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_info;
    }

    @Override
    protected void afterViews() {
        ARouter.getInstance().inject(this);

        tv_header_title.setText(getResources().getString(R.string.express_info));
        iv_back.setOnClickListener(new ThrottleClickListener("快递信息 返回") {
            @Override
            public void onThrottledClick(View v) {
                closeActivity(true);
            }
        });
        // an order item passed in the intent takes precedence over the route parameters
        OrderListData.OrderItemBean item = (OrderListData.OrderItemBean) getIntent().getSerializableExtra("data");
        // The cast assumes the extra holds an OrderItemBean; launch stores one under this key.
        if (item != null) {
            setEvaluateVisible(false);
            bindOrderItem(item);
        } else {
            bindIntentParams();
        }
    }

    /**
     * Sets the visibility and always installs the listener, so even a hidden button carries a
     * handler; it builds the evaluation route from the field values current at click time.
     */
    public void setEvaluateVisible(boolean visible) {
        tv_right.setVisibility(visible ? View.VISIBLE : View.GONE);
        tv_right.setOnClickListener(new ThrottleClickListener("去评价") {
            @Override
            public void onThrottledClick(View v) {
                ARouter.getInstance().build("/app/addevaluate")
                        .withString("scoreItemId",itemId)
                        .withString("marketPrice",marketPrice)
                        .withString("price",price)
                        .withString("title",title)
                        .withString("discount",discount)
                        .withString("time",time)
                        .withString("url",url)
                        .navigation();
            }
        });
    }

    /**
     * Renders from the injected strings. Courier lines appear only when both expName and expNo are
     * non-empty; for example, a company name with an empty number falls through to the empty-state
     * layout. When address is empty, the address view keeps whatever text the layout gave it.
     */
    private void bindIntentParams() {
        setEvaluateVisible(true);
        tv_right.setText(getResources().getString(R.string.evaluate));
        mTvShopTitle.setText(shopTitle);
        ImageLoader.loadRoundedImage(mContext,url, SmartUtil.dp2px(5), mIvPic);
        mTvProductTitle.setText(proTitle);
        if(!TextUtils.isEmpty(expName) && !TextUtils.isEmpty(expNo)) {
            mTvExpressCom.setVisibility(View.VISIBLE);
            mTvExpressNo.setVisibility(View.VISIBLE);
            mTvExpressCom.setText("快递公司：" + expName);
            mTvExpressNo.setText("快递单号：" + expNo);
            mClNoneExpressInfo.setVisibility(View.GONE);
        }else {
            mTvExpressCom.setVisibility(View.GONE);
            mTvExpressNo.setVisibility(View.GONE);
            mClNoneExpressInfo.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(address)) {
            mTvAddress.setText(address);
        }

    }

    /**
     * Renders from the serialized order instead, and a missing express info selects the empty
     * state. A null buyer info throws at getExpressInfo and the catch logs it, leaving shop name,
     * image and product title already set while the courier views keep their layout state.
     */
    private void bindOrderItem(OrderListData.OrderItemBean mItem) {
        try {
            OrderListData.BuyInfo buyUserInfo = mItem.getBuyUserInfo();
            mTvShopTitle.setText(mItem.getItemName());
            ImageLoader.loadRoundedImage(mContext,mItem.getItemHeadImg(), SmartUtil.dp2px(5), mIvPic);
            mTvProductTitle.setText(mItem.getItemTitle());
            ExpressInfo expressInfo = buyUserInfo.getExpressInfo();
            if (expressInfo == null) {
                mTvExpressCom.setVisibility(View.GONE);
                mTvExpressNo.setVisibility(View.GONE);
                mClNoneExpressInfo.setVisibility(View.VISIBLE);
            } else {
                mTvExpressCom.setVisibility(View.VISIBLE);
                mTvExpressNo.setVisibility(View.VISIBLE);
                mTvExpressCom.setText("快递公司：" + expressInfo.getExpName());
                mTvExpressNo.setText("快递单号：" + expressInfo.getExpNo());
                mClNoneExpressInfo.setVisibility(View.GONE);
            }
            // The address is shown only when the buyer has a user-address object, and its text is
            // used as is.
            if (buyUserInfo.getUserAddress() != null) {
                mTvAddress.setText(buyUserInfo.getUserAddress().getAddress());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeActivity(boolean isInitiative) {
        finish();
    }

    /**
     * Entry point for callers that hold an order item: it puts the item in a Bundle under "data",
     * the key afterViews reads back, and hands the route, the bundle and true to NavigationHelper.
     */
    public static void launch(Context context, OrderListData.OrderItemBean item) {
        Bundle args = new Bundle();
        args.putSerializable("data", item);
        NavigationHelper.navigateIfLoggedIn("/app/expressInfo", args, true);
    }

}
