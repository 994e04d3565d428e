/*
 * Butter Knife binding that finds the recycler, back icon and title views of BidderMoreActivity by
 * id and assigns them to its fields; construction fails if one of them is missing or has another
 * type. unbind clears the three fields and then the target, so a second call throws
 * IllegalStateException.
 */
package com.mitenex.qxdlife.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;

public class BidderMoreActivity_ViewBinding<T extends BidderMoreActivity> implements Unbinder {
    protected T target;

    public BidderMoreActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", SuperRecyclerView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;
        target.iv_back = null;
        target.tv_header_title = null;

        // Cleared last, because the null check at the top of unbind relies on it to catch a
        // repeated call.
        this.target = null;
    }
}
