/*
 * Connects a MineBuyingChildFragment to its layout. The constructor looks up recycler_orders as a
 * SuperRecyclerView and refreshLayout as a SmartRefreshLayout and assigns them to the fragment's
 * fields; unbind nulls both fields.
 */
package com.mitenex.qxdlife.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineBuyingChildFragment_ViewBinding<T extends MineBuyingChildFragment> implements Unbinder {
    protected T target;

    public MineBuyingChildFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerOrders = Utils.findRequiredViewAsType(source, R.id.recycler_orders, "field 'mRecyclerOrders'", SuperRecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran for this binding, so a second call throws instead
        // of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerOrders = null;
        target.mSmartRefreshLayout = null;

        this.target = null;
    }
}
