/*
 * Renders one order row with shop, product, spec, rebate, time and price, plus a button whose
 * label decides which callback a tap goes to. The constructor inflates the layout, caches the
 * child views, and connects the button and a separate click area to one listener with three
 * callbacks. setBtnName writes the label that the button handler later compares, so both must use
 * the same text.
 */
package com.mitenex.qxdlife.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.juao.qxdpro.R;
import com.mitenex.common.image.ImageLoader;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 订单Item
 */
public class OrderCommonItem extends ConstraintLayout {
    TextView mTvShopTitle;
    AppCompatImageView picImage;
    TextView mTvProductTitle;

    TextView productDetailText;  // 规格
    TextView mTvCommission;
    TextView timeText;
    TextView mTvPrice;
    TextView queryCodeButton;

    View commonClickView;

    public interface OnCommonItemClickListener {
        public void onQueryCodeClick();

        public void onViewCodeClick();

        public void onCommonClick();
    }

    /**
     * Null until set; each handler checks it, so taps are dropped until
     * setOnCommonItemClickListener is called.
     */
    public OnCommonItemClickListener listener;

    /**
     * Sets the listener for all three callbacks.
     */
    public void setOnCommonItemClickListener(OnCommonItemClickListener listener) {
        this.listener = listener;
    }

    public OrderCommonItem(Context context) {
        this(context, null);
    }

    public OrderCommonItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OrderCommonItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ButterKnife.bind(this);
        View view = LayoutInflater.from(context).inflate(R.layout.view_order_common_item, this);
        mTvShopTitle = view.findViewById(R.id.tv_shop_title);
        picImage = view.findViewById(R.id.iv_pic);
        mTvProductTitle = view.findViewById(R.id.tv_product_title);
        productDetailText = view.findViewById(R.id.tv_product_detail);
        mTvCommission = view.findViewById(R.id.tv_commission);
        timeText = view.findViewById(R.id.tv_time);
        mTvPrice = view.findViewById(R.id.tv_price);
        queryCodeButton = view.findViewById(R.id.tv_query_code);

        commonClickView = view.findViewById(R.id.view_common_click);

        queryCodeButton.setOnClickListener(new ThrottleClickListener("点击查询") {
            @Override
            public void onThrottledClick(View v) {
                // Dispatch depends on the shown label: "查看物流" goes to onViewCodeClick (courier
                // information), any other label goes to onQueryCodeClick (the codes). It must match
                // the literal set in setBtnName.
                String btnText = queryCodeButton.getText().toString();
                if (listener != null) {
                    if ("查看物流".equals(btnText)) {
                        listener.onViewCodeClick();
                        return;
                    }
                    listener.onQueryCodeClick();
                }
            }
        });

        // A plain OnClickListener rather than the ThrottleClickListener used for the button; it
        // reports only onCommonClick.
        commonClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommonClick();
                }
            }
        });
    }

    /**
     * 设置按钮名称
     *
     * @param isLogistics true 查看物流，false 查看券码
     */
    public void setBtnName(boolean isLogistics) {
        // true writes the label that routes taps to onViewCodeClick; false writes the code label,
        // which falls through to onQueryCodeClick.
        queryCodeButton.setText(isLogistics ? "查看物流" : "查看券码");
    }

    public void setTvShopTitle(String shopTitle) {
        mTvShopTitle.setText(shopTitle);
    }

    public void setIvPic(String pic) {
        // An empty URL keeps the current image; otherwise the image is loaded with 5 dp rounded
        // corners.
        if (TextUtils.isEmpty(pic)) {
            return;
        }
        ImageLoader.loadRoundedImage(getContext(), pic, SmartUtil.dp2px(5), picImage);
    }

    public void setTvProductTitle(String productTitle) {
        mTvProductTitle.setText(productTitle);
    }

    public void setTvProductDetail(String productDetail) {
        productDetailText.setText(productDetail);
    }

    /**
     * 设置时间
     *
     * @param time
     */
    public void setTimeLabel(String time, boolean isBuyOrQrcode) {
        // An empty time leaves the old text. Otherwise the flag picks the prefix: true gives 购买时间
        // before the time, and false gives 有效期至.
        if (TextUtils.isEmpty(time)) {
            return;
        }
        timeText.setText((isBuyOrQrcode ? "购买时间 " : "有效期至 ") + time);
    }

    /**
     * 设置价格和数量
     *
     * @param count, sumPrice
     */
    public void setPriceText(String count, String sumPrice) {
        // Both values go into an HTML string as given, and Html.fromHtml turns the font tag into a
        // red span over the total only; a count of 3 and a total of 59 read 共3件 followed by 合计￥59
        // in red.
        String text = "共" + count + "件  <font color='#FD2E28'>合计￥" + sumPrice + "</font>";
        mTvPrice.setText(Html.fromHtml(text));
    }

    /**
     * 设置可赚金额
     *
     * @param money
     */
    public void setTvCommission(String money) {
        // There is no empty check here: the value is appended as given after the rebate prefix.
        mTvCommission.setText("返现：¥" + money);
    }

}
