/*
 * Binds MessageDetailActivity's six annotated fields to views found in the given source view, and
 * clears them again in unbind. The unqualified R here is com.daldario.R, so mAppBar, tv_title and
 * tv_content use its ids, while the other three use com.juao.qxdpro.R ids. findRequiredViewAsType
 * fails when a view is missing or has the wrong type. unbind may run only once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.mitenex.qxdlife.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitenex.common.widget.AppBar;
import com.daldario.R;

public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
  protected T target;

  public MessageDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", AppCompatTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.tv_time, "field 'tv_time'", AppCompatTextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", AppCompatTextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.tv_time2, "field 'tv_time2'", AppCompatTextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.tv_sign, "field 'tv_sign'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBar = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_time2 = null;
    target.tv_sign = null;

    this.target = null;
  }
}
