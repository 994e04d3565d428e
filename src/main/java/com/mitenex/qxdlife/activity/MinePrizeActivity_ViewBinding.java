/*
 * Fills MinePrizeActivity's four view fields by looking up required views of the expected type
 * under the given root view, and sets them back to null on unbind.
 */
package com.mitenex.qxdlife.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;

public class MinePrizeActivity_ViewBinding<T extends MinePrizeActivity> implements Unbinder {
  protected T target;

  public MinePrizeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.daldario.R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second unbind fails here with an exception
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tv_header_title = null;

    this.target = null;
  }
}
