/*
 * Looks up the views of a points-detail screen inside a root view, stores each one in a field of a
 * PointsDetailActivity2 (or subclass) target, and routes clicks on eight of them to the target's
 * handleClick. The constructor does all lookups and listener wiring in one pass. unbind reverses
 * it: it nulls the target's view fields, detaches the eight listeners through views this class
 * kept for itself, then drops the target. The target reference is the only state shared between
 * the two methods. unbind is valid exactly once after construction, and a second call throws.
 */
package com.mitenex.qxdlife.activity;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.juao.qxdpro.R;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.widget.CountViewGroup;
import com.mitenex.qxdlife.widget.UpIconDownTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same binding fill the fields of any subclass instance of
 * PointsDetailActivity2 while the compiler still checks that each assigned field exists on it.
 */
public class PointsDetailActivity2_ViewBinding<T extends PointsDetailActivity2> implements Unbinder {
  /**
   * Holds the bound object from construction until unbind; unbind sets it to null and treats null
   * as the sign that bindings were already cleared.
   */
  protected T target;

  /**
   * This and the next seven View fields keep the clickable views so unbind can remove their
   * listeners after it has already nulled the target's matching fields.
   */
  private View getPointsView;

  private View imageBackView;

  private View tabImView;

  private View addPointsView;

  private View auctionHisView;

  private View dealHisView;

  private View backView;

  private View commitView;

