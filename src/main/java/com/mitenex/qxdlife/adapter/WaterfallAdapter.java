/*
 * Shows products as cards with an image, a title, a styled starting price and a sold-out badge,
 * and hands taps to an outside listener. createItemViewHolder and bindItem do the work, and the
 * RecyclerView overrides at the end only cast and delegate to them. The tag area is hidden on
 * every bind.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.juao.qxdpro.R;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.widget.tagflowlayout.TagFlowLayout;
import com.mitenex.qxdlife.AppContext;
import com.mitenex.qxdlife.model.ProductsBean;

import java.util.List;

public class WaterfallAdapter extends RecyclerView.Adapter {
    private List<ProductsBean> data;
    private Context context;

    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ProductsBean data);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when it moves.
        return position;
    }


    public WaterfallAdapter(Context context, List<ProductsBean> data) {
        this.context = context;
        this.data = data;
    }


    /**
     * position here is really the view type from onCreateViewHolder; all cards share one layout.
     */
    public WaterfallAdapter.WaterfallViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_waterfall_item, parent, false);
        return new WaterfallViewHolder(v);
    }

    public void bindItem(WaterfallAdapter.WaterfallViewHolder viewHolder, int position) {
        final ProductsBean product = data.get(position);
        // A null product or item skips all view setup, leaving whatever a previous bind showed.
        // The click listener is still set and passes the product, possibly null, to the listener.
        if (product != null && product.getItem() != null) {
            ProductsBean.Item item = product.getItem();
            viewHolder.titleText.setText(item.getItemName());
            String price = item.getItemPrice();
            // The whole string is 11 dp and red, then the characters from index 1 up to
            // price.length()+2 are enlarged to 18 dp. For price 99 the text is "¥ 99 起" (7 chars),
            // and the span covers indexes 1 to 3, which are the space and the digits, so ¥ and 起
            // stay small.
            String startPrice = "¥ " + price + " 起";
            SpannableString sp = new SpannableString(startPrice);
            // The true flag makes both sizes density-independent pixels.
            AbsoluteSizeSpan ass_up = new AbsoluteSizeSpan(11, true);
            AbsoluteSizeSpan ass_price = new AbsoluteSizeSpan(18, true);
            ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(com.daldario.R.color.color_FD2E28));
            sp.setSpan(ass_up, 0, startPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.setSpan(fcs, 0, startPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.setSpan(ass_price, 1, price.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.priceText.setText(sp);

            // Uses the application context rather than the adapter's context, with an 8 dp corner
            // radius.
            ImageLoader.loadRadiusImage(AppContext.getInstance(), item.getItemHeadImg(), com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(8.0F), viewHolder.productImage);
            hideTags(viewHolder, product);
            // Only the string "1" shows the sold-out badge.
            viewHolder.soldOutImage.setVisibility("1".equals(item.getIsSellOut()) ? View.VISIBLE : View.GONE);
        }
        // Set on every bind, even for rows that skipped setup, so each recycled card reports its
        // current product.
        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, product);
                }
            }
        });

    }


    /**
     * Hides the tag layout on every call; the bean is not read.
     */
    private void hideTags(WaterfallViewHolder viewHolder, ProductsBean bean) {
        viewHolder.tagsLayout.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    static class WaterfallViewHolder extends RecyclerView.ViewHolder {
        ImageView soldOutImage;
        RelativeLayout parentLayout;
        TextView titleText;
        ImageView productImage;
        TextView priceText;
        TagFlowLayout tagsLayout;

        public WaterfallViewHolder(View itemView) {
            super(itemView);
            soldOutImage = itemView.findViewById(R.id.iv_sold_out);
            parentLayout = itemView.findViewById(R.id.rl_parent);
            titleText = itemView.findViewById(com.daldario.R.id.tv_title);
            productImage = itemView.findViewById(com.daldario.R.id.image_product);
            priceText = itemView.findViewById(R.id.tv_price);
            tagsLayout = itemView.findViewById(R.id.flowLayout_tags);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((WaterfallViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Swaps in the caller's list and rebinds all cards.
     */
    public void setData(List<ProductsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }
}
