/*
 * Shows the user's auction entries as rows whose look depends on the item's status string. "1" is
 * still bidding, with the current price, a 我再抢 tag and an end-time line. "2" is won by the
 * signed-in user, named from the current User. "3" is won by someone else, named from the item.
 * showLabelAndText sets the optional tag and the title, and setStyledPrice sizes the price line in
 * three steps.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.juao.qxdpro.R;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.model.User;
import com.mitenex.qxdlife.model.MyListItem;

import java.util.List;

public class MyBuyingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MyListItem> data;

    public MyBuyingAdapter(Context context, List<MyListItem> data) {
        mContext = context;
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_mine_buying, parent, false);
        return new MyBuyingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyListItem item = data.get(position);
        MyBuyingViewHolder viewHolder = (MyBuyingViewHolder) holder;

        // The product image loads for every status, with 8dp rounded corners.
        ImageLoader.loadRoundedImage(mContext, item.getItemImgs(), com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(8.0F), viewHolder.productImage);
        // Status is compared as a string and the three checks are exclusive; any other status
        // changes only the image.
        String status = item.getStatus();
        //竞拍中
        if ("1".equals(status)) {
            viewHolder.winnerText.setVisibility(View.GONE);
            viewHolder.endTimeText.setVisibility(View.VISIBLE);
            setStyledPrice("当前价 ¥", item.getCurrentPrice(), viewHolder.priceText);
            showLabelAndText("我再抢 ", item.getItemTitle(), viewHolder.tabText, viewHolder.titleText);
            viewHolder.endTimeText.setText("距结束 ");
        }
        //已抢中
        if ("2".equals(status)) {
            viewHolder.winnerText.setVisibility(View.VISIBLE);
            viewHolder.endTimeText.setVisibility(View.GONE);
            setStyledPrice("成交价 ¥", item.getCurrentPrice(), viewHolder.priceText);
            showLabelAndText("抢中啦 ", item.getItemTitle(), viewHolder.tabText, viewHolder.titleText);
            // Status 2 needs a signed-in user, since getCurrentUser's result is used without a
            // null check.
            User user = BaseApplication.getCurrentUser();
            viewHolder.winnerText.setText("中奖者  " +user.getNickName());
        }
        if ("3".equals(status)) {
            viewHolder.winnerText.setVisibility(View.VISIBLE);
            viewHolder.endTimeText.setVisibility(View.GONE);
            viewHolder.winnerText.setText("中奖者  " + item.getWinBidderUserNickName());
            setStyledPrice("成交价 ¥", item.getCurrentPrice(), viewHolder.priceText);
            // An empty label hides the tag, so status 3 titles show without padding.
            showLabelAndText("", item.getItemTitle(), viewHolder.tabText, viewHolder.titleText);
        }

    }

    /**
     * A null or empty label hides the tag and shows the title as is; otherwise the title gets a
     * run of leading spaces, the tag text is set and the tag is made visible.
     */
    private void showLabelAndText(String label, String text, TextView textTab, TextView itemTitle) {
        if (TextUtils.isEmpty(label)) {
            textTab.setVisibility(View.GONE);
            itemTitle.setText(text);
            return;
        }
        itemTitle.setText("                " + text);
        textTab.setText(label);
        textTab.setVisibility(View.VISIBLE);
    }

    /**
     * Sizes the text in dp: each leading character but the last at 10, the last one at 12, and the
     * price at 18. For "当前价 ¥" and price "99", the 7-character string gets 10dp on 0–4, 12dp on
     * 4–5 and 18dp on 5–7.
     */
    private void setStyledPrice(String leading, String price, TextView priceView) {
        String amountText = leading + price;
        SpannableString spannableString = new SpannableString(amountText);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(10, true);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(12, true);
        AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(18, true);
        // leading must have at least one character, or this end index becomes -1 and setSpan
        // throws; a null price is appended as the text null and sized at 18.
        spannableString.setSpan(sizeSpan1, 0, leading.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan2, leading.length() - 1, leading.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan3, leading.length(), amountText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceView.setText(spannableString);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Swaps in the new list and redraws every row.
     */
    public void setData(List<MyListItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    static class MyBuyingViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView titleText;
        TextView priceText;
        TextView winnerText;
        TextView endTimeText;
        TextView tabText;

        public MyBuyingViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.iv_product);
            // The title id comes from com.daldario.R, so item_mine_buying must contain a view with
            // that id.
            titleText = itemView.findViewById(com.daldario.R.id.tv_title);
            priceText = itemView.findViewById(R.id.tv_price);
            winnerText = itemView.findViewById(R.id.tv_winner);
            endTimeText = itemView.findViewById(R.id.tv_end_time);
            tabText = itemView.findViewById(R.id.tv_tab);
        }
    }
}
