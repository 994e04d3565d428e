/*
 * Fills one order row of a commission list: shop and product titles, image, price line, buyer,
 * state, sharer, order number and time, and the commission amount. The constructor inflates the
 * layout and connects two taps to one listener: a plain click on the commission area and a
 * ThrottleClickListener on the whole row. Each setter formats its own label and handles empty
 * input in its own way, some by hiding the view and some by returning early. A reused row
 * therefore keeps the earlier text of any field whose setter returned early.
 */
package com.mitenex.qxdlife.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.juao.qxdpro.R;
import com.mitenex.common.image.ImageLoader;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 订单管理分享佣金布局
 */
public class OrderCommissionItem extends ConstraintLayout {
    ConstraintLayout parentLayout;
    TextView mTvShopTitle;
    TextView mTvCommission;
    AppCompatImageView picImage;
    TextView mTvProductTitle;
    TextView mTvPrice;

    TextView buyerText;// 购买人
    TextView orderStateText;// 订单状态
    TextView sharerText;// 分享人
    TextView orderNoText;// 订单编号
    TextView orderTimeText;// 购买时间

    View commissionClickView;

    public interface OnCommissionItemClickListener {
        public void onClick();

        public void onCommissionClick();
    }

    /**
     * Null until set; both click handlers check it, so taps are ignored until a listener is set.
     */
    public OnCommissionItemClickListener clickListener;

    public void setOnCommissionItemClick(OnCommissionItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public OrderCommissionItem(Context context) {
        this(context, null);
    }

    public OrderCommissionItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OrderCommissionItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.view_order_commission_item, this);

        parentLayout = view.findViewById(R.id.cl_parent);
        mTvShopTitle = view.findViewById(R.id.tv_shop_title);
        mTvCommission = view.findViewById(R.id.tv_commission);
        picImage = view.findViewById(R.id.iv_pic);
        mTvProductTitle = view.findViewById(R.id.tv_product_title);
        mTvPrice = view.findViewById(R.id.tv_price);

        buyerText = view.findViewById(R.id.tv_buyer);
        orderStateText = view.findViewById(R.id.tv_order_state);
        sharerText = view.findViewById(R.id.tv_sharer);
        orderNoText = view.findViewById(R.id.tv_ordeNo);
        orderTimeText = view.findViewById(R.id.tv_order_time);

        commissionClickView = view.findViewById(R.id.view_commission_click);

        // A plain OnClickListener, unlike the row handler below; it reports only
        // onCommissionClick.
        commissionClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCommissionClick();
                }
            }
        });

        // The whole row reports onClick through ThrottleClickListener, separately from the
        // commission area.
        parentLayout.setOnClickListener(new ThrottleClickListener("点击查询 券码") {
            @Override
            public void onThrottledClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
    }

    public void setTvShopTitle(String shopTitle) {
        mTvShopTitle.setText(shopTitle);
    }

    public void setTvCommission(String commission) {
        // Empty, null and the literal text "null" all show a commission of ¥0; otherwise the raw
        // string is appended, so "12.5" gives 订单佣金：¥12.5.
        if (TextUtils.isEmpty(commission) || commission == null || commission.equals("null")) {
            mTvCommission.setText("订单佣金：¥0");
            return;
        }
        mTvCommission.setText("订单佣金：¥" + commission);
    }

    public void setIvPic(String pic) {
        // An empty URL leaves whatever image is already there; otherwise the image is loaded with
        // 5 dp rounded corners.
        if (TextUtils.isEmpty(pic)) {
            return;
        }
        ImageLoader.loadRoundedImage(getContext(), pic, SmartUtil.dp2px(5), picImage);
    }

    public void setTvProductTitle(String productTitle) {
        mTvProductTitle.setText(productTitle);
    }

    /**
     * 设置金额和数量
     *
     * @param count
     * @param sumPrice
     */
    public void setPriceAndCount(String count, String sumPrice) {
        // Only the total is checked; the count is inserted as given, so a count of "2" and a total
        // of "30" read 共2张  实付 ¥ 30.
        if (TextUtils.isEmpty(sumPrice)) {
            return;
        }

        mTvPrice.setText("共" + count + "张  实付 ¥ " + sumPrice);
    }

    /**
     * 设置购买人
     *
     * @param name
     */
    public void setBuyerName(String name, String phone) {
        // Clears the text when both are empty; otherwise the phone number is masked below.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
            buyerText.setText("");
            return;
        }
        StringBuffer sb = new StringBuffer();

        // Characters at index 4, 5 and 6 are replaced with stars, so 13812345678 becomes
        // 1381***5678. A null phone yields empty parentheses, and a shorter number is masked only
        // as far as it reaches.
        char[] chars = phone == null ? new char[0] : phone.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i > 3 && i < 7) {
                sb.append("*");
            } else {
                sb.append(chars[i]);
            }
        }
        buyerText.setText("购买人：" + name + " (" + sb.toString() + ")");
    }

    /**
     * 设置订单状态
     *
     * @param orderState
     */
    public void setTvOrderState(String orderState) {
        if (TextUtils.isEmpty(orderState)) {
            // Hidden for an empty value; a later non-empty value sets the text and makes
            // the view visible again.
            orderStateText.setVisibility(GONE);
            return;
        }
        orderStateText.setVisibility(VISIBLE);
        orderStateText.setText("订单状态：" + orderState);
    }

    /**
     * 设置分享人
     *
     * @param sharer
     */
    public void setTvSharer(String sharer) {
        // Uses the same hide-and-show rule as the order state, so a later non-empty sharer brings
        // the view back.
        if (TextUtils.isEmpty(sharer)) {
            sharerText.setVisibility(GONE);
            return;
        }
        sharerText.setVisibility(VISIBLE);
        sharerText.setText("分享人：" + sharer);
    }

    public void setTvOrderNo(String orderNo) {
        // An empty number keeps the previous text, unlike state, sharer and time, which hide their
        // views.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        orderNoText.setText("订单编号：" + orderNo);
    }

    /**
     * 设置购买时间
     *
     * @param orderTime
     */
    public void setTvOrderTime(String orderTime) {
        if (TextUtils.isEmpty(orderTime)) {
            // Same as the state field: once hidden, a later value makes it visible again.
            orderTimeText.setVisibility(GONE);
            return;
        }
        orderTimeText.setVisibility(VISIBLE);
        orderTimeText.setText("购买时间：" + orderTime);
    }
}
