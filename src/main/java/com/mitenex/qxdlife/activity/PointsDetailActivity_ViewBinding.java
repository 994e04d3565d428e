/*
 * Wires the views of a points detail screen's layout into the fields of a PointsDetailActivity and
 * routes their clicks to it, using Butterknife helpers. The constructor looks up each view by id
 * in the given root, checks its type, and stores it on the target; nine clickable views get a
 * debouncing listener that forwards to the activity's single handleClick method. The binder keeps
 * the target and the clickable views so that unbind can later null every field, detach every
 * listener, and mark itself as cleared. The constructor must run before the activity reads any
 * bound field, and unbind may run only once.
 */
package com.mitenex.qxdlife.activity;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.juao.qxdpro.R;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.widget.MineNestedScrollView;
import com.mitenex.qxdlife.widget.UpIconDownTextView;

/**
 * The type bound T extends PointsDetailActivity lets the same binder fill a subclass of the
 * activity, since every write goes through the inherited fields of that class.
 */
public class PointsDetailActivity_ViewBinding<T extends PointsDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and reset to null at the end of unbind; a null value is how unbind
     * detects a second call.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the listeners set in the constructor; each holds a view that
     * also has a click listener, and only the cl_commit view has no matching field on the target.
     */
    private View viewImageBack;
    private View viewGetPoints;
    private View viewAuctionMore;
    private View viewTabIm;
    private View viewDealMore;
    private View viewAdd;
    private View viewMinus;
    private View viewBack;
    private View viewCommit;

    /**
     * Every lookup is required: a missing id or a view of another class throws at once, so the
     * layout inflated under source must contain all these ids with matching view classes. The
     * quoted strings are used only in those error messages.
     */
    public PointsDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id under source and casts it to the given class
        // in one step, failing instead of storing null.
        target.cl_all_parent = Utils.findRequiredViewAsType(source, R.id.cl_all_parent, "field 'cl_all_parent'", ConstraintLayout.class);
        target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
        target.cl_timer_top = Utils.findRequiredViewAsType(source, R.id.cl_timer_top, "field 'cl_timer_top'", ConstraintLayout.class);
        target.cl_head_layout = Utils.findRequiredViewAsType(source, R.id.cl_head_layout, "field 'cl_head_layout'", ConstraintLayout.class);
        target.cl_content = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
        target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
        target.srcoll_parent = Utils.findRequiredViewAsType(source, R.id.srcoll_parent, "field 'srcoll_parent'", MineNestedScrollView.class);
        target.cl_header = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'cl_header'", ConstraintLayout.class);
        target.cl_title = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'cl_title'", ConstraintLayout.class);
        target.cl_auction_his = Utils.findRequiredViewAsType(source, R.id.cl_auction_his, "field 'cl_auction_his'", ConstraintLayout.class);
        target.cl_start_auction_pirce = Utils.findRequiredViewAsType(source, R.id.cl_start_auction_pirce, "field 'cl_start_auction_pirce'", ConstraintLayout.class);
        target.cl_deal_his = Utils.findRequiredViewAsType(source, R.id.cl_deal_his, "field 'cl_deal_his'", ConstraintLayout.class);
        target.ll_pro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'll_pro'", LinearLayout.class);
        // The header banner is bound as the library's ConvenientBanner type, so the layout must
        // declare that widget and not a plain ViewPager.
        target.viewPager_header = Utils.findRequiredViewAsType(source, R.id.viewPager_header, "field 'viewPager_header'", ConvenientBanner.class);
        // Clickable views are bound in three steps: find the raw view, cast it into the target
        // field, then attach the listener to the raw view. Only that listener call needs the view
        // field kept for unbind.
        viewImageBack = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'handleClick'");
        target.image_back = Utils.castView(viewImageBack, R.id.image_back, "field 'image_back'", ImageView.class);
        // The debouncing listener drops further clicks until it re-enables itself on a later
        // main-thread post, so a quick double tap reaches handleClick once. Its doClick runs only
        // for clicks that pass.
        viewImageBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clickable views call the same handleClick with the clicked view, so the
                // activity has to branch on the view's id; a new clickable id needs a matching
                // case there.
                target.handleClick(v);
            }
        });
        target.iv_end = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'iv_end'", ImageView.class);
        // Same pattern as the back image: the view is stored on the target as a TextView and its
        // clicks go to handleClick.
        viewGetPoints = Utils.findRequiredView(source, R.id.tv_get_points, "field 'tv_get_points' and method 'handleClick'");
        target.tv_get_points = Utils.castView(viewGetPoints, R.id.tv_get_points, "field 'tv_get_points'", TextView.class);
        viewGetPoints.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        // Bound as a TextSwitcher, not a TextView; code that sets text on it must use the
        // switcher's own text methods.
        target.tv_time_inner = Utils.findRequiredViewAsType(source, R.id.tv_time_inner, "field 'tv_time_inner'", TextSwitcher.class);
        target.cl_inner_time = Utils.findRequiredViewAsType(source, R.id.cl_inner_time, "field 'cl_inner_time'", ConstraintLayout.class);
        target.tv_time_start = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tv_time_start'", TextView.class);
        target.tv_time_end = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tv_time_end'", TextView.class);
        target.tv_points_title = Utils.findRequiredViewAsType(source, R.id.tv_points_title, "field 'tv_points_title'", TextView.class);
        target.tv_now_price = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tv_now_price'", TextView.class);
        target.tv_market_price = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tv_market_price'", TextView.class);
        target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
        target.tv_update_price = Utils.findRequiredViewAsType(source, R.id.tv_update_price, "field 'tv_update_price'", TextView.class);
        target.tv_auction_count = Utils.findRequiredViewAsType(source, R.id.tv_auction_count, "field 'tv_auction_count'", TextView.class);
        // The auction history more arrow is both a target field and a click source.
        viewAuctionMore = Utils.findRequiredView(source, R.id.iv_auction_more, "field 'iv_auction_more' and method 'handleClick'");
        target.iv_auction_more = Utils.castView(viewAuctionMore, R.id.iv_auction_more, "field 'iv_auction_more'", ImageView.class);
        viewAuctionMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        // The auction history list is a plain RecyclerView, while the deal history list below is a
        // SuperRecyclerView; each layout entry must match its declared class or the cast fails.
        target.reclcleview_auction_his = Utils.findRequiredViewAsType(source, R.id.reclcleview_auction_his, "field 'reclcleview_auction_his'", RecyclerView.class);
        target.tv_start_pirce = Utils.findRequiredViewAsType(source, R.id.tv_start_pirce, "field 'tv_start_pirce'", TextView.class);
        target.tv_change_unit = Utils.findRequiredViewAsType(source, R.id.tv_change_unit, "field 'tv_change_unit'", TextView.class);
        // The deal history more arrow, bound the same way as the auction one above.
        viewDealMore = Utils.findRequiredView(source, R.id.iv_deal_more, "field 'iv_deal_more' and method 'handleClick'");
        target.iv_deal_more = Utils.castView(viewDealMore, R.id.iv_deal_more, "field 'iv_deal_more'", ImageView.class);
        viewDealMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        // SuperRecyclerView comes from the shared common widget package, so the layout must use
        // that class for this id.
        target.reclcleview_deal_his = Utils.findRequiredViewAsType(source, R.id.reclcleview_deal_his, "field 'reclcleview_deal_his'", SuperRecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // This id is resolved from com.daldario.R, not the app's R. The layout must use the id
        // declared in that module, or the lookup fails.
        target.viewPager = Utils.findRequiredViewAsType(source, com.daldario.R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The tab icon view is cast to the app's UpIconDownTextView and also forwards clicks.
        viewTabIm = Utils.findRequiredView(source, R.id.tab_im, "field 'tab_im' and method 'handleClick'");
        target.tab_im = Utils.castView(viewTabIm, R.id.tab_im, "field 'tab_im'", UpIconDownTextView.class);
        viewTabIm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        // The minus and add containers around cl_count are both clickable and share handleClick
        // with the other clickable views.
        viewMinus = Utils.findRequiredView(source, R.id.cl_minus, "field 'cl_minus' and method 'handleClick'");
        target.cl_minus = Utils.castView(viewMinus, R.id.cl_minus, "field 'cl_minus'", ConstraintLayout.class);
        viewMinus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        target.cl_count = Utils.findRequiredViewAsType(source, R.id.cl_count, "field 'cl_count'", ConstraintLayout.class);
        // Bound after cl_count, but order among these lookups does not matter: each one only reads
        // from source and writes its own field.
        viewAdd = Utils.findRequiredView(source, R.id.cl_add, "field 'cl_add' and method 'handleClick'");
        target.cl_add = Utils.castView(viewAdd, R.id.cl_add, "field 'cl_add'", ConstraintLayout.class);
        viewAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        target.tv_bottom_count = Utils.findRequiredViewAsType(source, R.id.tv_bottom_count, "field 'tv_bottom_count'", TextView.class);
        target.tv_commit_tips = Utils.findRequiredViewAsType(source, R.id.tv_commit_tips, "field 'tv_commit_tips'", TextView.class);
        target.tv_commit_points = Utils.findRequiredViewAsType(source, R.id.tv_commit_points, "field 'tv_commit_points'", TextView.class);
        target.tv_add_points = Utils.findRequiredViewAsType(source, R.id.tv_add_points, "field 'tv_add_points'", TextView.class);
        target.cl_progerss = Utils.findRequiredViewAsType(source, R.id.cl_progerss, "field 'cl_progerss'", ConstraintLayout.class);
        // A ProgressBar paired with the cl_progerss container and tv_bottom_progress label bound
        // around it.
        target.v_progress = Utils.findRequiredViewAsType(source, R.id.v_progress, "field 'v_progress'", ProgressBar.class);
        target.tv_bottom_progress = Utils.findRequiredViewAsType(source, R.id.tv_bottom_progress, "field 'tv_bottom_progress'", TextView.class);
        target.cl_top_all = Utils.findRequiredViewAsType(source, R.id.cl_top_all, "field 'cl_top_all'", ConstraintLayout.class);
        target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
        // A second back control, iv_back, separate from image_back above; both forward to
        // handleClick, so both ids need handling there.
        viewBack = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'handleClick'");
        target.iv_back = Utils.castView(viewBack, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        // Another TextSwitcher, like tv_time_inner, so the same text rules apply.
        target.tv_time_top = Utils.findRequiredViewAsType(source, R.id.tv_time_top, "field 'tv_time_top'", TextSwitcher.class);
        target.tv_top_price = Utils.findRequiredViewAsType(source, R.id.tv_top_price, "field 'tv_top_price'", TextView.class);
        target.cl_timer_inner = Utils.findRequiredViewAsType(source, R.id.cl_timer_inner, "field 'cl_timer_inner'", ConstraintLayout.class);
        // cl_commit is bound only for its click: the description names just the method, no field
        // is written on the target, and viewCommit is the only reference unbind can use to detach
        // it.
        viewCommit = Utils.findRequiredView(source, R.id.cl_commit, "method 'handleClick'");
        viewCommit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
    }

    /**
     * Must be called at most once, after the constructor, typically when the activity is
     * destroyed; afterwards every bound field on the target is null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the view tree; any activity code
        // that runs after this and reads these fields sees null.
        target.cl_all_parent = null;
        target.cl_top = null;
        target.cl_timer_top = null;
        target.cl_head_layout = null;
        target.cl_content = null;
        target.cl_bottom = null;
        target.srcoll_parent = null;
        target.cl_header = null;
        target.cl_title = null;
        target.cl_auction_his = null;
        target.cl_start_auction_pirce = null;
        target.cl_deal_his = null;
        target.ll_pro = null;
        target.viewPager_header = null;
        target.image_back = null;
        target.iv_end = null;
        target.tv_get_points = null;
        target.tv_index = null;
        target.tv_type = null;
        target.tv_time_inner = null;
        target.cl_inner_time = null;
        target.tv_time_start = null;
        target.tv_time_end = null;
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
        target.viewPager = null;
        target.tab_im = null;
        target.cl_minus = null;
        target.cl_count = null;
        target.cl_add = null;
        target.tv_bottom_count = null;
        target.tv_commit_tips = null;
        target.tv_commit_points = null;
        target.tv_add_points = null;
        target.cl_progerss = null;
        target.v_progress = null;
        target.tv_bottom_progress = null;
        target.cl_top_all = null;
        target.tv_header_title = null;
        target.iv_back = null;
        target.tv_time_top = null;
        target.tv_top_price = null;
        target.cl_timer_inner = null;

        // Each listener holds the final target from the constructor, so detaching them stops late
        // clicks from reaching an unbound activity and releases that reference from the views.
        viewImageBack.setOnClickListener(null);
        viewImageBack = null;
        viewGetPoints.setOnClickListener(null);
        viewGetPoints = null;
        viewAuctionMore.setOnClickListener(null);
        viewAuctionMore = null;
        viewDealMore.setOnClickListener(null);
        viewDealMore = null;
        viewTabIm.setOnClickListener(null);
        viewTabIm = null;
        viewMinus.setOnClickListener(null);
        viewMinus = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;

        // Clearing target last is what makes the guard above fire on a repeated call.
        this.target = null;
    }
}
