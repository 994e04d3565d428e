/*
 * A ButterKnife view binder for PointsFragment. Its constructor takes the inflated root view,
 * finds each view by id and stores it in the matching fragment field, then connects the tv_paimai
 * and iv_mine_buy clicks to handleClick. It keeps those two views so unbind can remove their
 * listeners, clear every bound field and drop the target. The binder has to be built before the
 * fragment touches its view fields, and it can be unbound only once.
 */
package com.mitenex.qxdlife.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.juao.qxdpro.R;
import com.mitenex.common.widget.HaveIndicatorViewPager;
import com.mitenex.common.widget.ObservableScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

public class PointsFragment_ViewBinding<T extends PointsFragment> implements Unbinder {
  protected T target;

  private View paimaiView;

  private View mineBuyView;

  public PointsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted string names the field in that error message.
    target.point_banner = Utils.findRequiredViewAsType(source, R.id.point_banner, "field 'point_banner'", ConvenientBanner.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.vpMpreService = Utils.findRequiredViewAsType(source, R.id.vpMpreService, "field 'vpMpreService'", HaveIndicatorViewPager.class);
    target.reclcleview = Utils.findRequiredViewAsType(source, R.id.reclcleview, "field 'reclcleview'", RecyclerView.class);
    // This id comes from com.daldario.R rather than the app's R, the same as in the @BindView
    // annotation.
    target.scrollView = Utils.findRequiredViewAsType(source, com.daldario.R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.stickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyHeaderLayout'", StickyHeaderLayout.class);
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", AppCompatTextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.rl_jifen = Utils.findRequiredViewAsType(source, R.id.rl_jifen, "field 'rl_jifen'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_paimai, "method 'handleClick'");
    paimaiView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before passing a click to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_buy, "method 'handleClick'");
    mineBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.point_banner = null;
    target.rl_top = null;
    target.marqueeView = null;
    target.vpMpreService = null;
    target.reclcleview = null;
    target.scrollView = null;
    target.stickyHeaderLayout = null;
    target.tv_points = null;
    target.mSmartRefreshLayout = null;
    target.rl_jifen = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the fragment.
    paimaiView.setOnClickListener(null);
    paimaiView = null;
    mineBuyView.setOnClickListener(null);
    mineBuyView = null;

    // Clearing target marks this binder as unbound for the check above.
    this.target = null;
  }
}
