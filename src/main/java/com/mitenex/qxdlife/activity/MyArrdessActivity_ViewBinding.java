/*
 * Looks up the app bar and the recycler view under the given root and stores them in
 * MyArrdessActivity's fields, failing if either is missing or of another type. unbind sets both
 * fields back to null.
 */
package com.mitenex.qxdlife.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.daldario.R;

public class MyArrdessActivity_ViewBinding<T extends MyArrdessActivity> implements Unbinder {
  protected T target;

  public MyArrdessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBar.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.mSuperRecyclerView, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this check makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBar = null;
    target.mSuperRecyclerView = null;

    this.target = null;
  }
}
