/*
 * Connects the prize fragment's list and refresh layout to its fields by id, checking each view's
 * type and failing when an id is missing. unbind sets both fields and the target to null, so a
 * second unbind throws IllegalStateException.
 */
package com.mitenex.qxdlife.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MinePrizeChildFragment_ViewBinding<T extends MinePrizeChildFragment> implements Unbinder {
  protected T target;

  public MinePrizeChildFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerOrders = Utils.findRequiredViewAsType(source, R.id.recycler_orders, "field 'mRecyclerOrders'", SuperRecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerOrders = null;
    target.mSmartRefreshLayout = null;

    this.target = null;
  }
}
