/*
 * Lists orders in one of two row styles, common or commission, chosen for the whole list by
 * setCommissionMode rather than per item. getItemViewType returns that shared mode, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills the custom widget in the
 * holder and routes its clicks to the OrderActionListener. The listener is read when a click
 * happens, so it can be set after rows are bound.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.juao.qxdpro.R;
import com.mitenex.qxdlife.model.OrderListData;
import com.mitenex.qxdlife.util.DateUtil;
import com.mitenex.qxdlife.widget.OrderCommissionItem;
import com.mitenex.qxdlife.widget.OrderCommonItem;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OrderActionListener listener;
    /**
     * 1 selects the common layout and 2 the commission layout; it starts at 1.
     */
    int mType=1;
    boolean loading=false;
    private Context mContext;
    private List<OrderListData.OrderItemBean> data;

    public OrderListAdapter(Context context, List<OrderListData.OrderItemBean> data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * Does not notify, so rows switch layout only when they are next bound, for example after
     * setData.
     */
    public void setCommissionMode(boolean commissionMode){
        mType=commissionMode?2:1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_common, parent, false);
            return new CommonOrderHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_commission, parent, false);
            return new CommissionOrderHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, so one list never mixes the two layouts.
        return mType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final OrderListData.OrderItemBean item = data.get(position);
        if (holder instanceof CommissionOrderHolder){
            OrderCommissionItem commissionItem = ((CommissionOrderHolder) holder).commissionItemView;
            commissionItem.setIvPic(item.getItemHeadImg());
            commissionItem.setTvShopTitle(item.getItemName());
            commissionItem.setTvProductTitle(item.getItemTitle());
            // Concatenating with "" turns the commission value into its text form.
            commissionItem.setTvCommission(item.getCommission()+"");
            commissionItem.setPriceAndCount(item.getBuyItemQty(),item.getPayAmount());
            // Commission rows show the payment date and time; common rows below show only the
            // date, in the dot format.
            commissionItem.setTvOrderTime(DateUtil.formatTimestamp(item.getPayTime(),DateUtil.DATE_TIME_FORMAT));
            OrderListData.BuyInfo buyer = item.getBuyUserInfo();
            // Order number, state and sharer are set on every bind. The buyer name is cleared
            // when buyer info is missing.
            OrderListData.BuyInfo.UserInfo buyerInfo = buyer!=null ? buyer.getUserInfo() : null;
            if (buyerInfo!=null) {
                commissionItem.setBuyerName(buyerInfo.getNickname(),buyerInfo.getMobile());
            } else {
                commissionItem.setBuyerName("","");
            }
            commissionItem.setTvOrderState("");
            commissionItem.setTvSharer("");
            commissionItem.setTvOrderNo(item.getOrderNo());

            // Only onCommissionClick reports anything; it passes the item's id to onItemClick.
            commissionItem.setOnCommissionItemClick(new OrderCommissionItem.OnCommissionItemClickListener() {
                @Override
                public void onClick() {

                }

                @Override
                public void onCommissionClick() {
                    if (listener!=null){
                        listener.onItemClick(item.getItemId());
                    }
                }
            });
        }else {
            OrderCommonItem orderCommonItem = ((CommonOrderHolder) holder).commonItemView;
            orderCommonItem.setIvPic(item.getItemHeadImg());
            orderCommonItem.setTvShopTitle(item.getItemName());
            orderCommonItem.setTvProductTitle(item.getItemTitle());
            // Cleared on each bind so a recycled row does not keep old detail text.
            orderCommonItem.setTvProductDetail("");
            // Uses getCommissionBuy, unlike the getCommission used in the commission branch.
            orderCommonItem.setTvCommission(item.getCommissionBuy());
            String payTime = DateUtil.formatTimestamp(item.getPayTime(), DateUtil.DATE_FORMAT_DOT);
            String endTime = DateUtil.formatTimestamp(item.getHxCodeExpireTime(), DateUtil.DATE_FORMAT_DOT);
            // An order with an expiry shows that date with flag false. If the formatted expiry is
            // null or empty, the pay date is shown with flag true instead.
            if (TextUtils.isEmpty(endTime)){
                orderCommonItem.setTimeLabel(payTime,true);
            }else {
                orderCommonItem.setTimeLabel(endTime,false);
            }
            orderCommonItem.setPriceText(item.getBuyItemQty(),item.getPayAmount());

            // Writing "9".equals keeps a null status from throwing; any other status, or null,
            // passes false.
            orderCommonItem.setBtnName("9".equals(item.getStatus()));
            // Three click routes: view code goes to onSecondAction, the row itself to onItemClick
            // with the item id, and query code to onQueryCode. Each one is skipped while no
            // listener is set.
            orderCommonItem.setOnCommonItemClickListener(new OrderCommonItem.OnCommonItemClickListener() {
                @Override
                public void onViewCodeClick() {
                    if (listener!=null){
                        listener.onSecondAction(item);
                    }
                }

                @Override
                public void onCommonClick() {
                    if (listener!=null){
                        listener.onItemClick(item.getItemId());
                    }
                }

                @Override
                public void onQueryCodeClick() {
                    if (listener!=null){
                        listener.onQueryCode(item);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an order when the list changes.
        return position;
    }
    //修改数据源的时候要记住重新调用notifyDataSetChanged方法更新数据源
    public void setData(List<OrderListData.OrderItemBean> data) {
        // Replaces the list reference; the call below rebinds every row, which also applies a
        // changed commission mode.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOrderActionListener(OrderActionListener listener) {
        this.listener = listener;
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * Receives row actions; both row styles call onItemClick with the item's id.
     */
    public interface OrderActionListener{
        void onQueryCode(OrderListData.OrderItemBean itemBean);
        void onSecondAction(OrderListData.OrderItemBean itemBean);
        void onItemClick(String orderNo);
    }

    /**
     * Holds the common order widget found in item_order_common.
     */
    static class CommonOrderHolder extends RecyclerView.ViewHolder{
        OrderCommonItem commonItemView;

        public CommonOrderHolder(View itemView) {
            super(itemView);
            commonItemView = itemView.findViewById(R.id.order_common);

        }
    }

    /**
     * Holds the commission order widget found in item_order_commission.
     */
    static class CommissionOrderHolder extends RecyclerView.ViewHolder{
        OrderCommissionItem commissionItemView;

        public CommissionOrderHolder(View itemView) {
            super(itemView);
            commissionItemView = itemView.findViewById(R.id.order_commission);
        }


    }

}
