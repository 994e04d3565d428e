/*
 * Connects a QueryCodeActivity to its layout. The constructor finds each widget by id under the
 * root view, checks its type and writes it into the activity's @BindView fields, and unbind sets
 * those same fields back to null. No click listeners are attached here, so unbind only has to
 * clear the fields and the target reference. A missing id or a wrong widget type makes the lookup
 * throw during construction.
 */
package com.mitenex.qxdlife.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;

public class QueryCodeActivity_ViewBinding<T extends QueryCodeActivity> implements Unbinder {
  /**
   * A null target marks a binding that has already been cleared.
   */
  protected T target;

  /**
   * Must run before any code in the activity reads these fields, since they hold no views until it
   * does; the quoted field names appear only in failure messages.
   */
  public QueryCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'mTvShopTitle'", TextView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvProductTitle'", TextView.class);
    target.mTvProductDes = Utils.findRequiredViewAsType(source, R.id.tv_product_des, "field 'mTvProductDes'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCodeCount = Utils.findRequiredViewAsType(source, R.id.tv_code_count, "field 'mTvCodeCount'", TextView.class);
    target.mTvUsefullTime = Utils.findRequiredViewAsType(source, R.id.tv_usefull_time, "field 'mTvUsefullTime'", TextView.class);
    // Bound as a plain RecyclerView; the activity supplies its layout manager and adapter later.
    target.mRecyclerCode = Utils.findRequiredViewAsType(source, R.id.recycler_code, "field 'mRecyclerCode'", RecyclerView.class);
    target.mTvProductDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_title, "field 'mTvProductDetailTitle'", TextView.class);
    target.mTvProductDetailOrder = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_order, "field 'mTvProductDetailOrder'", TextView.class);
    target.mTvProductDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_time, "field 'mTvProductDetailTime'", TextView.class);
    target.mTvProductDetailName = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_name, "field 'mTvProductDetailName'", TextView.class);
    target.mTvProductDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_phone, "field 'mTvProductDetailPhone'", TextView.class);
    target.mTvProductDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_price, "field 'mTvProductDetailPrice'", TextView.class);
  }

  /**
   * Calling unbind a second time throws IllegalStateException, because the first call ends by
   * nulling target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to its views, so code that reads them
    // afterwards gets null.
    target.mIvBack = null;
    target.mTvShopTitle = null;
    target.mIvPic = null;
    target.mTvProductTitle = null;
    target.mTvProductDes = null;
    target.mTvPrice = null;
    target.mTvCodeCount = null;
    target.mTvUsefullTime = null;
    target.mRecyclerCode = null;
    target.mTvProductDetailTitle = null;
    target.mTvProductDetailOrder = null;
    target.mTvProductDetailTime = null;
    target.mTvProductDetailName = null;
    target.mTvProductDetailPhone = null;
    target.mTvProductDetailPrice = null;

    this.target = null;
  }
}
