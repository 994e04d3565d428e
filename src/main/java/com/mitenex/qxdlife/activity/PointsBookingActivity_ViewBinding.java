/*
 * Wires PointsBookingActivity to its layout. The constructor looks up each view in source by id
 * and stores it in the activity's fields. It also routes clicks on eight views to the activity's
 * single onClick and keeps those eight views in its own fields. unbind reverses this: it nulls
 * every activity field, removes each click listener and drops the target, so a second unbind
 * throws. Every lookup is required, so the layout must contain every id and the activity must
 * declare every bound field and onClick(View).
 */
package com.mitenex.qxdlife.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;
import com.mitenex.qxdlife.widget.PointsProductItem;

/**
 * ButterKnife binder for PointsBookingActivity. It sets the view fields and sends clicks on the
 * back, detail, protocol, pay type, submit and address views to onClick.
 */
public class PointsBookingActivity_ViewBinding<T extends PointsBookingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's state check depends on it.
   */
  protected T target;

  /**
   * Each view field below keeps a click target so unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View viewIvBack;

  private View viewTvProDetail;

  private View viewIvCheck;

  private View viewTvProTips;

  private View viewViewAlipay;

  private View viewViewWechat;

  private View viewTvOrderSubmit;

  private View viewClSubscriberAddress;

  public PointsBookingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each click view in turn; each block stores its value in its own field before the
    // next block overwrites it.
    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view has a different type.
    target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
    target.points_view = Utils.findRequiredViewAsType(source, R.id.points_view, "field 'points_view'", PointsProductItem.class);
    target.cl_pay = Utils.findRequiredViewAsType(source, R.id.cl_pay, "field 'cl_pay'", ConstraintLayout.class);
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'mIvAlipay'", CheckBox.class);
    target.mIvWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_check, "field 'mIvWechatPay'", CheckBox.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'mTvOrderPrice'", TextView.class);
    target.mTvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'mTvNamePhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // A view bound only for its clicks is looked up but not stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // DebouncingOnClickListener ignores a tap until a reset posted to the main thread runs. The
    // flag is shared by all such listeners, so a quick second tap on any of these views is
    // dropped, not just one on the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pro_detail, "method 'onClick'");
    viewTvProDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One lookup serves both the field and the click: the same view is cast for mIvProtocolCheck
    // and then gets the click handler.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'mIvProtocolCheck' and method 'onClick'");
    // castView throws if the view found is not an ImageView.
    target.mIvProtocolCheck = Utils.castView(view, R.id.iv_check, "field 'mIvProtocolCheck'", ImageView.class);
    viewIvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pro_tips, "method 'onClick'");
    viewTvProTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_alipay, "field 'mAliPay' and method 'onClick'");
    // mAliPay holds the whole row as a plain View; the checkbox inside it is bound separately as
    // mIvAlipay.
    target.mAliPay = Utils.castView(view, R.id.view_alipay, "field 'mAliPay'", View.class);
    viewViewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_wechat, "field 'mWeChat' and method 'onClick'");
    target.mWeChat = Utils.castView(view, R.id.view_wechat, "field 'mWeChat'", View.class);
    viewViewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_submit, "field 'tv_order_submit' and method 'onClick'");
    target.tv_order_submit = Utils.castView(view, R.id.tv_order_submit, "field 'tv_order_submit'", TextView.class);
    viewTvOrderSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_subscriber_address, "field 'cl_subscriber_address' and method 'onClick'");
    target.cl_subscriber_address = Utils.castView(view, R.id.cl_subscriber_address, "field 'cl_subscriber_address'", ConstraintLayout.class);
    viewClSubscriberAddress = view;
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
    // A repeated unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields first means the activity holds none of these views after
    // unbind.
    target.tv_header_title = null;
    target.tv_order_submit = null;
    target.points_view = null;
    target.cl_pay = null;
    target.mIvProtocolCheck = null;
    target.mAliPay = null;
    target.mIvAlipay = null;
    target.mWeChat = null;
    target.mIvWechatPay = null;
    target.mTvOrderPrice = null;
    target.cl_subscriber_address = null;
    target.mTvNamePhone = null;
    target.mTvAddress = null;

    // Listener removal uses the views kept in this binding, because the activity's fields are
    // already null by this point.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvProDetail.setOnClickListener(null);
    viewTvProDetail = null;
    viewIvCheck.setOnClickListener(null);
    viewIvCheck = null;
    viewTvProTips.setOnClickListener(null);
    viewTvProTips = null;
    viewViewAlipay.setOnClickListener(null);
    viewViewAlipay = null;
    viewViewWechat.setOnClickListener(null);
    viewViewWechat = null;
    viewTvOrderSubmit.setOnClickListener(null);
    viewTvOrderSubmit = null;
    viewClSubscriberAddress.setOnClickListener(null);
    viewClSubscriberAddress = null;

    // Clearing target last makes the check at the top reject any later call.
    this.target = null;
  }
}
