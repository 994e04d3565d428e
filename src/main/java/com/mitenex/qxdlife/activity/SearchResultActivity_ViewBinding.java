/*
 * Connects SearchResultActivity's app bar, term text and list fields to views in the given root,
 * and sends clicks on the app bar and the term text to its onViewClicked through debounced
 * listeners. unbind nulls those fields, removes both listeners and clears target, throwing if
 * called again.
 */
package com.mitenex.qxdlife.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.daldario.R;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the app bar.
   */
  private View mAppBarView;

  private View tvSearchView;

  public SearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View mAppBar = Utils.findRequiredView(source, R.id.mAppBar, "field 'mAppBar' and method 'onViewClicked'");
    target.mAppBar = Utils.castView(mAppBar, R.id.mAppBar, "field 'mAppBar'", AppBar.class);
    this.mAppBarView = mAppBar;
    // This click listener is separate from the back-arrow listener that afterViews sets on the
    // same app bar.
    mAppBar.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View tvSearch = Utils.findRequiredView(source, com.juao.qxdpro.R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(tvSearch, com.juao.qxdpro.R.id.tvSearch, "field 'tvSearch'", TextView.class);
    this.tvSearchView = tvSearch;
    tvSearch.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list has no click handler, so only its field is set.
    target.reclcleview = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.reclcleview, "field 'reclcleview'", SuperRecyclerView.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBar = null;
    target.tvSearch = null;
    target.reclcleview = null;

    // Listeners are removed through the stored views because the activity fields were nulled just
    // above.
    mAppBarView.setOnClickListener(null);
    mAppBarView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
