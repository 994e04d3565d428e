/*
 * Product card on a ConstraintLayout. The constructors inflate the card layout into the view
 * itself and cache its child views. Callers then fill the card through setters, one per field. No
 * setter depends on another having run, and the view keeps no state beyond the child references
 * and the buy-click listener.
 */
package com.mitenex.qxdlife.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.juao.qxdpro.R;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.util.StringUtil;
import com.mitenex.common.widget.MineTextView;
import com.mitenex.qxdlife.model.ProductsBean;

public class ProductItemView extends ConstraintLayout {
    MineTextView textDiscount, textLocation;
    MineProgerssView progressView;
    MineTextView textSales;
    MineTextView textNowPrice;
    MineTextView textOldPrice;
    MineTextView textTitle;
    AppCompatImageView imageView;
    MineTextView textBuyNow;
    ImageView ivAllSold;

    public OnBuyClickListener onBuyClickListener;

    public void setOnBuyClickListener(OnBuyClickListener onBuyClickListener) {
        this.onBuyClickListener = onBuyClickListener;
    }

    /**
     * The one-argument form skips initAttrs, because there is no attribute set to read.
     */
    public ProductItemView(Context context) {
        super(context);
        initView(context);
    }

    public ProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttrs(context, attrs);
    }

    public ProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's children here, which every
        // findViewById below relies on. The ids come from two R classes, and each one must exist
        // in view_product because the setters dereference the cached views.
        LayoutInflater.from(context).inflate(R.layout.view_product, this);
        textDiscount = findViewById(com.daldario.R.id.text_discount);
        textLocation = (MineTextView)findViewById(R.id.text_location);
        progressView = findViewById(R.id.progress_view);
        textSales = findViewById(R.id.text_sales);
        textNowPrice = findViewById(R.id.text_now_price);
        textOldPrice = findViewById(R.id.text_old_price);
        textTitle = findViewById(com.daldario.R.id.title);
        imageView = findViewById(com.daldario.R.id.image);
        textBuyNow = findViewById(R.id.text_buy_now);
        ivAllSold = findViewById(R.id.iv_all_sold);
        // The sold-out marker starts hidden until setAllSold says otherwise.
        setAllSold(false);
        initListeners();
    }

    private void initListeners() {
    }

    private void initAttrs(Context context, AttributeSet attrs) {
    }

    public void setDiscount(String discount) {
        textDiscount.setText(StringUtil.filterNull(discount));
    }

    public void setProgress(String soldCount,String totalCount){
        try {
            // Multiplying by 1.0f makes the division fractional before truncation: sold "30" of
            // total "120" gives 30.0/120*100 = 25. Non-numeric input throws NumberFormatException
            // and leaves the bar as it was. A total of "0" does not throw, because the division is
            // done in float.
            int pro = (int)(Integer.parseInt(soldCount)*1.0f/Integer.parseInt(totalCount)*100);
            progressView.setProgress(pro);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setSales(String sales) {
        textSales.setText(StringUtil.filterNull(sales));
    }

    public void setNowPrice(String price) {
        // Null or empty input leaves the previous text in place. The size span runs from index 1
        // to length-1, so only the price between the leading ¥ and the trailing 起 is enlarged. For
        // example, "29.9" gives "¥29.9起" with span [1, 5) over "29.9", and it is sized 16dp
        // because the second argument marks the unit as dip.
        if(TextUtils.isEmpty(price))return;
        int priceSizeDp = 16;
        String content = "¥" + price + "起";
        SpannableString styled = new SpannableString(content);
        styled.setSpan(new AbsoluteSizeSpan(priceSizeDp,true),1, content.length()-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textNowPrice.setText(styled);
    }

    public void setOldPrice(String price) {
        // Null or empty input keeps the previous text; otherwise the whole string, symbol
        // included, is struck through.
        if(TextUtils.isEmpty(price))return;
        String content = "¥" + price;
        SpannableString styled = new SpannableString(content);
        styled.setSpan(new StrikethroughSpan(), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textOldPrice.setText(styled);
    }

    public void setTitle(ProductsBean.Item item) {
        textTitle.setText(StringUtil.filterNull(item.getItemTitle()));
    }

    public void setLocation(ProductsBean.Item item){
        textLocation.setText(StringUtil.filterNull(item.getItemName()));
    }

    public void setImageView(String url) {
        // The rounding radius passed is SmartUtil.dp2px(5.0f), and the loader gets the image
        // view's own context.
        ImageLoader.loadRoundedImage(imageView.getContext(), url, com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(5.0f), imageView);
    }

    public void setAllSold(boolean isAllSold){
        ivAllSold.setVisibility(isAllSold? VISIBLE: GONE);
    }

    public void setAllSold(ProductsBean.Item item){
        // Only the exact string "1" counts as sold out; any other value, null included, hides the
        // marker.
        setAllSold("1".equals(item.getIsSellOut()));
    }

    public interface OnBuyClickListener{
    }
}
