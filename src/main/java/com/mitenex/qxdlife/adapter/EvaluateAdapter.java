/*
 * Shows evaluation entries in three layouts, chosen by how many comma-separated image URLs an
 * entry's imgs string holds. getItemViewType counts the pieces and returns 1, 2 or 3.
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder picks its branch by
 * holder class, so each branch can rely on the count that chose its layout. Every row shows the
 * avatar, nickname and content, plus a line joining the formatted creation date with the
 * infoSuffix passed to the constructor.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.juao.qxdpro.R;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.qxdlife.model.EvaluateBean;
import com.mitenex.qxdlife.util.DateUtil;

import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate the row layouts and as the context for every image load.
     */
    private Context mContext;
    /**
     * Holds the list reference passed in, not a copy; setData swaps it for another reference.
     */
    private List<EvaluateBean.Item> data;
    /**
     * Text placed after " | " on every row's date line; it is the same for all rows.
     */
    private String infoSuffix;

    public EvaluateAdapter(Context context, List<EvaluateBean.Item> data, String infoSuffix) {
        this.mContext = context;
        this.data = data;
        this.infoSuffix = infoSuffix;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 maps to the one-image layout and 2 to the two-image layout; any other value,
        // in practice 3, maps to the three-image layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_evalute_one, parent, false);
            return new OneImageHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_evalute_two, parent, false);
            return new TwoImageHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_evalute_three, parent, false);
            return new ThreeImageHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // Java's split drops trailing empty pieces. So "a.jpg,b.jpg," counts 2, "a,b,c,d"
            // counts 4 and takes type 3, and "," counts 0. A count of 0 matches none of the checks
            // and falls through to the default below. A null imgs string throws here and is
            // caught.
            int imgSize = data.get(position).getImgs().split(",").length;
            if (imgSize == 1) {
                return 1;
            }
            if (imgSize == 2) {
                return 2;
            }
            if (imgSize >= 3) {
                return 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed count ends up here, so it uses the one-image layout.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the branch, not the position. The holder was created for this
        // position's view type, so the image count matches the layout.
        EvaluateBean.Item item = data.get(position);
            if (holder instanceof OneImageHolder) {
                OneImageHolder viewHolder= (OneImageHolder) holder;
                // With one piece, the whole imgs string is the single URL. It is loaded with a
                // rounding value of 5 dp converted to pixels.
                ImageLoader.loadRoundedImage(mContext,item.getImgs(), com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(5),viewHolder.image);
                ImageLoader.loadImage(mContext, item.getUserHead(),viewHolder.userIcon);
                viewHolder.userName.setText(item.getNickName());
                viewHolder.evaluateDetail.setText(item.getContent());
                // A throw from formatTimestamp is printed, and the date line is not set on this
                // bind.
                try {
                    viewHolder.productName.setText(DateUtil.formatTimestamp(item.getCreateTime(),DateUtil.DATE_FORMAT)+" | "+infoSuffix);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (holder instanceof TwoImageHolder) {
                TwoImageHolder viewHolder= (TwoImageHolder) holder;
                ImageLoader.loadImage(mContext, item.getUserHead(),viewHolder.userIcon);
                viewHolder.userName.setText(item.getNickName());
                viewHolder.evaluateDetail.setText(item.getContent());
                // The date line and both image loads share one try, so a throw from
                // formatTimestamp also skips the two image loads.
                try {
                    viewHolder.productName.setText(DateUtil.formatTimestamp(item.getCreateTime(),DateUtil.DATE_FORMAT)+" | "+infoSuffix);
                    // Indexes 0 and 1 exist because this holder is only created for entries whose
                    // imgs string splits into exactly two pieces.
                    ImageLoader.loadRoundedImage(mContext,item.getImgs().split(",")[0],com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(5),viewHolder.image1);
                    ImageLoader.loadRoundedImage(mContext,item.getImgs().split(",")[1],com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(5),viewHolder.image2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                ThreeImageHolder viewHolder= (ThreeImageHolder) holder;
                ImageLoader.loadImage(mContext, item.getUserHead(),viewHolder.userIcon);
                viewHolder.userName.setText(item.getNickName());
                viewHolder.evaluateDetail.setText(item.getContent());
                try {
                    viewHolder.productName.setText(DateUtil.formatTimestamp(item.getCreateTime(),DateUtil.DATE_FORMAT)+" | "+infoSuffix);
                    // Indexes 0 to 2 rely on at least three pieces. A view type above 3 never reaches here,
                    // because getItemViewType returns only 1, 2 or 3.
                    ImageLoader.loadRoundedImage(mContext,item.getImgs().split(",")[0],com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(5),viewHolder.image1);
                    ImageLoader.loadRoundedImage(mContext,item.getImgs().split(",")[1],com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(5),viewHolder.image2);
                    // If there are more than three pieces, only the first three are shown.
                    ImageLoader.loadRoundedImage(mContext,item.getImgs().split(",")[2],com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(5),viewHolder.image3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an entry when the list is reordered.
        return position;
    }

    /**
     * Replaces the list reference and rebinds every row through notifyDataSetChanged, with no
     * per-item change events.
     */
    public void setData(List<EvaluateBean.Item> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * Finds the one-image layout's views once, in the constructor, so binds do not repeat the
     * findViewById lookups.
     */
    static class OneImageHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView productName;
        TextView evaluateDetail;
        ImageView userIcon;
        ImageView image;
        public OneImageHolder(View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.iv_user_icon);
            userName = itemView.findViewById(R.id.tv_user_name);
            productName = itemView.findViewById(R.id.tv_product_name);
            evaluateDetail = itemView.findViewById(R.id.tv_evaluate_detail);
            image= itemView.findViewById(R.id.iv_evalute_one);
        }
    }

    /**
     * Holder for the two-image layout; image1 and image2 receive the first and second URL pieces.
     */
    static class TwoImageHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView productName;
        TextView evaluateDetail;
        ImageView userIcon;
        ImageView image1;
        ImageView image2;
        LinearLayout twoImageLayout;
        public TwoImageHolder(View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.iv_user_icon);
            image1= itemView.findViewById(R.id.iv_1);
            image2= itemView.findViewById(R.id.iv_2);
            userName = itemView.findViewById(R.id.tv_user_name);
            productName = itemView.findViewById(R.id.tv_product_name);
            evaluateDetail = itemView.findViewById(R.id.tv_evaluate_detail);
            twoImageLayout= itemView.findViewById(R.id.ll_evaluate_two);
        }
    }

    /**
     * Holder for the three-image layout; image1 to image3 receive the first three URL pieces.
     */
    static class ThreeImageHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView productName;
        TextView evaluateDetail;
        ImageView userIcon;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        LinearLayout threeImageLayout;
        public ThreeImageHolder(View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.iv_user_icon);
            image1= itemView.findViewById(R.id.iv_1);
            image2= itemView.findViewById(R.id.iv_2);
            image3= itemView.findViewById(R.id.iv_3);
            userName = itemView.findViewById(R.id.tv_user_name);
            productName = itemView.findViewById(R.id.tv_product_name);
            evaluateDetail = itemView.findViewById(R.id.tv_evaluate_detail);
            threeImageLayout= itemView.findViewById(R.id.ll_evaluate_three);
        }
    }
}
