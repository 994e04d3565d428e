/*
 * Binds CodePreviewActivity's app bar, code image and code text from its inflated layout, and
 * clears those fields once through unbind.
 */
package com.mitenex.qxdlife.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitenex.common.widget.AppBar;
import com.daldario.R;

public class CodePreviewActivity_ViewBinding<T extends CodePreviewActivity> implements Unbinder {

    protected T target;


    public CodePreviewActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The app bar ID comes from com.daldario.R, matching the activity's @BindView, while the
        // other two come from com.juao.qxdpro.R.
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBar.class);
        // Each lookup throws if the ID is missing from source or the view has another type, so the
        // layout must contain all three.
        target.iv_code = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.iv_code, "field 'iv_code'", AppCompatImageView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.tv_code, "field 'tv_code'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, since the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAppBar = null;
        target.iv_code = null;
        target.tv_code = null;


        this.target = null;
    }
}
