/*
 * Binds PaySuccessActivity's title, back icon and query-order text. Clicks on the back icon and
 * the query-order text are routed to the activity's onClick through DebouncingOnClickListener,
 * which ignores clicks that come too close together. unbind clears the three fields, removes both
 * listeners and drops the target.
 */
package com.mitenex.qxdlife.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * ivBackView and queryOrderView keep the clickable views so unbind can still remove their
   * listeners after the target's fields are nulled.
   */
  private View ivBackView;

  private View queryOrderView;

  public PaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvTitle'", TextView.class);
    View view;
    // findRequiredView then castView lets one View instance serve both as the field and as the
    // view that gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query_order, "field 'mTvQueryOrder' and method 'onClick'");
    target.mTvQueryOrder = Utils.castView(view, R.id.tv_query_order, "field 'mTvQueryOrder'", TextView.class);
    queryOrderView = view;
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

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvQueryOrder = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    queryOrderView.setOnClickListener(null);
    queryOrderView = null;

    this.target = null;
  }
}
