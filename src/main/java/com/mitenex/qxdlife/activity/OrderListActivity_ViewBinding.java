/*
 * Binds five views of OrderListActivity and sends clicks on the back icon and on both titles to
 * its onClick. The three clickable views are also kept in fields of their own, so unbind can
 * remove their listeners after the target's fields are cleared. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.mitenex.qxdlife.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can clear the listener on this view.
   */
  private View iconBackView;

  private View title1View;

  private View title2View;

  public OrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, then castView checks the type; both name the
    // field in their error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    iconBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled,
    // then calls doClick, which forwards the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_1, "field 'mTitle1' and method 'onClick'");
    target.mTitle1 = Utils.castView(view, R.id.tv_title_1, "field 'mTitle1'", TextView.class);
    title1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_2, "field 'mTitle2' and method 'onClick'");
    target.mTitle2 = Utils.castView(view, R.id.tv_title_2, "field 'mTitle2'", TextView.class);
    title2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTitle1 = null;
    target.mTitle2 = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops their references to target, which would otherwise stay attached
    // to the views.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    title1View.setOnClickListener(null);
    title1View = null;
    title2View.setOnClickListener(null);
    title2View = null;

    this.target = null;
  }
}
