/*
 * Binds the two payment rows of VipBuyActivity by id into its ll_alipay and ll_wxpay fields; a
 * missing view or a wrong type throws at bind time. unbind clears both fields and the target
 * reference, and a second unbind throws IllegalStateException because target is then null.
 */
package com.mitenex.qxdlife.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;

public class VipBuyActivity_ViewBinding<T extends VipBuyActivity> implements Unbinder {
  protected T target;

  public VipBuyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_alipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    target.ll_wxpay = Utils.findRequiredViewAsType(source, R.id.ll_wxpay, "field 'll_wxpay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_alipay = null;
    target.ll_wxpay = null;

    this.target = null;
  }
}
