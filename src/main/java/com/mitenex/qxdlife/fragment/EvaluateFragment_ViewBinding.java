/*
 * Connects an EvaluateFragment to its layout. The constructor finds the view with id
 * recycler_evaluate in source and stores it as a SuperRecyclerView, and unbind clears that field
 * again.
 */
package com.mitenex.qxdlife.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;

public class EvaluateFragment_ViewBinding<T extends EvaluateFragment> implements Unbinder {
    protected T target;

    public EvaluateFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recycler_evaluate = Utils.findRequiredViewAsType(source, R.id.recycler_evaluate, "field 'recycler_evaluate'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null, so a second call on the same binding throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler_evaluate = null;

        this.target = null;
    }
}
