/*
 * Assigns MineBuyingActivity's four annotated view fields from the source view and clears them in
 * unbind. findRequiredViewAsType fails when a view is missing or has another type.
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

public class MineBuyingActivity_ViewBinding<T extends MineBuyingActivity> implements Unbinder {
  protected T target;

  /**
   * The view pager id comes from com.daldario.R and the other ids from the app's R; all must
   * exist in activity_mine_buying.
   */
  public MineBuyingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.daldario.R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
  }

  /**
   * Clears each field and then target, so a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tv_header_title = null;

    this.target = null;
  }
}
