/*
 * Binds the zoom image and back button of a BigImageActivity from a source view, and clears both
 * fields again on unbind. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.mitenex.qxdlife.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;
import com.mitenex.qxdlife.widget.ZoomImageView;

public class BigImageActivity_ViewBinding<T extends BigImageActivity> implements Unbinder {
  protected T target;

  public BigImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has another type.
    target.mIvZoom = Utils.findRequiredViewAsType(source, R.id.iv_zoom, "field 'mIvZoom'", ZoomImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvZoom = null;
    target.mIvBack = null;

    // Nulling target is what makes a repeated unbind fail.
    this.target = null;
  }
}
