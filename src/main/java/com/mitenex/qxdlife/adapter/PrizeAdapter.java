/*
 * Lists won prizes, each rendered by a PointsProductItem that is itself the row view. Binding
 * fills in prices, time, order number and the discount from item price versus winning price, then
 * picks the action button label from status and orderType. The item's action callback goes through
 * dispatchAction, which sends pay or claim to the booking screen and logistics to the express
 * screen.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.juao.qxdpro.R;
import com.mitenex.qxdlife.model.ConsigneeAddress;
import com.mitenex.qxdlife.model.ExpressInfo;
import com.mitenex.qxdlife.model.PirzeBean;
import com.mitenex.qxdlife.util.DateUtil;
import com.mitenex.qxdlife.util.NumberUtil;
import com.mitenex.qxdlife.widget.PointsProductItem;

import java.util.List;

//中奖记录适配器
public class PrizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private Context mContext;
   private List<PirzeBean> data;

   public PrizeAdapter(Context mContext, List<PirzeBean> data) {
      this.data = data;
      this.mContext = mContext;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.item_prize, parent, false);
      // The holder casts this inflated root, so item_prize must have a PointsProductItem as its
      // root view.
      return new PrizeViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final PirzeBean prize = data.get(position);
      PointsProductItem productItem = ((PrizeViewHolder) holder).productItem;
      productItem.setImageSrc(prize.getItemImgs());

      productItem.setMarketPrice(prize.getItemPrice());
      productItem.setTime(DateUtil.formatTimestamp(prize.getCreateTime(), DateUtil.DATE_TIME_FORMAT));
      productItem.setOrderPrice(prize.getWinPrice());
      productItem.setOrderNo(prize.getOrderNo());
      productItem.setTitle(prize.getItemTitle());
      // The discount comes from NumberUtil comparing the market price with the winning price; the
      // same value is sent to both target screens.
      productItem.setTextSaveDiscount(NumberUtil.calcDiscountRate(prize.getItemPrice(), prize.getWinPrice()));

      // Any exception thrown while routing, including one from a null action, is printed and not
      // rethrown.
      productItem.setOnGoPayClick(new PointsProductItem.OnGoPayClickListener() {
         @Override
         public void onGoPay(String action) {
            try {
               dispatchAction(action, prize);
            } catch (Exception exception) {
               exception.printStackTrace();
            }
         }
      });
      // Status "2" offers logistics. Status "1" offers pay for orderType "0" and claim for
      // orderType "1". Other combinations get an empty label.
      String status = prize.getStatus();
      String orderType = prize.getOrderType();
      // The label is cleared first because rows are recycled; without this, a row with no matching
      // status would keep the previous row's label.
      productItem.setGoPayButtonText("");
      if ("2".equals(status)) {
         productItem.setGoPayButtonText("查看物流");
      } else if ("1".equals(status)) {   //待支付/待领取
         if ("0".equals(orderType)) {
            productItem.setGoPayButtonText("待支付");
         } else if ("1".equals(orderType)) {
            productItem.setGoPayButtonText("待领取");
         }
      }
   }

   /**
    * Branches on the same label strings that onBindViewHolder sets on the button, and does nothing
    * for any other action. All route extras are strings, and the price and time are formatted the
    * same way as in the row.
    */
   private void dispatchAction(String action, PirzeBean prize) {
      // Paying and claiming share one screen; typeText carries the action string, which is the
      // only extra that differs between the two.
      if (action.equals("待支付") || action.equals("待领取")) {
         ARouter.getInstance()
                 .build("/app/points_book")
                 .withString("itemId", prize.getItemId())
                 .withString("typeText", action)
                 .withString("marketPrice", prize.getItemPrice())
            .withString("price", prize.getWinPrice())
            .withString("title", prize.getItemTitle())
            .withString("discount", NumberUtil.calcDiscountRate(prize.getItemPrice(), prize.getWinPrice()))
            .withString("time", DateUtil.formatTimestamp(prize.getCreateTime(), DateUtil.DATE_TIME_FORMAT))
            .withString("url", prize.getItemImgs())
            .withString("orderNo", prize.getOrderNo())
                 .navigation();
      } else if (action.equals("查看物流")) {

         // Express info and address may be null; in that case each sends an empty string rather
         // than leaving the extra out.
         ExpressInfo expInfo = prize.getExpInfo();
         ConsigneeAddress consigneeAddress = prize.getConsigneeAddress();

         // The tracking number uses expNo and falls back to expNum when expNo is null or empty;
         // shopTitle is always sent empty.
         ARouter.getInstance()
                 .build("/app/expressInfo")
                 .withString("shopTitle", "")
                 .withString("proTitle", prize.getItemTitle())
                 .withString("url", prize.getItemImgs())
                 .withString("itemId", prize.getItemId())
                 .withString("expName", expInfo == null ? "" : expInfo.getExpName())
                 .withString("expNo", expInfo == null ? "" : TextUtils.isEmpty(expInfo.getExpNo()) ? expInfo.getExpNum() : expInfo.getExpNo())
                 .withString("address", consigneeAddress == null ? "" : consigneeAddress.getAddress())
                 .withString("marketPrice", prize.getItemPrice())
                 .withString("price", prize.getWinPrice())
                 .withString("title", prize.getItemTitle())
                 .withString("discount", NumberUtil.calcDiscountRate(prize.getItemPrice(), prize.getWinPrice()))
                 .withString("time", DateUtil.formatTimestamp(prize.getCreateTime(), DateUtil.DATE_TIME_FORMAT))
                 .withString("url", prize.getItemImgs())
                 .navigation();
      }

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
    * Replaces the list reference and rebinds every row; the adapter keeps the caller's list, not a
    * copy.
    */
   public void setData(List<PirzeBean> data) {
      this.data = data;
      notifyDataSetChanged();
   }

   public boolean isEmpty() {
      return data.isEmpty();
   }

   static class PrizeViewHolder extends RecyclerView.ViewHolder {
      PointsProductItem productItem;

      public PrizeViewHolder(View itemView) {
         super(itemView);
         productItem = (PointsProductItem) itemView;
      }
   }
}
