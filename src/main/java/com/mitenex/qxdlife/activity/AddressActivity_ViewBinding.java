/*
 * Butter Knife binding that finds the four views of AddressActivity in the source view. The back
 * and add-address views get a DebouncingOnClickListener that forwards to target.onClick. Those two
 * views are also kept in fields so that unbind can detach their listeners after clearing the
 * target's fields.
 */
package com.mitenex.qxdlife.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.daldario.R;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View tvAddNewAddressView;

    public AddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // tv_title resolves through the imported com.daldario.R, while every other id here is
        // qualified with com.juao.qxdpro.R.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Lookup and cast are separate steps so that the same View can both fill the field and
        // receive the click listener.
        View view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, com.juao.qxdpro.R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.tv_add_new_address, "field 'mTvAddNewAddress' and method 'onClick'");
        target.mTvAddNewAddress = Utils.castView(view, com.juao.qxdpro.R.id.tv_add_new_address, "field 'mTvAddNewAddress'", TextView.class);
        tvAddNewAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mRecyclerAddress = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.recycler_address, "field 'mRecyclerAddress'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mIvBack = null;
        target.mTvAddNewAddress = null;
        target.mRecyclerAddress = null;

        // The listeners are removed through the saved views, because the target's fields are
        // already null at this point.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvAddNewAddressView.setOnClickListener(null);
        tvAddNewAddressView = null;

        this.target = null;
    }
}
