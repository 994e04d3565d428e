/*
 * Binds the two views of MyFansActivity from the inflated layout and clears them again. The
 * constructor looks up mAppBar and mSuperRecyclerView by id, requiring each to exist with the
 * expected type; unbind nulls both fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.mitenex.qxdlife.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.daldario.R;

public class MyFansActivity_ViewBinding<T extends MyFansActivity> implements Unbinder {
  protected T target;

  public MyFansActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBar.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.mSuperRecyclerView, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBar = null;
    target.mSuperRecyclerView = null;

    this.target = null;
  }
}
