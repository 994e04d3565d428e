/*
 * Lays out points products in sections: each group has a header showing whether its round is
 * running or upcoming, then one row per product, and no footer. The grouped base adapter asks the
 * count and layout methods for the structure, then calls the bind methods with group and child
 * positions into productGroups. Running rounds animate the current bidder, countdown and price
 * through three TextSwitchers, while upcoming rounds show only the item price. Tapping a row opens
 * the points detail route with the row's round item id.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alibaba.android.arouter.launcher.ARouter;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.juao.qxdpro.R;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.util.ListUtil;
import com.mitenex.qxdlife.model.PointProduct;
import com.mitenex.qxdlife.util.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 积分产品分组适配器
 */
public class PointProductGroupAdapter extends GroupedRecyclerViewAdapter {
   /**
    * The outer list holds the groups, and each group's getData() holds its child rows. A null list
    * counts as no groups.
    */
   private List<PointProduct> productGroups;

   public PointProductGroupAdapter(Context mContext, List<PointProduct> productGroups) {
      super(mContext);
      // mContext is the base adapter's field; the binds below use it for resources, image loading
      // and new switcher views.
      this.mContext = mContext;
      this.productGroups = productGroups;
   }

   @Override
   public int getGroupCount() {
      return productGroups == null ? 0 : productGroups.size();
   }

   @Override
   public int getChildrenCount(int groupPosition) {
      // Assumes productGroups is non-null here, which holds whenever getGroupCount reported this
      // group. A null or empty child list gives zero rows.
      List<PointProduct.PointProductBean> data = productGroups.get(groupPosition).getData();
      return ListUtil.isEmpty(data) ? 0 : data.size();
   }

   @Override
   public boolean hasHeader(int i) {
      return true;
   }

   @Override
   public boolean hasFooter(int i) {
      return false;
   }

   @Override
   public int getHeaderLayout(int i) {
      return R.layout.item_content_title;
   }

   @Override
   public int getFooterLayout(int i) {
      // Never used, because hasFooter returns false for every group.
      return 0;
   }

   @Override
   public int getChildLayout(int i) {
      return R.layout.item_content_product;
   }

