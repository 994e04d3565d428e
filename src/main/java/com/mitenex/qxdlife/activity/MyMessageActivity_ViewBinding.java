/*
 * Binds the three views of MyMessageActivity by id into its fields and clears them again on
 * unbind.
 */
package com.mitenex.qxdlife.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.daldario.R;

public class MyMessageActivity_ViewBinding<T extends MyMessageActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails when a view is missing from the layout or has another type, and
   * its message names the field.
   */
  public MyMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBar.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.mSuperRecyclerView, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.tab, "field 'tab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException because target is set to null at the end of the
    // first.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBar = null;
    target.mSuperRecyclerView = null;
    target.tab = null;

    this.target = null;
  }
}
