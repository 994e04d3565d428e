/*
 * Butter Knife binding that finds the six views of AddPointsEvaluateActivity in the source view
 * and assigns them to its fields, and unbind nulls them again. Each lookup is required and typed,
 * so a layout missing one of these ids, or holding a view of another type, makes construction
 * fail.
 */
package com.mitenex.qxdlife.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;
import com.mitenex.qxdlife.widget.PointsProductItem;

public class AddPointsEvaluateActivity_ViewBinding<T extends AddPointsEvaluateActivity> implements Unbinder {
    protected T target;

    public AddPointsEvaluateActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
        target.ev_content = Utils.findRequiredViewAsType(source, R.id.ev_content, "field 'ev_content'", EditText.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.view_points = Utils.findRequiredViewAsType(source, R.id.view_points, "field 'view_points'", PointsProductItem.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared last, so a second unbind hits this check and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_right = null;
        target.iv_back = null;
        target.tv_header_title = null;
        target.ev_content = null;
        target.recycler = null;
        target.view_points = null;
        this.target = null;
    }
}
