/*
 * Binds PayInfoActivity's app bar, two text inputs and confirm button from a root view, and clears
 * them again on unbind. findRequiredViewAsType fails when an id is missing or has the wrong type,
 * and names the field in its message.
 */
package com.mitenex.qxdlife.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.materialedittext.MaterialEditText;
import com.daldario.R;

public class PayInfoActivity_ViewBinding<T extends PayInfoActivity> implements Unbinder {
  protected T target;

  public PayInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBar.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.tv_nick_name, "field 'tv_nick_name'", MaterialEditText.class);
    target.tv_account = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.tv_account, "field 'tv_account'", MaterialEditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.confirm, "field 'confirm'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBar = null;
    target.tv_nick_name = null;
    target.tv_account = null;
    target.confirm = null;

    // Dropping target releases the activity and marks this binding as cleared.
    this.target = null;
  }
}