  /**
   * source is the root searched for every id. Lookups run top to bottom, and each throws if its id
   * is missing or the view has the wrong class. A failure partway through leaves the fields
   * assigned before it set on the target and the rest untouched.
   */
  public PointsDetailActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first found as a plain View so the same object can be
    // cast to the field's type, saved in a private field and given a listener.
    View view;
    target.cl_all_parent = Utils.findRequiredViewAsType(source, R.id.cl_all_parent, "field 'cl_all_parent'", RelativeLayout.class);
    target.srcoll_parent = Utils.findRequiredViewAsType(source, R.id.srcoll_parent, "field 'srcoll_parent'", NestedScrollView.class);
    target.cl_content = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", RelativeLayout.class);
    target.iv_end = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'iv_end'", ImageView.class);
    target.viewPager_header = Utils.findRequiredViewAsType(source, R.id.viewPager_header, "field 'viewPager_header'", ConvenientBanner.class);
    // The description names both the field and handleClick, and it appears in the exception
    // message if tv_get_points is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_get_points, "field 'tv_get_points' and method 'handleClick'");
    // castView throws if the view found under this id is not a TextView, so a layout change to
    // another widget class breaks binding here.
    target.tv_get_points = Utils.castView(view, R.id.tv_get_points, "field 'tv_get_points'", TextView.class);
    getPointsView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click on any
    // debounced view is still pending its re-enable, so a fast double tap fires handleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every clickable view calls the same handleClick with the view that was tapped, so the
        // target has to tell the eight sources apart from that argument, for example by its id.
        target.handleClick(view);
      }
    });
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.cl_timer_inner = Utils.findRequiredViewAsType(source, R.id.cl_timer_inner, "field 'cl_timer_inner'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.cl_inner_time = Utils.findRequiredViewAsType(source, R.id.cl_inner_time, "field 'cl_inner_time'", ConstraintLayout.class);
    target.tv_time_start = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tv_time_start'", TextView.class);
    target.tv_time_inner = Utils.findRequiredViewAsType(source, R.id.tv_time_inner, "field 'tv_time_inner'", TextView.class);
    target.tv_time_end = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tv_time_end'", TextView.class);
    // Same pattern as tv_get_points: the view is found, cast to ImageView, saved for unbind and
    // wired to handleClick.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'handleClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleClick(view);
      }
    });
    target.cl_title = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'cl_title'", ConstraintLayout.class);
    target.tv_points_title = Utils.findRequiredViewAsType(source, R.id.tv_points_title, "field 'tv_points_title'", TextView.class);
    // This field is a TextSwitcher rather than a TextView, so the layout must declare a
    // TextSwitcher under this id or the cast fails.
    target.tv_now_price = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tv_now_price'", TextSwitcher.class);
    target.tv_market_price = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tv_market_price'", TextView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    target.tv_update_price = Utils.findRequiredViewAsType(source, R.id.tv_update_price, "field 'tv_update_price'", TextView.class);
    target.tv_auction_count = Utils.findRequiredViewAsType(source, R.id.tv_auction_count, "field 'tv_auction_count'", TextView.class);
    target.iv_auction_more = Utils.findRequiredViewAsType(source, R.id.iv_auction_more, "field 'iv_auction_more'", ImageView.class);
    target.reclcleview_auction_his = Utils.findRequiredViewAsType(source, R.id.reclcleview_auction_his, "field 'reclcleview_auction_his'", RecyclerView.class);
    target.tv_start_pirce = Utils.findRequiredViewAsType(source, R.id.tv_start_pirce, "field 'tv_start_pirce'", TextView.class);
    target.tv_change_unit = Utils.findRequiredViewAsType(source, R.id.tv_change_unit, "field 'tv_change_unit'", TextView.class);
    target.iv_deal_more = Utils.findRequiredViewAsType(source, R.id.iv_deal_more, "field 'iv_deal_more'", ImageView.class);
    target.reclcleview_deal_his = Utils.findRequiredViewAsType(source, R.id.reclcleview_deal_his, "field 'reclcleview_deal_his'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tabLayout_top = Utils.findRequiredViewAsType(source, R.id.tabLayout_top, "field 'tabLayout_top'", TabLayout.class);
    // tab_im must be the custom UpIconDownTextView widget in the layout, and it shares handleClick
    // with the other clickable views.
    view = Utils.findRequiredView(source, R.id.tab_im, "field 'tab_im' and method 'handleClick'");
    target.tab_im = Utils.castView(view, R.id.tab_im, "field 'tab_im'", UpIconDownTextView.class);
    tabImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleClick(view);
      }
    });
    target.tv_commit_tips = Utils.findRequiredViewAsType(source, R.id.tv_commit_tips, "field 'tv_commit_tips'", TextView.class);
    target.tv_commit_points = Utils.findRequiredViewAsType(source, R.id.tv_commit_points, "field 'tv_commit_points'", TextView.class);
    // tv_add_points is saved in addPointsView, which unbind later uses to clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_add_points, "field 'tv_add_points' and method 'handleClick'");
    target.tv_add_points = Utils.castView(view, R.id.tv_add_points, "field 'tv_add_points'", TextView.class);
    addPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleClick(view);
      }
    });
    target.cl_progerss = Utils.findRequiredViewAsType(source, R.id.cl_progerss, "field 'cl_progerss'", ConstraintLayout.class);
    target.v_progress = Utils.findRequiredViewAsType(source, R.id.v_progress, "field 'v_progress'", ProgressBar.class);
    target.tv_bottom_progress = Utils.findRequiredViewAsType(source, R.id.tv_bottom_progress, "field 'tv_bottom_progress'", TextView.class);
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
    target.cl_timer_top = Utils.findRequiredViewAsType(source, R.id.cl_timer_top, "field 'cl_timer_top'", ConstraintLayout.class);
    target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
    // The whole auction-history container is clickable, so a tap anywhere inside it that no child
    // consumes reaches handleClick.
    view = Utils.findRequiredView(source, R.id.cl_auction_his, "field 'cl_auction_his' and method 'handleClick'");
    target.cl_auction_his = Utils.castView(view, R.id.cl_auction_his, "field 'cl_auction_his'", ConstraintLayout.class);
    auctionHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleClick(view);
      }
    });
    target.cl_start_auction_pirce = Utils.findRequiredViewAsType(source, R.id.cl_start_auction_pirce, "field 'cl_start_auction_pirce'", ConstraintLayout.class);
    // As with cl_auction_his, the deal-history container itself carries the listener, not its
    // child views.
    view = Utils.findRequiredView(source, R.id.cl_deal_his, "field 'cl_deal_his' and method 'handleClick'");
    target.cl_deal_his = Utils.castView(view, R.id.cl_deal_his, "field 'cl_deal_his'", ConstraintLayout.class);
    dealHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleClick(view);
      }
    });
    target.ll_pro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'll_pro'", LinearLayout.class);
    target.cl_top_all = Utils.findRequiredViewAsType(source, R.id.cl_top_all, "field 'cl_top_all'", RelativeLayout.class);
    target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
    // iv_back is wired like image_back, and both end up in the same handleClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'handleClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleClick(view);
      }
    });
    target.tv_time_top = Utils.findRequiredViewAsType(source, R.id.tv_time_top, "field 'tv_time_top'", TextView.class);
    target.tv_top_price = Utils.findRequiredViewAsType(source, R.id.tv_top_price, "field 'tv_top_price'", TextView.class);
    target.ll_container1 = Utils.findRequiredViewAsType(source, R.id.ll_container1, "field 'll_container1'", LinearLayout.class);
    target.ll_container2 = Utils.findRequiredViewAsType(source, R.id.ll_container2, "field 'll_container2'", LinearLayout.class);
    target.recycler_evaluate = Utils.findRequiredViewAsType(source, R.id.recycler_evaluate, "field 'recycler_evaluate'", SuperRecyclerView.class);
    target.countBottom = Utils.findRequiredViewAsType(source, R.id.countBottom, "field 'countBottom'", CountViewGroup.class);
    target.countAddMore = Utils.findRequiredViewAsType(source, R.id.countAddMore, "field 'countAddMore'", CountViewGroup.class);
    target.rl_addMore_layout = Utils.findRequiredViewAsType(source, R.id.rl_addMore_layout, "field 'rl_addMore_layout'", RelativeLayout.class);
    target.tv_count_tips = Utils.findRequiredViewAsType(source, R.id.tv_count_tips, "field 'tv_count_tips'", TextView.class);
    // The field name differs from the resource id: R.id.refreshLayout fills mSmartRefreshLayout,
    // so renaming either one means changing this line.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_activity_end = Utils.findRequiredViewAsType(source, R.id.tv_activity_end, "field 'tv_activity_end'", TextView.class);
    // The last of the eight clickable views; its View is kept in commitView for unbind.
    view = Utils.findRequiredView(source, R.id.cl_commit, "field 'cl_commit' and method 'handleClick'");
    target.cl_commit = Utils.castView(view, R.id.cl_commit, "field 'cl_commit'", ConstraintLayout.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleClick(view);
      }
    });
  }

  /**
   * Meant to run once when the target's views are no longer needed. It leaves the target holding
   * no view references and leaves the eight views with no listener pointing back at the target.
   */
  @Override
  public void unbind() {
    // Read into a local so the null check and all the clearing below act on one reference.
    T target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the view hierarchy be released even if the target object
    // itself stays reachable.
    target.cl_all_parent = null;
    target.srcoll_parent = null;
    target.cl_content = null;
    target.iv_end = null;
    target.viewPager_header = null;
    target.tv_get_points = null;
    target.tv_index = null;
    target.cl_timer_inner = null;
    target.tv_type = null;
    target.cl_inner_time = null;
    target.tv_time_start = null;
    target.tv_time_inner = null;
    target.tv_time_end = null;
    target.image_back = null;
    target.cl_title = null;
    target.tv_points_title = null;
    target.tv_now_price = null;
    target.tv_market_price = null;
    target.tv_look = null;
    target.tv_update_price = null;
    target.tv_auction_count = null;
    target.iv_auction_more = null;
    target.reclcleview_auction_his = null;
    target.tv_start_pirce = null;
    target.tv_change_unit = null;
    target.iv_deal_more = null;
    target.reclcleview_deal_his = null;
    target.tabLayout = null;
    target.tabLayout_top = null;
    target.tab_im = null;
    target.tv_commit_tips = null;
    target.tv_commit_points = null;
    target.tv_add_points = null;
    target.cl_progerss = null;
    target.v_progress = null;
    target.tv_bottom_progress = null;
    target.cl_top = null;
    target.cl_timer_top = null;
    target.cl_bottom = null;
    target.cl_auction_his = null;
    target.cl_start_auction_pirce = null;
    target.cl_deal_his = null;
    target.ll_pro = null;
    target.cl_top_all = null;
    target.tv_header_title = null;
    target.iv_back = null;
    target.tv_time_top = null;
    target.tv_top_price = null;
    target.ll_container1 = null;
    target.ll_container2 = null;
    target.recycler_evaluate = null;
    target.countBottom = null;
    target.countAddMore = null;
    target.rl_addMore_layout = null;
    target.tv_count_tips = null;
    target.mSmartRefreshLayout = null;
    target.tv_activity_end = null;
    target.cl_commit = null;

    // The listeners are removed through the saved views because the target's fields were nulled
    // above. Each anonymous listener holds the target, so leaving one attached would keep the
    // target reachable through its view.
    getPointsView.setOnClickListener(null);
    getPointsView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    tabImView.setOnClickListener(null);
    tabImView = null;
    addPointsView.setOnClickListener(null);
    addPointsView = null;
    auctionHisView.setOnClickListener(null);
    auctionHisView = null;
    dealHisView.setOnClickListener(null);
    dealHisView = null;
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    // Cleared last, after all uses of the binding's state, so that any later call to unbind hits
    // the guard at its start.
    this.target = null;
  }
}
