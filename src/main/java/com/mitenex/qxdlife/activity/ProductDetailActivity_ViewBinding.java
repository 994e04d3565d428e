/*
 * Connects a ProductDetailActivity to its inflated layout through Butter Knife's Unbinder
 * contract. The constructor looks up each widget by resource id under the given root view, casts
 * it to the declared type and stores it in the matching field of the activity. Twelve of those
 * widgets also get a debouncing click listener that forwards to the activity's single handleClick
 * method. Those listener-bearing views are kept in private fields so that unbind can detach
 * exactly those listeners later. Binding must happen once after the layout exists, and unbind can
 * run only once; afterwards every view field it set on the activity is null.
 */
package com.mitenex.qxdlife.activity;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.juao.qxdpro.R;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.common.widget.tagflowlayout.TagFlowLayout;
import com.mitenex.qxdlife.widget.OpenAndClosedArrowView;
import com.mitenex.qxdlife.widget.UpIconDownTextView;

/**
 * The type parameter lets this binding serve ProductDetailActivity or a subclass, because it only
 * touches fields and the handleClick method reachable through T.
 */
public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  /**
   * Held until unbind; a null value here is the marker that the bindings have already been
   * cleared.
   */
  protected T target;

  /**
   * Each private view field keeps a widget that received a click listener, only so unbind can
   * reset that listener; none of them is read anywhere else in this class.
   */
  private View viewIvBack;

  private View viewImageNoticeTop;

  private View viewImageShareTop;

  private View viewRlRecommend;

  private View viewRlOrder;

  private View viewImageBack;

  private View viewImageNotice;

  private View viewImageShare;

  private View viewRlSharePages;

  private View viewTabHome;

  private View viewTabIm;

  private View viewTabOrder;

  /**
   * target is final because every anonymous listener created here captures it. source is the root
   * under which each id is searched, and an id that is absent or of the wrong widget type makes
   * the Butter Knife lookup throw, leaving the fields bound so far already set on the activity.
   */
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable widget: found once, cast into the target field,
    // remembered for unbind, then given its listener.
    View view;
    // A plain View lookup with no cast, because the field is typed as View; the quoted text is
    // used only in the exception message when the id is missing.
    target.vDevider = Utils.findRequiredView(source, R.id.view_devider, "field 'vDevider'");
    target.mRlCombos = Utils.findRequiredViewAsType(source, R.id.rl_combos, "field 'mRlCombos'", RelativeLayout.class);
    target.mIvSoldOut = Utils.findRequiredViewAsType(source, R.id.iv_sold_out, "field 'mIvSoldOut'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvTitle'", TextView.class);
    // The description names both the field and handleClick, so a missing id reports both things
    // that depend on this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'handleClick'");
    // castView checks the view already found against ImageView instead of searching the hierarchy
    // a second time.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // Each clickable widget gets its own listener instance, yet they all call the same
    // handleClick, so the activity must tell the callers apart from the clickedView it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.image_notice_top, "field 'image_notice_top' and method 'handleClick'");
    target.image_notice_top = Utils.castView(view, R.id.image_notice_top, "field 'image_notice_top'", ImageView.class);
    viewImageNoticeTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_share_top, "field 'image_share_top' and method 'handleClick'");
    target.image_share_top = Utils.castView(view, R.id.image_share_top, "field 'image_share_top'", ImageView.class);
    viewImageShareTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.text_commission, "field 'mTvCommission'", TextView.class);
    target.mTvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTvPoints'", TextView.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mDiscount'", TextView.class);
    target.mRlTitleDes = Utils.findRequiredViewAsType(source, R.id.rela_open_and_closed_tips, "field 'mRlTitleDes'", RelativeLayout.class);
    target.mFlowFeatures = Utils.findRequiredViewAsType(source, R.id.flowlayout_product_features, "field 'mFlowFeatures'", TagFlowLayout.class);
    target.mFlowServices = Utils.findRequiredViewAsType(source, R.id.flowlayout_support_services, "field 'mFlowServices'", TagFlowLayout.class);
    // The parent and child NestedScrollView come from separate ids, and the layout must contain
    // both or binding stops at this line.
    target.mScrollParent = Utils.findRequiredViewAsType(source, R.id.srcoll_parent, "field 'mScrollParent'", NestedScrollView.class);
    target.mScrollSon = Utils.findRequiredViewAsType(source, R.id.srcoll_son, "field 'mScrollSon'", NestedScrollView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mViewPagerHeader = Utils.findRequiredViewAsType(source, R.id.viewPager_header, "field 'mViewPagerHeader'", ConvenientBanner.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTextPrice'", TextView.class);
    target.mTextComedown = Utils.findRequiredViewAsType(source, R.id.tv_comedown, "field 'mTextComedown'", TextView.class);
    target.mTextProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTextProductTitle'", TextView.class);
    target.mTextSalesCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_counts, "field 'mTextSalesCount'", TextView.class);
    target.mTextTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_title_des, "field 'mTextTitleDes'", TextView.class);
    target.mTextTitleDesAll = Utils.findRequiredViewAsType(source, R.id.tv_title_des_all, "field 'mTextTitleDesAll'", TextView.class);
    target.mTitleDesOpenCloseView = Utils.findRequiredViewAsType(source, R.id.openCloseView, "field 'mTitleDesOpenCloseView'", OpenAndClosedArrowView.class);
    target.mRecyclerChoices = Utils.findRequiredViewAsType(source, R.id.recycler_choices, "field 'mRecyclerChoices'", RecyclerView.class);
    target.mRecyclerStoreAddress = Utils.findRequiredViewAsType(source, R.id.recycler_stores_addresss, "field 'mRecyclerStoreAddress'", RecyclerView.class);
    target.tv_apply_stores_num = Utils.findRequiredViewAsType(source, R.id.tv_apply_stores_num, "field 'tv_apply_stores_num'", TextView.class);
    target.ll_address_more = Utils.findRequiredViewAsType(source, R.id.ll_address_more, "field 'll_address_more'", LinearLayout.class);
    target.rl_address_parent = Utils.findRequiredViewAsType(source, R.id.rl_address_parent, "field 'rl_address_parent'", RelativeLayout.class);
    target.mTabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tab_layout_top, "field 'mTabLayoutTop'", TabLayout.class);
    target.mTabLayoutInner = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayoutInner'", TabLayout.class);
    // From here the clickable widgets follow the same four steps as iv_back: find, cast into the
    // field, save for unbind, attach a listener that forwards to handleClick.
    view = Utils.findRequiredView(source, R.id.rl_recommend, "field 'mRlRecommend' and method 'handleClick'");
    target.mRlRecommend = Utils.castView(view, R.id.rl_recommend, "field 'mRlRecommend'", RelativeLayout.class);
    viewRlRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    target.mTvRecommendBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_recommend_back_money, "field 'mTvRecommendBackMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order, "field 'mRlOrder' and method 'handleClick'");
    target.mRlOrder = Utils.castView(view, R.id.rl_order, "field 'mRlOrder'", RelativeLayout.class);
    viewRlOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    target.mTvOrderBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_back_money, "field 'mTvOrderBackMoney'", TextView.class);
    // image_back is a second back control, separate from iv_back bound earlier; both reach
    // handleClick, which gets whichever view was tapped.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mBackView' and method 'handleClick'");
    target.mBackView = Utils.castView(view, R.id.image_back, "field 'mBackView'", ImageView.class);
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_notice, "field 'mNoticeView' and method 'handleClick'");
    target.mNoticeView = Utils.castView(view, R.id.image_notice, "field 'mNoticeView'", ImageView.class);
    viewImageNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_share, "field 'mShareView' and method 'handleClick'");
    target.mShareView = Utils.castView(view, R.id.image_share, "field 'mShareView'", ImageView.class);
    viewImageShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_pages, "field 'mShareAdsRl' and method 'handleClick'");
    target.mShareAdsRl = Utils.castView(view, R.id.rl_share_pages, "field 'mShareAdsRl'", RelativeLayout.class);
    viewRlSharePages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    // The three bottom tabs are cast to UpIconDownTextView, so the bind fails here if the layout
    // declares them as another view class.
    view = Utils.findRequiredView(source, R.id.tab_home, "field 'mTabHome' and method 'handleClick'");
    target.mTabHome = Utils.castView(view, R.id.tab_home, "field 'mTabHome'", UpIconDownTextView.class);
    viewTabHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_im, "field 'mTabIm' and method 'handleClick'");
    target.mTabIm = Utils.castView(view, R.id.tab_im, "field 'mTabIm'", UpIconDownTextView.class);
    viewTabIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_order, "field 'mTabOrder' and method 'handleClick'");
    target.mTabOrder = Utils.castView(view, R.id.tab_order, "field 'mTabOrder'", UpIconDownTextView.class);
    viewTabOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    // The last two lookups get no click handler, so unbind only has to null their activity fields
    // and keeps no private view for them.
    target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'mRecommendRecyclerView'", SuperRecyclerView.class);
    target.tv_address_bottom_tips = Utils.findRequiredViewAsType(source, R.id.tv_address_bottom_tips, "field 'tv_address_bottom_tips'", TextView.class);
  }

  /**
   * Undoes the constructor in three stages: clears every view field it set on the activity,
   * detaches the twelve click listeners, then drops the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call leaves target null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removes the activity's references to its views, so code in the activity that runs after
    // unbind finds null in these fields.
    target.vDevider = null;
    target.mRlCombos = null;
    target.mIvSoldOut = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.cl_top = null;
    target.image_notice_top = null;
    target.image_share_top = null;
    target.mTvCommission = null;
    target.mTvPoints = null;
    target.mDiscount = null;
    target.mRlTitleDes = null;
    target.mFlowFeatures = null;
    target.mFlowServices = null;
    target.mScrollParent = null;
    target.mScrollSon = null;
    target.mLlContainer = null;
    target.mViewPagerHeader = null;
    target.mTextPrice = null;
    target.mTextComedown = null;
    target.mTextProductTitle = null;
    target.mTextSalesCount = null;
    target.mTextTitleDes = null;
    target.mTextTitleDesAll = null;
    target.mTitleDesOpenCloseView = null;
    target.mRecyclerChoices = null;
    target.mRecyclerStoreAddress = null;
    target.tv_apply_stores_num = null;
    target.ll_address_more = null;
    target.rl_address_parent = null;
    target.mTabLayoutTop = null;
    target.mTabLayoutInner = null;
    target.mRlRecommend = null;
    target.mTvRecommendBackMoney = null;
    target.mRlOrder = null;
    target.mTvOrderBackMoney = null;
    target.mBackView = null;
    target.mNoticeView = null;
    target.mShareView = null;
    target.mShareAdsRl = null;
    target.mTabHome = null;
    target.mTabIm = null;
    target.mTabOrder = null;
    target.mRecommendRecyclerView = null;
    target.tv_address_bottom_tips = null;

    // Listeners are removed through the saved views because the target fields were just nulled;
    // each anonymous listener holds the activity, so leaving it attached would keep the activity
    // reachable from the view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewImageNoticeTop.setOnClickListener(null);
    viewImageNoticeTop = null;
    viewImageShareTop.setOnClickListener(null);
    viewImageShareTop = null;
    viewRlRecommend.setOnClickListener(null);
    viewRlRecommend = null;
    viewRlOrder.setOnClickListener(null);
    viewRlOrder = null;
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewImageNotice.setOnClickListener(null);
    viewImageNotice = null;
    viewImageShare.setOnClickListener(null);
    viewImageShare = null;
    viewRlSharePages.setOnClickListener(null);
    viewRlSharePages = null;
    viewTabHome.setOnClickListener(null);
    viewTabHome = null;
    viewTabIm.setOnClickListener(null);
    viewTabIm = null;
    viewTabOrder.setOnClickListener(null);
    viewTabOrder = null;

    // Cleared last, so the guard above catches any later call to unbind.
    this.target = null;
  }
}
