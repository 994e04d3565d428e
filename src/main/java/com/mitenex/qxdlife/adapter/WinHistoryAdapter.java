/*
 * Lists past winners of points activities, binding each bean into a PointsProductItem that is the
 * row's root view. setData swaps the list and redraws all rows.
 */
package com.mitenex.qxdlife.adapter;

import com.mitenex.qxdlife.util.DateUtil;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.juao.qxdpro.R;
import com.mitenex.qxdlife.model.PointActivity;
import com.mitenex.qxdlife.util.NumberUtil;
import com.mitenex.qxdlife.widget.PointsProductItem;

import java.util.List;

//中奖历史记录适配器
public class WinHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<PointActivity.PointActivityBean> data;

    public WinHistoryAdapter(Context mContext, List<PointActivity.PointActivityBean> data) {
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of item_win_history to be a PointsProductItem; the holder
        // keeps it typed so that binds need no view lookups.
        PointsProductItem productItem = (PointsProductItem) LayoutInflater.from(mContext).inflate(R.layout.item_win_history, parent, false);
        return new WinHistoryViewHolder(productItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PointActivity.PointActivityBean bean = data.get(position);
        PointsProductItem productItem = ((WinHistoryViewHolder) holder).productItem;
        productItem.setImageSrc(bean.getItemImgs());
        productItem.setMarketPrice(bean.getItemPrice());
        // The time shown is when the winner won, formatted as date and time, and the order price
        // shown is the winning bid.
        productItem.setTime(DateUtil.formatTimestamp(bean.getWinBidderTime(), DateUtil.DATE_TIME_FORMAT));
        productItem.setWinner(bean.getWinBidderUserNickName());
        productItem.setOrderPrice(bean.getWinBidderPrice());
        // The discount compares the market price with the winning bid, using the same NumberUtil
        // rule as the prize list.
        productItem.setTextSaveDiscount(NumberUtil.calcDiscountRate(bean.getItemPrice(), bean.getWinBidderPrice()));
        productItem.setTitle(bean.getItemTitle());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the caller's list, not a copy, and rebinds every row.
     */
    public void setData(List<PointActivity.PointActivityBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    static class WinHistoryViewHolder extends RecyclerView.ViewHolder {
        PointsProductItem productItem;

        public WinHistoryViewHolder(PointsProductItem itemView) {
            super(itemView);
            this.productItem = itemView;
        }
    }
}
