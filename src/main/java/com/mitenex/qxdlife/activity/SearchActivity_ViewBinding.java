/*
 * Connects SearchActivity's annotated fields to views in the given root and routes clicks on the
 * cancel text, clear icon and delete-history text to its onViewClicked. The constructor looks up
 * each id, failing with the quoted field name when a view is missing or of the wrong type, and
 * remembers the three clickable views. unbind reverses this: it nulls the activity's fields,
 * detaches the three listeners and clears target, so a second call throws.
 */
package com.mitenex.qxdlife.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.tagflowlayout.TagFlowLayout;
import com.daldario.R;

/**
 * Typed on T so any subclass of SearchActivity can be bound by the same class.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects that it already
   * ran.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View tvCancleView;

  private View ivSearchDeleteView;

  private View tvDeleteRecordView;

  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step; the string names the field in the error
    // raised when either fails.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBar.class);
    // Clickable views are looked up first as plain views so the same reference can get a listener
    // and be stored for unbind.
    View tvCancle = Utils.findRequiredView(source, com.juao.qxdpro.R.id.tvCancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(tvCancle, com.juao.qxdpro.R.id.tvCancle, "field 'tvCancle'", TextView.class);
    this.tvCancleView = tvCancle;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the next main-thread pass, so a quick double tap on cancel searches once.
    tvCancle.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View ivSearchDelete = Utils.findRequiredView(source, com.juao.qxdpro.R.id.ivSearchDelete, "field 'ivSearchDelete' and method 'onViewClicked'");
    target.ivSearchDelete = Utils.castView(ivSearchDelete, com.juao.qxdpro.R.id.ivSearchDelete, "field 'ivSearchDelete'", ImageView.class);
    this.ivSearchDeleteView = ivSearchDelete;
    ivSearchDelete.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step, and nothing else is kept for
    // them.
    target.etSearch = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.etSearch, "field 'etSearch'", EditText.class);
    target.flowSearchHot = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.flowSearchHot, "field 'flowSearchHot'", TagFlowLayout.class);
    target.rvSearchUse = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.rvSearchUse, "field 'rvSearchUse'", RecyclerView.class);
    target.flowSearchHistory = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.flowSearchHistory, "field 'flowSearchHistory'", TagFlowLayout.class);
    View tvDeleteRecord = Utils.findRequiredView(source, com.juao.qxdpro.R.id.tvDeleteRecord, "field 'tvDeleteRecord' and method 'onViewClicked'");
    target.tvDeleteRecord = Utils.castView(tvDeleteRecord, com.juao.qxdpro.R.id.tvDeleteRecord, "field 'tvDeleteRecord'", TextView.class);
    this.tvDeleteRecordView = tvDeleteRecord;
    tvDeleteRecord.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSearchHot = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.layout_search_hot, "field 'layoutSearchHot'", LinearLayout.class);
    target.layoutSearchUse = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.layout_search_use, "field 'layoutSearchUse'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBar = null;
    target.tvCancle = null;
    target.ivSearchDelete = null;
    target.etSearch = null;
    target.flowSearchHot = null;
    target.rvSearchUse = null;
    target.flowSearchHistory = null;
    target.tvDeleteRecord = null;
    target.layoutSearchHot = null;
    target.layoutSearchUse = null;
    target.scrollView = null;

    // Listeners are removed through the stored views, since the activity fields pointing at them
    // were just nulled.
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    ivSearchDeleteView.setOnClickListener(null);
    ivSearchDeleteView = null;
    tvDeleteRecordView.setOnClickListener(null);
    tvDeleteRecordView = null;

    this.target = null;
  }
}
