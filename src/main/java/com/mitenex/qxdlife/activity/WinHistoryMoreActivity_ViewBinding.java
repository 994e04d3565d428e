/*
 * Binds the list, back button and header title of WinHistoryMoreActivity by id into its fields.
 * Each view must be present with the stated type, or binding fails with an exception naming the
 * field. unbind clears the three fields and the target reference, and a second unbind throws
 * IllegalStateException because target is then null.
 */
package com.mitenex.qxdlife.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;

public class WinHistoryMoreActivity_ViewBinding<T extends WinHistoryMoreActivity> implements Unbinder {
  protected T target;

  public WinHistoryMoreActivity_ViewBinding(T target, View source) {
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

    this.target = null;
  }
}
