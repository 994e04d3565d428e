/*
 * Puts CategoryChildFragment's five views into its fields by id and clears them again. Each lookup
 * goes through ButterKnife's Utils, which throws if the id is missing from the layout or the view
 * has another type. unbind nulls every bound field and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.mitenex.qxdlife.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.widget.TypeSelectedView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CategoryChildFragment_ViewBinding<T extends CategoryChildFragment> implements Unbinder {
  protected T target;

  public CategoryChildFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTypeSelectedView = Utils.findRequiredViewAsType(source, R.id.selected_view, "field 'mTypeSelectedView'", TypeSelectedView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_products, "field 'mRecyclerView'", SuperRecyclerView.class);
    target.mRecyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'mRecyclerType'", RecyclerView.class);
    // mViewTypeBg is a plain View field, so this lookup needs no type cast.
    target.mViewTypeBg = Utils.findRequiredView(source, R.id.view_type_bg, "field 'mViewTypeBg'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTypeSelectedView = null;
    target.mRecyclerView = null;
    target.mRecyclerType = null;
    target.mViewTypeBg = null;
    target.mSmartRefreshLayout = null;

    this.target = null;
  }
}
