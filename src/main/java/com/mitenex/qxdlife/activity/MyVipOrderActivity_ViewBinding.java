/*
 * Binds the app bar and recycler view of MyVipOrderActivity by id and clears them on unbind;
 * refreshLayout is found elsewhere with findViewById.
 */
package com.mitenex.qxdlife.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.daldario.R;

public class MyVipOrderActivity_ViewBinding<T extends MyVipOrderActivity> implements Unbinder {
  protected T target;

  public MyVipOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBar.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.mSuperRecyclerView, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, since target is set to null after the first call.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBar = null;
    target.mSuperRecyclerView = null;

    this.target = null;
  }
}
