/*
 * Shows won auction items as rows with a rounded product picture, the winning price and the
 * winner's nickname, taken straight from BidderWinItem fields. setData swaps the list and redraws
 * all rows, and isEmpty reports whether the list has any items.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.juao.qxdpro.R;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.qxdlife.model.BidderWinItem;

import java.util.List;

public class BidderWinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<BidderWinItem> data;

    /**
     * The list is held by reference and must not be null, as getItemCount and isEmpty call into
     * it.
     */
    public BidderWinAdapter(Context context, List<BidderWinItem> data) {
        mContext = context;
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_bidder, parent, false);
        return new BidderWinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BidderWinItem item = data.get(position);
        BidderWinViewHolder viewHolder = (BidderWinViewHolder) holder;

        // Corners are rounded by 5dp, converted to pixels by SmartUtil before the image loads into
        // picImage.
        ImageLoader.loadRoundedImage(mContext, item.getItemImgs(), com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(5.0F), viewHolder.picImage);
        // Price and nickname are shown as given, with no formatting or empty check.
        viewHolder.priceText.setText(item.getWinBidderPrice());
        viewHolder.titleText.setText(item.getWinBidderUserNickName());
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and shift when the list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<BidderWinItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * Each view is looked up once when the row is created, so binding only sets contents.
     */
    static class BidderWinViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView picImage;
        ImageView dealImage;
        TextView priceText;
        TextView titleText;

        public BidderWinViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            picImage = itemView.findViewById(R.id.iv_pic);
            dealImage = itemView.findViewById(R.id.iv_make_deal);
            priceText = itemView.findViewById(R.id.tv_price);
            // This id is looked up through com.daldario.R rather than the app's own R, so
            // item_bidder must contain a view with that id.
            titleText = itemView.findViewById(com.daldario.R.id.tv_title);
        }
    }
}