   @Override
   public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
      PointProduct product = productGroups.get(groupPosition);
      ImageView iv_running = holder.itemView.findViewById(R.id.iv_running);
      ImageView iv_coming = holder.itemView.findViewById(R.id.iv_coming);
      AppCompatTextView tv_head_title = holder.itemView.findViewById(R.id.tv_head_title);
      AppCompatTextView tv_coming = holder.itemView.findViewById(R.id.tv_coming);
      // Only the string "1" counts as started; any other value, including null, is treated as
      // upcoming. Each branch sets visibility on all four views because headers are recycled
      // between the two states.
      if ("1".equals(product.getIsStart())) {
         iv_running.setVisibility(View.VISIBLE);
         tv_head_title.setVisibility(View.VISIBLE);
         tv_head_title.setText(product.getTitle() + " 正在进行");
         iv_coming.setVisibility(View.GONE);
         tv_coming.setVisibility(View.GONE);
      } else {
         iv_running.setVisibility(View.GONE);
         tv_head_title.setVisibility(View.GONE);
         iv_coming.setVisibility(View.VISIBLE);
         tv_coming.setVisibility(View.VISIBLE);
         // If the start time formats to an empty string, the time is left out and the header reads
         // the title followed directly by 即将开始.
         String time = DateUtil.formatTimestamp(product.getStartTime(), DateUtil.TIME_FORMAT);
         if (!TextUtils.isEmpty(time)) {
            tv_coming.setText(product.getTitle() + " " + time + " 即将开始");
         } else {
            tv_coming.setText(product.getTitle() + " 即将开始");
         }
      }
   }

   @Override
   public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
      PointProduct product = productGroups.get(groupPosition);
      // childPosition must be below getChildrenCount for this group.
      final PointProduct.PointProductBean bean = productGroups.get(groupPosition).getData().get(childPosition);
      AppCompatImageView iv_product = (AppCompatImageView) holder.get(R.id.iv_product);
      AppCompatTextView tv_title = (AppCompatTextView) holder.get(com.daldario.R.id.tv_title);
      AppCompatTextView tv_jifen = (AppCompatTextView) holder.get(R.id.tv_jifen);
      TextSwitcher tv_nick_name = (TextSwitcher) holder.get(R.id.tv_nick_name);
      TextSwitcher tv_time = (TextSwitcher) holder.get(R.id.tv_time);
      TextSwitcher tv_pay_price = (TextSwitcher) holder.get(R.id.tv_pay_price);
      AppCompatTextView tv_price = (AppCompatTextView) holder.get(R.id.tv_price);
      AppCompatTextView tv_buy = (AppCompatTextView) holder.get(R.id.tv_buy);
      CircleImageView iv_user_icon = (CircleImageView) holder.get(R.id.iv_user_icon);
      LinearLayout ll_price = (LinearLayout) holder.get(R.id.ll_price);
      // A new listener is set on each bind so it captures this row's bean; the round item id is
      // the only extra passed to the detail screen.
      holder.get(R.id.rl_item_parent).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            ARouter.getInstance().build("/app/pointsdetail2")
                    .withString("roundItemId", bean.getRoundItemId()).navigation();
         }
      });
      tv_title.setText(bean.getItemTitle());
      tv_jifen.setText("每次参与需消耗" + bean.getUseScore() + "积分");

      ImageLoader.loadRoundedImage(mContext, bean.getItemImgs(), com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(8.0F), iv_product);
      //正在进行中的商品
      if ("1".equals(product.getIsStart())) {
         //定义toggle动画——包括显示动画和切走动画
         if (tv_nick_name.getChildCount() == 0) {
            // setFactory adds the switcher's two child views, so the child-count check runs it
            // only once per recycled view. Calling it again on an already set-up row would add
            // more children.
            tv_nick_name.setFactory(new ViewSwitcher.ViewFactory() {
               public View makeView() {
                  TextView textView = new TextView(mContext);
                  textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                  textView.setTextColor(mContext.getResources().getColor(com.daldario.R.color.color_666666));
                  return textView;
               }
            });
            tv_nick_name.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom));
            tv_nick_name.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_up));
         }
         // The countdown switcher gets the same one-time setup, with larger and darker text.
         if (tv_time.getChildCount() == 0) {
            tv_time.setFactory(new ViewSwitcher.ViewFactory() {
               public View makeView() {
                  TextView textView = new TextView(mContext);
                  textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                  textView.setTextColor(mContext.getResources().getColor(com.daldario.R.color.color_333333));
                  return textView;
               }
            });
            tv_time.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom));
            tv_time.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_up));
         }
         // Price switcher setup; its red colour is overridden per row below, depending on whether
         // the item is taken.
         if (tv_pay_price.getChildCount() == 0) {
            tv_pay_price.setFactory(new ViewSwitcher.ViewFactory() {
               public View makeView() {
                  TextView textView = new TextView(mContext);
                  textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                  textView.setTextColor(mContext.getResources().getColor(com.daldario.R.color.color_FD2E28));
                  return textView;
               }
            });
            tv_pay_price.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom));
            tv_pay_price.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_up));
         }
         // Running rows show the bidder block and the buy button and hide the plain price, undoing
         // what the upcoming branch did to a recycled view.
         ll_price.setVisibility(View.VISIBLE);
         tv_price.setVisibility(View.GONE);
         tv_buy.setVisibility(View.VISIBLE);
         // A non-null winner id marks the item as taken: grey button, no countdown. The next view
         // of tv_pay_price, which receives the text below, is recoloured; it exists because the
         // factory guard above has run.
         if (bean.getWinBidderUserId() != null) {   //当前sku已拍卖成功
            tv_buy.setText("已抢完");
            tv_buy.setBackgroundResource(R.drawable.shape_points_e9e9_btn_bg);
            tv_buy.setTextColor(mContext.getResources().getColor(com.daldario.R.color.color_666666));
            ((TextView) tv_pay_price.getNextView()).setTextColor(mContext.getResources().getColor(com.daldario.R.color.color_333333));
            tv_time.setVisibility(View.GONE);
            // TextSwitcher.setText puts the text on the next view and flips to it with the in and
            // out animations, so each bind animates even when the text has not changed.
            tv_nick_name.setText(bean.getWinBidderUserNickName() + "成功抢到");
         } else {   //当前sku在拍卖中
            tv_buy.setText("马上抢");
            tv_buy.setBackgroundResource(R.mipmap.bg_point_buy_rightnow);
            tv_buy.setTextColor(mContext.getResources().getColor(com.daldario.R.color.main_white));
            ((TextView) tv_pay_price.getNextView()).setTextColor(mContext.getResources().getColor(com.daldario.R.color.color_FD2E28));
            tv_time.setVisibility(View.VISIBLE);
            // The countdown text comes preformatted from the bean; the adapter does not update it
            // between binds.
            tv_time.setText(bean.getMineCountDown());
            tv_nick_name.setText(bean.getWinBidderUserNickName() + "即将抢到");
         }
         // Avatar and price are set in both the taken and bidding states. The price gets a leading
         // ¥, so a winBidderPrice of 12 shows as ¥12.
         ImageLoader.loadRoundedImage(mContext, bean.getWinBidderUserHead(), com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(8.0F), iv_user_icon);
         tv_pay_price.setText("¥" + bean.getWinBidderPrice() + "");
      } else {       //即将进行商品
         // Upcoming products hide the bid block and the button, and show the item's price.
         ll_price.setVisibility(View.GONE);
         tv_buy.setVisibility(View.GONE);
         tv_price.setVisibility(View.VISIBLE);
         tv_price.setText("¥" + bean.getItemPrice());
      }


   }

   /**
    * Left empty because no group has a footer.
    */
   @Override
   public void onBindFooterViewHolder(BaseViewHolder holder, int i) {

   }
}
