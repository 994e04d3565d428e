/*
 * Shows one points-product entry whose layout mode is picked by a type string from the first
 * styled attribute: winner, in trade, or closed. setType turns the winner text, pay button, order
 * number and divider on or off. The order number, winner and pay button setters then skip any view
 * that setType hid, so setType has to run before them for their text to land. The price and
 * discount setters build SpannableStrings with fixed character ranges for different text sizes.
 * The pay button hands its current label to the listener, and setGoPayButtonText picks the button
 * style from that same label.
 */
package com.mitenex.qxdlife.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.juao.qxdpro.R;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.qxdlife.AppStyleables;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class PointsProductItem extends ConstraintLayout {
    
    TextView timeText;
    ImageView iconImage;
    TextView titleText;
    TextView tv_market_price;
    
    TextView orderPriceText;
    TextView saveDiscountText;
    
    TextView goPayButton; // 支付按钮
    TextView orderNoText; // 订单编号
    
    TextView winnerText;   // 中奖者
    
    View dividerView;
    
    public interface OnGoPayClickListener {
        public void onGoPay(String btnTxt);
    }
    
    /**
     * Null until set; a button tap is ignored without it.
     */
    OnGoPayClickListener goPayListener;
    
    public void setOnGoPayClick(OnGoPayClickListener goPayListener) {
        this.goPayListener = goPayListener;
    }
    
    public PointsProductItem(Context context) {
        this(context, null);
    }
    
    public PointsProductItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PointsProductItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.AnchorViewStyleable.PointsProductItem);
        String type = ta.getString(0);
        ta.recycle(); // 最后的时候一定要释放资源
        
        LayoutInflater.from(context).inflate(R.layout.view_points_product, this);
        timeText = findViewById(R.id.tv_time);
        
        iconImage = findViewById(com.daldario.R.id.iv_icon);
        
        titleText = findViewById(com.daldario.R.id.tv_title);
        
        tv_market_price = findViewById(R.id.tv_market_price);
        orderPriceText = findViewById(R.id.tv_item_price);
        saveDiscountText = findViewById(R.id.tv_save_discount);
        
        goPayButton = findViewById(R.id.tv_go_pay);
        
        orderNoText = findViewById(R.id.tv_order_no);
        
        winnerText = findViewById(R.id.tv_winner);
        
        dividerView = findViewById(R.id.view_devider);
        goPayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goPayListener != null) {
                    // The caller gets the label as shown, such as 去支付, and decides what to do from
                    // that text rather than from a separate state.
                    goPayListener.onGoPay(goPayButton.getText().toString());
                }
            }
        });
        
        // Runs after all the views are found because it changes their visibility; a missing or
        // unknown type leaves the layout defaults.
        setType(type);
    }
    
    /**
     * 设置时间
     *
     * @param time
     */
    public void setTime(String time) {
        timeText.setText(time);
    }
    
    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }
    
    public void setImageSrc(String src) {
        // Only the first entry of a comma-separated list is loaded, so "a.jpg,b.jpg" loads a.jpg,
        // and a string without commas is used whole. A null src throws from split.
        String[] listSrc = src.split(",");
        src = listSrc[0];
        ImageLoader.loadRoundedImage(iconImage.getContext(), src, SmartUtil.dp2px(8), iconImage);
    }
    
    /**
     * 设置市场价
     *
     * @param marketPrice 市场价
     */
    public void setMarketPrice(String marketPrice) {
        if (TextUtils.isEmpty(marketPrice)) {
            return;
        }
        String str = "市场价:  ¥" + marketPrice;
        SpannableString sp = new SpannableString(str);
        // The strikethrough covers the whole string, label included.
        sp.setSpan(new StrikethroughSpan(), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_market_price.setText(sp);
    }
    
    /**
     * 设置成交价
     *
     * @param itemPrice 成交价
     */
    public void setOrderPrice(String itemPrice) {
        if (TextUtils.isEmpty(itemPrice)) {
            return;
        }
        String price = "成交价 ¥ " + itemPrice;
        SpannableString sp = new SpannableString(price);
        AbsoluteSizeSpan fsp = new AbsoluteSizeSpan(10, true);
        AbsoluteSizeSpan fsp2 = new AbsoluteSizeSpan(12, true);
        AbsoluteSizeSpan fsp3 = new AbsoluteSizeSpan(18, true);
        
        // The ranges fit the fixed prefix: indices 0 to 2 are 成交价 at 10 dp, index 4 is ¥ at 12 dp,
        // and the price runs from index 6 at 18 dp, while the spaces at 3 and 5 keep the default
        // size. For "99" the string has length 8, so the last span covers 6 to 8.
        sp.setSpan(fsp, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(fsp2, 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(fsp3, 6, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        orderPriceText.setText(sp);
    }
    
    /**
     * 设置节省折扣
     *
     * @param saveDiscount 节省折扣
     */
    public void setTextSaveDiscount(String saveDiscount) {
        if (TextUtils.isEmpty(saveDiscount)) {
            return;
        }
        String discountStr = saveDiscount + "%";
        SpannableString sp = new SpannableString(discountStr);
        AbsoluteSizeSpan fsp = new AbsoluteSizeSpan(17, true);
        AbsoluteSizeSpan fsp1 = new AbsoluteSizeSpan(12, true);
        // The number is drawn at 17 dp and the trailing percent sign at 12 dp; "85" becomes 85%
        // with spans covering 0 to 2 and 2 to 3.
        sp.setSpan(fsp, 0, saveDiscount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(fsp1, saveDiscount.length(), discountStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        saveDiscountText.setText(sp);
    }
    
    /**
     * 设置订单编号
     *
     * @param orderNo
     */
    public void setOrderNo(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        // Returns without writing while the view is GONE, as it is in types 1 and 3; a later
        // switch to type 2 shows whatever text was there before.
        if (orderNoText.getVisibility() == GONE) {
            return;
        }
        orderNoText.setText("订单编号：" + orderNo);
    }
    
    /**
     * 设置中奖者
     *
     * @param winnerName
     */
    public void setWinner(String winnerName) {
        if (TextUtils.isEmpty(winnerName)) {
            return;
        }
        // The same rule applies to the winner text, which only type 1 makes visible.
        if (winnerText.getVisibility() == GONE) {
            return;
        }
        winnerText.setText("中奖者  " + winnerName);
    }
    
    /**
     * 设置Item类型
     * 1中奖者
     * 2交易中
     * 3已成交
     *
     * @param type
     */
    public void setType(String type) {
        // Types "1" and "3" hide the same three views and differ only in the winner text; type "2"
        // is the only one that shows the pay button, order number and divider.
        if ("1".equals(type)) {  // 中奖者类型
            winnerText.setVisibility(VISIBLE);
            goPayButton.setVisibility(GONE);
            orderNoText.setVisibility(GONE);
            dividerView.setVisibility(GONE);
        } else if ("2".equals(type)) { // 交易中
            dividerView.setVisibility(VISIBLE);
            orderNoText.setVisibility(VISIBLE);
            goPayButton.setVisibility(VISIBLE);
            winnerText.setVisibility(GONE);
        } else if ("3".equals(type)) {  // 已成交
            winnerText.setVisibility(GONE);
            goPayButton.setVisibility(GONE);
            orderNoText.setVisibility(GONE);
            dividerView.setVisibility(GONE);
        }
    }
    
    /**
     * 设置支付按钮内容
     *
     * @param text
     */
    public void setGoPayButtonText(String text) {
        // 1 为空
        // 2 按钮显示
        // 3 实现颜色和背景设置 (去支付、去领取、查看物流、去签收 --->颜色小红边框 ；未签中、等待发货 --->灰色边框)
        
        if (TextUtils.isEmpty(text)) {
            // Empty text clears the label even when the button is hidden, but leaves its
            // background and colour as they were.
            goPayButton.setText("");
            return;
        }
        
        if (goPayButton.getVisibility() == GONE) {
            return;
        }
        
        goPayButton.setText(text);
        
        // The four action labels get the bg_buy_now background and white text, and the two waiting
        // labels get bg_e9e9_r8 and color_666666 text; any other label keeps the style from the
        // previous call.
        if ("去支付".equals(text) || "去领取".equals(text) || "查看物流".equals(text) || "去签收".equals(text)) {   // 小红边框
            goPayButton.setBackground(goPayButton.getContext().getDrawable(R.drawable.bg_buy_now));
            goPayButton.setTextColor(getResources().getColor(com.daldario.R.color.main_white));
        } else if ("未签中".equals(text) || "等待发货".equals(text)) { // 灰色边框
            goPayButton.setBackground(goPayButton.getContext().getDrawable(R.drawable.bg_e9e9_r8));
            goPayButton.setTextColor(getResources().getColor(com.daldario.R.color.color_666666));
        }
    }
}
