/*
 * Binds only the app bar of PayResultActivity and nulls it on unbind; the activity wires the check
 * button itself. A second unbind throws IllegalStateException because target is already null.
 */
package com.mitenex.qxdlife.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitenex.common.widget.AppBar;
import com.daldario.R;

public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
  protected T target;

  public PayResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBar = null;

    this.target = null;
  }
}
