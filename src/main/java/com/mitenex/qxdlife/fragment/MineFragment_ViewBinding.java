/*
 * Connects the views of a MineFragment layout to the fragment's fields and sends clicks on five of
 * them to the fragment's single onClick method; unbind undoes all of this. The constructor looks
 * up each view by id under the given root view. The Utils helpers fail when an id is missing or
 * the view has the wrong type. The four order rows become both a field and a click source,
 * tv_order_detail becomes only a click source, and twelve other views become only fields. The five
 * click sources are kept in private fields so unbind can remove their listeners. unbind may run
 * only once after the constructor, because a second call throws.
 */
package com.mitenex.qxdlife.fragment;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * This is the fragment being bound. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This and the four View fields below exist only so that unbind can still reach each click
   * source and remove its listener.
   */
  private View viewOrderAll;

  private View viewOrderPrePay;

  private View viewOrderPayed;

  private View viewOrderSaleAfter;

  private View viewOrderDetail;

  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // This reused local holds each looked-up view so that the same view can be cast into a field
    // and also given a listener.
    View view;
    // The description names both the field and the method, so a missing id reports what needed the
    // view. castView then checks that the view is a LinearLayout.
    target.mLlOrderAll = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_order_all, "field 'mLlOrderAll' and method 'onClick'"), R.id.ll_order_all, "field 'mLlOrderAll'", LinearLayout.class);
    viewOrderAll = view;
    // The listener hands the clicked view to the shared onClick. The fragment must therefore tell
    // the rows apart by the view's id, not by which listener fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlOrderPrePay = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_order_prePay, "field 'mLlOrderPrePay' and method 'onClick'"), R.id.ll_order_prePay, "field 'mLlOrderPrePay'", LinearLayout.class);
    viewOrderPrePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlOrderPayed = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_order_payed, "field 'mLlOrderPayed' and method 'onClick'"), R.id.ll_order_payed, "field 'mLlOrderPayed'", LinearLayout.class);
    viewOrderPayed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlOrderSaleAfter = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_order_saleAfter, "field 'mLlOrderSaleAfter' and method 'onClick'"), R.id.ll_order_saleAfter, "field 'mLlOrderSaleAfter'", LinearLayout.class);
    viewOrderSaleAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on each view only fills a field and gets no listener. findRequiredViewAsType does
    // the lookup and the type check in one call.
    target.frame_message_centertitle = Utils.findRequiredViewAsType(source, R.id.frame_message_centertitle, "field 'frame_message_centertitle'", FrameLayout.class);
    target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", AppCompatImageView.class);
    target.tv_update_info = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'tv_update_info'", TextView.class);
    target.iv_setting_top = Utils.findRequiredViewAsType(source, R.id.iv_setting_top, "field 'iv_setting_top'", AppCompatImageView.class);
    target.tv_copy_code = Utils.findRequiredViewAsType(source, R.id.tv_copy_code, "field 'tv_copy_code'", TextView.class);
    target.rl_award = Utils.findRequiredViewAsType(source, R.id.rl_award, "field 'rl_award'", RelativeLayout.class);
    target.rl_top_title = Utils.findRequiredViewAsType(source, R.id.rl_top_title, "field 'rl_top_title'", RelativeLayout.class);
    target.ll_vip_time = Utils.findRequiredViewAsType(source, R.id.ll_vip_time, "field 'll_vip_time'", LinearLayout.class);
    target.tv_vip_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tv_vip_time'", AppCompatTextView.class);
    target.ll_shop_order = Utils.findRequiredViewAsType(source, R.id.ll_shop_order, "field 'll_shop_order'", LinearLayout.class);
    target.ll_some_questions = Utils.findRequiredViewAsType(source, R.id.ll_some_questions, "field 'll_some_questions'", LinearLayout.class);
    target.ll_daren_member = Utils.findRequiredViewAsType(source, R.id.ll_daren_member, "field 'll_daren_member'", LinearLayout.class);
    // This view gets a listener but no field, so the fragment can reach it only through the view
    // passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_order_detail, "method 'onClick'");
    viewOrderDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind, fragment code that still touches these fields sees null instead of views from
    // a torn-down layout.
    target.mLlOrderAll = null;
    target.mLlOrderPrePay = null;
    target.mLlOrderPayed = null;
    target.mLlOrderSaleAfter = null;
    target.frame_message_centertitle = null;
    target.iv_setting = null;
    target.tv_update_info = null;
    target.iv_setting_top = null;
    target.tv_copy_code = null;
    target.rl_award = null;
    target.rl_top_title = null;
    target.ll_vip_time = null;
    target.tv_vip_time = null;
    target.ll_shop_order = null;
    target.ll_some_questions = null;
    target.ll_daren_member = null;

    // Listeners are removed before the references are dropped, because once a field is null its
    // view can no longer be reached. Removing them also releases the anonymous listeners, which
    // hold the target.
    viewOrderAll.setOnClickListener(null);
    viewOrderAll = null;
    viewOrderPrePay.setOnClickListener(null);
    viewOrderPrePay = null;
    viewOrderPayed.setOnClickListener(null);
    viewOrderPayed = null;
    viewOrderSaleAfter.setOnClickListener(null);
    viewOrderSaleAfter = null;
    viewOrderDetail.setOnClickListener(null);
    viewOrderDetail = null;

    // Cleared last, so the guard above makes any later unbind throw.
    this.target = null;
  }
}
