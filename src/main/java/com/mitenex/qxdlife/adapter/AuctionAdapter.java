/*
 * Lists auction bid history in AuctionItemView rows and ranks them by position: the first row
 * reads as leading or won, every later row as out, with the color fading down the list. A row
 * whose avatar, name, city and price are all empty is drawn as a blank grey entry with no state.
 * markFirstAsWinner flips the first real entry to won and redraws only that row.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.juao.qxdpro.R;
import com.mitenex.qxdlife.model.AuctionHistoryBean;
import com.mitenex.qxdlife.widget.AuctionItemView;

import java.util.List;

public class AuctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<AuctionHistoryBean> data;

    public AuctionAdapter(Context context, List<AuctionHistoryBean> list) {
        mContext = context;
        this.data = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root view of item_auctions must itself be an AuctionItemView, or this cast throws.
        AuctionItemView auctionItemView = (AuctionItemView) (LayoutInflater.from(mContext)
                .inflate(R.layout.item_auctions, parent, false));
        return new AuctionViewHolder(auctionItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AuctionHistoryBean auctionHistoryBean = data.get(position);
        AuctionViewHolder auctionViewHolder = (AuctionViewHolder) holder;
        AuctionItemView auctionItemView = auctionViewHolder.auctionItemView;
        String avatar = auctionHistoryBean.getUserHead();
        String name = auctionHistoryBean.getNickName();
        String address = auctionHistoryBean.getCity();
        String price = auctionHistoryBean.getCurrentPrice();
        auctionItemView.setUserIcon(avatar);
        auctionItemView.setName(name);
        auctionItemView.setAddress(address);
        auctionItemView.setPrice(price);
        // Blank placeholder rows skip the ranking below, even at position 0.
        if (TextUtils.isEmpty(avatar) && TextUtils.isEmpty(name)
                && TextUtils.isEmpty(address) && TextUtils.isEmpty(price)) {
            auctionItemView.setState("");
            auctionItemView.setTextColor(com.daldario.R.color.color_999999);
            return;
        }
        // With three bids and isWin false on the first, row 0 shows 领先 in purple, row 1 shows 出局
        // in darker grey and row 2 shows 出局 in lighter grey.
        if (position == 0) {
            auctionItemView.setState(auctionHistoryBean.isWin()?"胜出":"领先");
            auctionItemView.setTextColor(com.daldario.R.color.color_963DFE);
        } else {
            auctionItemView.setState("出局");
            if (position == 1) {
                auctionItemView.setTextColor(com.daldario.R.color.color_666666);
            } else {
                auctionItemView.setTextColor(com.daldario.R.color.color_999999);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<AuctionHistoryBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Placeholder rows count as entries, so a list holding only blanks is not empty.
     */
    public boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * 手动设置前1为赢家
     */
    public void markFirstAsWinner() {
        // Does nothing for a null or empty list, a null first item or a blank first item;
        // otherwise it sets the win flag on the first bean itself and rebinds row 0, whose label
        // changes from 领先 to 胜出.
        if (data == null || data.isEmpty()) {
            return;
        }
        AuctionHistoryBean auctionHistoryBean = data.get(0);
        if (auctionHistoryBean == null || (TextUtils.isEmpty(auctionHistoryBean.getUserHead()) && TextUtils.isEmpty(auctionHistoryBean.getNickName())
        && TextUtils.isEmpty(auctionHistoryBean.getCity()) && TextUtils.isEmpty(auctionHistoryBean.getCurrentPrice()))) {
            return;
        }
        auctionHistoryBean.setWin(true);
        notifyItemChanged(0);
    }

    static class AuctionViewHolder extends RecyclerView.ViewHolder {
        AuctionItemView auctionItemView;

        public AuctionViewHolder(AuctionItemView itemView) {
            super(itemView);
            this.auctionItemView = itemView;

        }
    }
}
