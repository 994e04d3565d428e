/*
 * Shows one product's detail page and sends the user on to booking, sharing, error reporting and
 * related screens. afterViews injects productId, creates the presenter and asks it for the detail
 * and a recommend page. The View2 callbacks showProductDetail and showRecommend then bind the
 * banner, price, tags, combos, store addresses and recommend list. A static CountdownHandler
 * re-posts message 0 every second to refresh the sale text, and exitPage and selectCombo remove
 * that message before finishing or reloading. Four anchor sections are tied to a top TabLayout:
 * tapping a tab scrolls the parent NestedScrollView, scrolling moves the tab indicator, and
 * syncScroll keeps the two from driving each other.
 */
package com.mitenex.qxdlife.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.juao.qxdpro.R;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.activity.DelayLoadActivity;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.model.User;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.NetworkSettings;
import com.mitenex.common.util.PermissionUtil;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.banner.BannerAdapter;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.common.widget.tagflowlayout.TagAdapter;
import com.mitenex.common.widget.tagflowlayout.TagFlowLayout;
import com.mitenex.common.widget.tagflowlayout.FlowLayout;
import com.mitenex.map.LocationManager2;
import com.mitenex.qxdlife.adapter.AddressAdapter;
import com.mitenex.qxdlife.adapter.ComboAdapter;
import com.mitenex.qxdlife.adapter.HomeStringBannerHolder;
import com.mitenex.qxdlife.model.ProductDetailData;
import com.mitenex.qxdlife.model.ProductsBean;
import com.mitenex.qxdlife.model.RecommendProductData;
import com.mitenex.qxdlife.product2.ProductDetailContract;
import com.mitenex.qxdlife.product2.ProductDetailPresenter;
import com.mitenex.qxdlife.util.DateUtil;
import com.mitenex.qxdlife.util.DisplayUtil;
import com.mitenex.qxdlife.util.StatusTextUtil;
import com.mitenex.qxdlife.widget.AnchorView;
import com.mitenex.qxdlife.widget.OpenAndClosedArrowView;
import com.mitenex.qxdlife.widget.ProductItemView;
import com.mitenex.qxdlife.widget.UpIconDownTextView;
import com.mitenex.sharecenter.ShareHelper;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description 商品详情
 */
@Route(path = "/app/productdetail")
public class ProductDetailActivity extends DelayLoadActivity implements ProductDetailContract.View2 {

    public static final String TAG = "ProductDetailActivity";
    private BannerAdapter<String> bannerAdapter;
    /**
     * Last detail received in showProductDetail. It is null until then, which is why the share and
     * report clicks return early. bindTags reads its tag list from here, so it must be set before
     * binding.
     */
    ProductDetailData productData;

    /**
     * Created in afterViews; showData can replace it.
     */
    private ProductDetailContract.Presenter presenter;
    /**
     * Built on the first bind and refreshed with setData afterwards, so its listener and
     * firstItemId are fixed when it is created.
     */
    ComboAdapter comboAdapter;
    /**
     * Created on the first non-null address list; later binds only swap its data.
     */
    AddressAdapter addressAdapter;

    @BindView(R.id.image_back)
    ImageView mBackView;
    @BindView(R.id.image_notice)
    ImageView mNoticeView;
    @BindView(R.id.image_share)
    ImageView mShareView;
    @BindView(R.id.vp_image)
    ConvenientBanner mViewPagerHeader;
    @BindView(R.id.tv_price)
    TextView mTextPrice;
    @BindView(R.id.tv_discount)
    TextView mDiscount;
    @BindView(R.id.tv_comedown)
    TextView mTextComedown;
    @BindView(R.id.tv_salecount)
    TextView mTextSalesCount;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_des)
    TextView mTextTitleDes;
    @BindView(R.id.tv_title_des_all)
    TextView mTextTitleDesAll;
    @BindView(R.id.v_open_close)
    OpenAndClosedArrowView mTitleDesOpenCloseView;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;
    @BindView(R.id.rl_order)
    RelativeLayout mRlOrder;
    @BindView(R.id.rl_recommend)
    RelativeLayout mRlRecommend;
    @BindView(R.id.tv_product_title)
    TextView mTextProductTitle;
    @BindView(R.id.tv_points)
    TextView mTvPoints;
    @BindView(R.id.tab_home)
    UpIconDownTextView mTabHome;
    @BindView(R.id.tab_im)
    UpIconDownTextView mTabIm;
    @BindView(R.id.tab_order)
    UpIconDownTextView mTabOrder;
    @BindView(R.id.flow_features)
    TagFlowLayout mFlowFeatures;
    @BindView(R.id.flow_services)
    TagFlowLayout mFlowServices;
    @BindView(R.id.tab_layout_inner)
    TabLayout mTabLayoutInner;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tab_layout_top)
    TabLayout mTabLayoutTop;
    @BindView(R.id.rl_combos)
    RelativeLayout mRlCombos;
    @BindView(R.id.rv_choices)
    RecyclerView mRecyclerChoices;
    @BindView(R.id.rl_title_des)
    RelativeLayout mRlTitleDes;
    @BindView(R.id.scroll_son)
    NestedScrollView mScrollSon;
    @BindView(R.id.scroll_parent)
    NestedScrollView mScrollParent;
    @BindView(R.id.recycler_order)
    SuperRecyclerView mRecommendRecyclerView;
    @BindView(R.id.iv_soldout)
    ImageView mIvSoldOut;
    @BindView(R.id.tv_total_commission)
    TextView mTvRecommendBackMoney;
    @BindView(R.id.tv_back_money)
    TextView mTvOrderBackMoney;
    @BindView(R.id.cl_top)
    ConstraintLayout cl_top;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.image_share_top)
    ImageView image_share_top;
    @BindView(R.id.image_notice_top)
    ImageView image_notice_top;
    @BindView(R.id.rl_address_parent)
    RelativeLayout rl_address_parent;
    @BindView(R.id.tv_apply_stores_num)
    TextView tv_apply_stores_num;
    @BindView(R.id.recycler_address)
    RecyclerView mRecyclerStoreAddress;
    @BindView(R.id.tv_address_bottom_tips)
    TextView tv_address_bottom_tips;
    @BindView(R.id.vDevider)
    View vDevider;
    @BindView(R.id.ll_address_more)
    LinearLayout ll_address_more;
    @BindView(R.id.rl_share_pages)
    RelativeLayout mShareAdsRl;
    ProductDetailData.ItemInfoPoster itemPoster;

    /**
     * Collects recommend items across showRecommend calls; selectCombo clears it so a new combo
     * starts from an empty list.
     */
    List<ProductsBean.Item> recommendList;

    /**
     * Ticks the sale countdown once per second while the text is not empty.
     */
    private static class CountdownHandler extends Handler {
        /**
         * Weak, so a delayed tick queued on the main looper does not keep a finished activity
         * reachable. Once the activity is collected, get() returns null and the tick chain ends
         * without reposting.
         */
        private final WeakReference<ProductDetailActivity> activityRef;

        private CountdownHandler(ProductDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ProductDetailActivity activity = activityRef.get();
            super.handleMessage(msg);
            // Only message 0 is handled; any other what value is ignored.
            if (activity != null && msg.what == 0) {
                // Long.parseLong throws NumberFormatException when obj is not a decimal long, and
                // nothing in this handler catches it.
                String pramasTime = (String) msg.obj;
                String strTime = String.valueOf(Long.parseLong(pramasTime));
                String dt = DateUtil.getCountdownText(strTime);
                // The text is pushed to the view only while the activity is not finishing, but the
                // check below still decides whether to keep ticking.
                if (activity != null && !activity.isFinishing()) {
                    activity.setComedownText(dt);
                }
                if ("".equals(dt)) {
                    removeMessages(0);
                    if (activity != null) {
                        activity.isFinishing();
                    }
                } else {
                    // Re-posts the same timestamp string each second, so every tick recomputes the
                    // text from that unchanged value. removeMessages(0) in exitPage or selectCombo
                    // stops the chain from outside.
                    Message message = obtainMessage();
                    message.what = 0;
                    message.obj = "" + strTime;
                    sendMessageDelayed(message, 1000);
                }
            }
        }
    }

    /**
     * Created in onCreate. bindItemInfo, exitPage and selectCombo all use it, so it must exist
     * before the first bind.
     */
    private CountdownHandler countdownHandler;
    /**
     * Pixel height of 65 dp, recomputed on every scroll event. It is the scroll distance at which
     * cl_top appears, and it is subtracted from the inner tab's top to get anchorTop0.
     */
    private int topBarOffset;

    /**
     * Sets the sale-state line under the price; the null check makes a call before view binding do
     * nothing.
     */
    public void setComedownText(String text) {
        if (mTextComedown != null) {
            if (text.contains("")) {
                mTextComedown.setCompoundDrawables(null, null, null, null);
                mTextComedown.setText(text);
                return;
            }
            if ("".equals(text)) {
                mTextComedown.setCompoundDrawables(null, null, null, null);
            } else {
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size first.
                Drawable picture = getResources().getDrawable(R.mipmap.icon_product_detail_time);
                picture.setBounds(0, 0, picture.getMinimumWidth(), picture.getMinimumHeight());
                mTextComedown.setCompoundDrawables(picture, null, null, null);
            }
            mTextComedown.setText(text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this);
        StatusBarUtil.applyLightStatusBar(this);
        countdownHandler = new CountdownHandler(ProductDetailActivity.this);
    }

    @Override
    protected void afterViews() {
        // Must run before loadProduct, so that productId holds the extra read by the generated
        // injector rather than null.
        ARouter.getInstance().inject(this);
        // Resolves to the String overload below, which writes mTvTitle, not the window title.
        setTitle("");
        Logger.log("ProductDetailActivity - afterViews");

        presenter = new ProductDetailPresenter(this);
        loadProduct(productId);
        // Builds the anchor sections and tabs. bindAnchorContent indexes anchorViews 0 to 2, so
        // detail binding fails if it runs before this.
        setupAnchorTabs();
    }

    /**
     * Latched by setSoldOut; the on-sale branch of bindItemInfo reads it to keep the order buttons
     * disabled.
     */
    boolean soldOut = false;
    /**
     * Recommend page sent to the presenter; selectCombo resets it to 1.
     */
    int pageIndex = 1;

    /**
     * Once soldOut is true, every later call returns early, so the sold-out image and the disabled
     * buttons persist across combo reloads. While it is false, a call with false hides the image
     * and enables the buttons.
     */
    public void setSoldOut(boolean soldOut) {
        if (this.soldOut) {
            return;
        }
        mIvSoldOut.setVisibility(soldOut ? View.VISIBLE : View.GONE);
        setOrderButtonsEnabled(!soldOut);
        this.soldOut = soldOut;
    }

    /**
     * Switches both order buttons between active and greyed drawables and colours, and shows or
     * hides the share-ads row together with enabling it.
     */
    public void setOrderButtonsEnabled(boolean enabled) {
        if (enabled) {
            mRlOrder.setBackground(getResources().getDrawable(com.daldario.R.drawable.shape_product_order_btn_bg));
            mRlRecommend.setBackground(getResources().getDrawable(com.daldario.R.drawable.shape_product_recommend_btn_bg));
            mTvOrderBackMoney.setTextColor(getResources().getColor(com.daldario.R.color.color_FE4C24));
            mTvRecommendBackMoney.setTextColor(getResources().getColor(com.daldario.R.color.colorPrimary));
            mRlOrder.setEnabled(true);
            mRlRecommend.setEnabled(true);
            mShareAdsRl.setEnabled(true);
            mShareAdsRl.setVisibility(View.VISIBLE);
        } else {
            mRlOrder.setBackground(getResources().getDrawable(com.daldario.R.drawable.shape_product_order_out));
            mRlRecommend.setBackground(getResources().getDrawable(com.daldario.R.drawable.shape_product_recommend_out));
            mTvOrderBackMoney.setTextColor(getResources().getColor(com.daldario.R.color.color_999999));
            mTvRecommendBackMoney.setTextColor(getResources().getColor(com.daldario.R.color.color_999999));
            mRlOrder.setEnabled(false);
            mRlRecommend.setEnabled(false);
            mShareAdsRl.setEnabled(false);
            mShareAdsRl.setVisibility(View.GONE);
        }
    }

    /**
     * Overload of Activity.setTitle taking a String, so string arguments land here; it is skipped
     * when the title view is not bound.
     */
    public void setTitle(String title) {
        if (mTvTitle == null) {
            return;
        }
        mTvTitle.setText(title);
    }

    /**
     * Requests the detail for productId and the current recommend page. The View2 overrides
     * showProductDetail and showRecommend are where those results are bound.
     */
    public void loadProduct(String productId) {
        presenter.loadProductDetail(productId);
        presenter.loadRecommend(pageIndex);
    }

    /**
     * One handler for every clickable view listed here, dispatched on the view id; ids that share
     * a case act the same.
     */
    @OnClick({R.id.image_back, R.id.image_notice, R.id.image_notice_top, R.id.image_share, R.id.image_share_top, R.id.iv_back,
            R.id.tab_home, R.id.tab_im, R.id.tab_order, R.id.rl_order, R.id.rl_recommend, R.id.rl_share_pages})
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
            case R.id.iv_back:
                Logger.log("");
                // Passing true logs an event before finishing.
                exitPage(true);
                break;
            case R.id.image_share:
            case R.id.image_share_top:
                Logger.log("");
                if (productData == null) {
                    return;
                }
                ProductDetailData.IitemInfo itemInfo = productData.getItemInfo();
                if (itemInfo == null) {
                    return;
                }
                User user = BaseApplication.getCurrentUser();
                String img = itemInfo.getItemHeadImg();
                // The head image field is a comma-separated list; the shared picture is its first
                // entry prefixed with the OSS bucket URL.
                String[] array = img.split(",");
                String shareImage = CommonConfig.ossBucketUrl + array[0];

                AMapLocation location = LocationManager2.getInstance().getLocation();
                // With a valid location fix the coordinates go into the share link; otherwise lat
                // and lng are left empty.
                if (LocationManager2.isLocationValid(location)) {
                    ShareHelper.shareLink(this, itemInfo.getItemTitle(), itemInfo.getItemTitle(), shareImage,
                            "https://api-dev.mall.example/luckyDraw/goodsDetail.html?lat=" + location.getLatitude() + "&lng=" +
                                    location.getLongitude() + "" + itemInfo.getId() +
                                    "&inviteCode=" + user.getInviteCode());
                } else {
                    ShareHelper.shareLink(this, itemInfo.getItemTitle(), itemInfo.getItemTitle(), shareImage,
                            "https://api-dev.mall.example/luckyDraw/goodsDetail.html?lat=&lng=&id=" + itemInfo.getId() +
                                    "&inviteCode=" + user.getInviteCode());
                }
                break;
            case R.id.rl_order:
                Logger.log("");
                // Passes the current detail, which is still null if the detail has not arrived.
                BookingActivity.start(productData);
                break;
            case R.id.rl_recommend:
            case R.id.rl_share_pages:
                Logger.log("");
                Logger.log("");
                // Both the recommend button and the share-ads row open RecommendActivity with the
                // same detail.
                RecommendActivity.start2(productData);
                break;

            case R.id.tab_home:
                Logger.log("");
                // Switches the main screen to its first tab, then finishes without the back-event
                // log.
                MainActivity.switchToTab(0);
                exitPage(false);
                break;
            case R.id.tab_im:
                Logger.log("");
                NavigationHelper.navigateRoute("/app/feedback");
                break;
            case R.id.tab_order:
                Logger.log("");
                OrderListActivity.start("0");
                break;
            case R.id.image_notice:
            case R.id.image_notice_top:
                Logger.log("");
                if (productData == null) {
                    return;
                }
                // Opens the report route with the product id under the key itmeId.
                ARouter.getInstance().build("/app/reporterror")
                        .withString("itmeId", productData.getItemInfo().getId())
                        .navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Removing message 0 before finish stops the queued countdown tick from posting again after
     * the page closes.
     */
    private void exitPage(boolean backToMain) {
        if (backToMain) {
            Logger.logEvent("");
        }
        countdownHandler.removeMessages(0);
        finish();
    }

    @Override
    public void showProductDetail(ProductDetailData data) {
        // Any exception from binding is printed and swallowed, so a failure part way through
        // leaves the later sections showing their previous data.
        try {
            // Assigned first because bindTags reads tags from productData rather than from the
            // item passed in.
            productData = data;
            bindItemInfo(data.getItemInfo());
            // The item's own id goes in as firstItemId, which is used only when the adapter is
            // first created.
            setupCombos(data.getItemInfoCombo(), data.getItemInfo().getId());
            setupAddresses(data.getItemInfoAddress(), mRecyclerStoreAddress);
            setPoster(data.getItemInfoPoster());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRecommend(RecommendProductData result) {
        List<ProductsBean> list = result.getList();
        // A null or empty page hides the list, while the items already collected stay in
        // recommendList.
        boolean showRecommend = list != null && list.size() > 0;
        if (recommendList == null) {
            recommendList = new ArrayList<>();
        }
        mRecommendRecyclerView.setVisibility(!showRecommend ? View.GONE : View.VISIBLE);
        if (showRecommend) {
            // Appends rather than replaces, so pages add up until selectCombo clears the list.
            for (ProductsBean item : list) {
                recommendList.add(item.getItem());
            }
            // Rebuilds the adapter on every page with the whole collected list.
            setupRecommendList(recommendList);
        }
    }

    private void setupRecommendList(List<ProductsBean.Item> items) {
        // A new adapter, layout manager and set of listeners is installed on each call.
        recommendAdapter = new ItemAdapter<ProductsBean.Item>(mContext,
                R.layout.item_product, items) {
            @Override
            protected void convert(RecyclerViewHolder2 holder, ProductsBean.Item item, int position) {
                ProductItemView productItemView = holder.getView(R.id.item_product);
                productItemView.setDiscount(item.getItemDiscount() + "");
                productItemView.setNowPrice(item.getItemPrice());
                productItemView.setOldPrice(item.getItemOriginalPrice());
                productItemView.setSales("" + item.getItemSoldQty() + "");
                // The progress bar compares the sold quantity with the total quantity.
                productItemView.setProgress(item.getItemSoldQty(), item.getItemQty());
                productItemView.setAllSold(item);
                productItemView.setImageView(item.getItemHeadImg());
                productItemView.setTitle(item);
                productItemView.setLocation(item);
                productItemView.setAllSold(item);

                productItemView.setOnBuyClickListener(new ProductItemView.OnBuyClickListener() {
                });
            }
        };
        mRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecommendRecyclerView.setAdapter(recommendAdapter);
        // Tapping a recommended item opens another detail page for its id through the router.
        recommendAdapter.setOnItemClickListener((recyclerView, position) -> {
            ProductsBean.Item item = (ProductsBean.Item) recommendAdapter.getItem(position);
            openProductDetail(item.getId());
        });
        mRecommendRecyclerView.setOnLoadMoreListener(new SuperRecyclerView.OnLoadMoreListener() {
            // Lives in this listener instance, so it restarts at 0 each time setupRecommendList
            // installs a new one.
            int pageCount = 0;

            @Override
            public void onLoadMore() {
                // Alternates by count: the 1st, 3rd and 5th calls report loadMoreComplete, and the
                // 2nd and 4th report loadMoreEnd. No request is sent from here.
                pageCount++;
                if (pageCount % 2 == 1) {
                    mRecommendRecyclerView.loadMoreComplete();
                } else {
                    mRecommendRecyclerView.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Routes to this same activity, putting productId under the extra key that
     * ProductDetailActivity$$ARouter$$Autowired reads back into productId.
     */
    public static void openProductDetail(String productId) {
        ARouter.getInstance().build("/app/productdetail")
                .withString("", productId)
                .navigation();
    }

    private void setPoster(ProductDetailData.ItemInfoPoster itemInfoPoster) {
        this.itemPoster = itemInfoPoster;
    }

    private void setupCombos(List<ProductDetailData.ItemInfoCombo> itemInfoCombo, String firstItemId) {
        // A null list throws here and is caught by showProductDetail; an empty one hides the combo
        // row and its divider.
        if (itemInfoCombo.size() == 0) {
            mRlCombos.setVisibility(View.GONE);
            vDevider.setVisibility(View.GONE);
            return;
        }
        mRlCombos.setVisibility(View.VISIBLE);
        vDevider.setVisibility(View.VISIBLE);
        if (comboAdapter == null) {
            // Runs on the first bind only. Later binds keep this adapter, its listener and
            // firstItemId, and only call setData.
            comboAdapter = new ComboAdapter(mContext, itemInfoCombo, firstItemId);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerChoices.setLayoutManager(layoutManager);
            mRecyclerChoices.setAdapter(comboAdapter);
            comboAdapter.setListener(new ComboAdapter.ComboSelectListener() {
                @Override
                public void onComboSelected(View v, ProductDetailData.ItemInfoCombo data) {
                    Logger.log(data.getItemRemark());
                    // Selecting a combo reloads the whole page for that combo's item id.
                    selectCombo(data.getItemId());
                }
            });
        } else {
            comboAdapter.setData(itemInfoCombo);
        }
    }

    /**
     * Clears the collected recommend items and resets the page before reloading. It also removes
     * the pending countdown tick, so the old combo's timer does not run beside the one that
     * bindItemInfo starts for the new item.
     */
    private void selectCombo(String comboId) {
        if (recommendList != null) {
            recommendList.clear();
        }
        pageIndex = 1;
        countdownHandler.removeMessages(0);
        loadProduct(comboId);
    }

    /**
     * Four entries, and their count sets how many anchors and tabs are built. The tab listener
     * handles positions 0 to 3, while bindAnchorContent and the scroll listener index anchors 0 to
     * 2, so changing the count means changing those too.
     */
    private String[] anchorTitles = new String[]{
            "", "", "", ""
    };

    /**
     * Set only when requestCallPermission finds the permission granted or a grant result arrives;
     * the dial tap checks it first.
     */
    boolean hasCallPermission = false;

    /**
     * Filled once by setupAnchorTabs in title order; index 0 is the combo section.
     */
    private List<AnchorView> anchorViews = new ArrayList<>();

    /**
     * The child-count guard keeps a second call from duplicating anchors and tabs, but the tab
     * listener and scroll listener below are attached on every call.
     */
    public void setupAnchorTabs() {
        if (mLlContainer.getChildCount() == 0) {
            int anchorCount = anchorTitles.length;
            for (int i = 0; i < anchorCount; i++) {
                String title = anchorTitles[i];
                AnchorView anchorView = new AnchorView(this);
                anchorView.setAnchorTxt(title);
                anchorView.setAnchorFirst(i == 0);
                anchorView.setAnchorLast(i == anchorCount - 1);
                anchorViews.add(anchorView);
                mLlContainer.addView(anchorView);

                // Each title also becomes a tab in both layouts; only mTabLayoutTop receives the
                // selection listener below.
                mTabLayoutInner.addTab(mTabLayoutInner.newTab().setText(title));
                mTabLayoutTop.addTab(mTabLayoutTop.newTab().setText(title));
                anchorView.setOnAddSalerClick(new AnchorView.OnAddSalerClickListener() {
                    @Override
                    public void onAddSalerClick() {
                        NavigationHelper.navigateRoute("/app/shopjoinus");
                    }
                });
            }
            mTabLayoutInner.getTabAt(0).select();
        }

        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // syncScroll is off around the programmatic scrollTo. NestedScrollView calls the
                // scroll listener during scrollTo, and this keeps that listener from moving the
                // indicator during the jump.
                syncScroll = false;
                if (tab.getPosition() == 0) {
                    mScrollParent.scrollTo(0, anchorTop0);
                    syncScroll = true;
                    return;
                }
                if (tab.getPosition() == 1) {
                    mScrollParent.scrollTo(0, anchorTop1);
                    syncScroll = true;
                    return;
                }
                if (tab.getPosition() == 2) {
                    mScrollParent.scrollTo(0, anchorTop2);
                    syncScroll = true;
                    return;
                }
                if (tab.getPosition() == 3) {
                    mScrollParent.scrollTo(0, anchorTop3);
                    syncScroll = true;
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Same jump as on reselect. The anchorTop fields are written only by the scroll
                // listener, so until the page has scrolled once they are all 0 and every tab
                // scrolls to the top.
                syncScroll = false;
                if (tab.getPosition() == 0) {
                    mScrollParent.scrollTo(0, anchorTop0);
                    syncScroll = true;
                    return;
                }
                if (tab.getPosition() == 1) {
                    mScrollParent.scrollTo(0, anchorTop1);
                    syncScroll = true;
                    return;
                }
                if (tab.getPosition() == 2) {
                    mScrollParent.scrollTo(0, anchorTop2);
                    syncScroll = true;
                    return;
                }
                if (tab.getPosition() == 3) {
                    mScrollParent.scrollTo(0, anchorTop3);
                    syncScroll = true;
                }
            }
        };
        mTabLayoutTop.addOnTabSelectedListener(onTabSelectedListener);

        mScrollParent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int sx, int sy, int osx, int osy) {
                // The 65 dp value is both the cl_top threshold and the offset subtracted to get
                // anchorTop0.
                topBarOffset = DisplayUtil.dipToPx(65);

                // Recomputed on every scroll because the anchor heights change once content is
                // bound. For example, an inner tab top of 800 px, an offset of 195 px and anchor
                // heights of 400, 300 and 500 give tops of 605, 1005, 1305 and 1805.
                anchorTop0 = mTabLayoutInner.getTop() - topBarOffset;
                anchorTop1 = anchorTop0 + anchorViews.get(0).getMeasuredHeight();
                anchorTop2 = anchorTop1 + anchorViews.get(1).getMeasuredHeight();
                anchorTop3 = anchorTop2 + anchorViews.get(2).getMeasuredHeight();
                // cl_top shows once the scroll passes the bar offset, and the top tab layout shows
                // once it passes anchorTop0.
                if (sy >= topBarOffset) {
                    cl_top.setVisibility(View.VISIBLE);
                } else {
                    cl_top.setVisibility(View.GONE);
                }
                if (mTabLayoutTop != null) {
                    if (sy >= anchorTop0) {
                        mTabLayoutTop.setVisibility(View.VISIBLE);
                    } else {
                        mTabLayoutTop.setVisibility(View.GONE);
                    }
                }
                if (syncScroll) {
                    // Picks the last section whose top the scroll has strictly passed. With the
                    // tops above, sy 1100 selects tab 1, and any sy at or below 605 changes
                    // nothing.
                    if (sy > anchorTop3) {
                        selectTab(3);
                    } else if (sy > anchorTop2) {
                        selectTab(2);
                    } else if (sy > anchorTop1) {
                        selectTab(1);
                    } else if (sy > anchorTop0) {
                        selectTab(0);
                    }
                }
            }
        });
    }

    /**
     * Last index handed to selectTab; it starts at 0 and tab taps do not update it.
     */
    private int currentTabIndex = 0;

    private void selectTab(int tabIndex) {
        if (currentTabIndex != tabIndex) {
            // setScrollPosition only moves the indicator and does not select the tab, so
            // onTabSelected does not fire and scroll the page back.
            mTabLayoutTop.setScrollPosition(tabIndex, 0f, true);
        }
        currentTabIndex = tabIndex;
    }

    /**
     * A null list returns at once and leaves the previous section; an empty one hides it.
     */
    private void setupAddresses(List<ProductDetailData.ItemInfoAddress> addresses, RecyclerView recyclerView) {
        if (addresses == null) {
            return;
        }
        if (addresses.size() == 0) {
            rl_address_parent.setVisibility(View.GONE);
        } else {
            rl_address_parent.setVisibility(View.VISIBLE);
        }
        if (addressAdapter == null) {
            // The adapter and its action listener are created for the first non-null list only;
            // later calls reuse them.
            addressAdapter = new AddressAdapter(mContext, addresses);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(addressAdapter);

            addressAdapter.setAddressListener(new AddressAdapter.AddressActionListener() {
                @Override
                public void onAddressCallClick(String phone) {
                    // A tap without the flag only asks for permission, and a tap that finds
                    // permission already granted only sets the flag, so dialing happens on a later
                    // tap.
                    if (hasCallPermission) {
                        try {
                            // If the dialer cannot be started, the exception is printed and
                            // ignored.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("" + phone));
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        requestCallPermission();
                    }
                }

                @Override
                public void onAddressMapClick(String longitude, String latitude) {
                    NavigationHelper.openNavigation(longitude, latitude);
                }
            });
        }
        // The store count line shows only when there is at least one store.
        tv_apply_stores_num.setVisibility(addresses.size() > 0 ? View.VISIBLE : View.GONE);
        // The more row appears only when there are more than three stores.
        ll_address_more.setVisibility(addresses.size() > 3 ? View.VISIBLE : View.GONE);

        // A new listener is set on every bind, and it captures this call's list.
        tv_address_bottom_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tv_address_bottom_tips.getText().toString();
                if ("".equals(text)) {
                    tv_address_bottom_tips.setText("");
                    if (addresses != null) {
                        addressAdapter.setData(addresses);
                    }
                } else if ("".equals(text)) {
                    tv_address_bottom_tips.setText("");
                    if (addresses.size() > 3) {
                        showThreeAddresses(addresses, addressAdapter);
                    }
                }
            }
        });
        if (addresses.size() > 0) {
            tv_apply_stores_num.setText(addresses.size() + "");
            if (addresses.size() > 3) {
                tv_address_bottom_tips.setText("");
            }
            // More than three stores shows the first three; otherwise all are shown. With an empty
            // list the adapter keeps its old data, though the section is hidden above.
            if (addresses.size() > 3) {
                showThreeAddresses(addresses, addressAdapter);
            } else {
                addressAdapter.setData(addresses);
            }
        }
    }

    /**
     * Copies indices 0 to 2 into a new list, so it needs at least three entries; both callers pass
     * lists with more than three.
     */
    public void showThreeAddresses(List<ProductDetailData.ItemInfoAddress> addresses, AddressAdapter addressAdapter) {
        List<ProductDetailData.ItemInfoAddress> ad = new ArrayList<>();
        ad.add(addresses.get(0));
        ad.add(addresses.get(1));
        ad.add(addresses.get(2));
        addressAdapter.setData(ad);
    }

    /**
     * Filled by ProductDetailActivity$$ARouter$$Autowired from the launch Intent during
     * afterViews.
     */
    String productId;
    private ItemAdapter recommendAdapter;
    /**
     * True except while a tab tap is scrolling the page.
     */
    private boolean syncScroll = true;
    /**
     * Scroll offsets where the four sections start, written by the scroll listener and read by the
     * tab listener.
     */
    private int anchorTop0;
    private int anchorTop1;
    private int anchorTop2;
    private int anchorTop3;

    /**
     * Binds one item's fields to the page and picks its sale state: not started, sold out, or on
     * sale with a running countdown.
     */
    private void bindItemInfo(ProductDetailData.IitemInfo itemInfo) {
        bindBanner(itemInfo);
        bindPrice(itemInfo);
        bindTitleDesc(itemInfo);
        bindTags(itemInfo);
        bindAnchorContent(itemInfo);
        setTitle(itemInfo.getItemName());
        // Only the exact strings 0 and 0.0 hide the commission; 0.00 or null show it.
        if ("0".equals(itemInfo.getCommissionRecommend()) || "0.0".equals(itemInfo.getCommissionRecommend())) {
            mTvCommission.setVisibility(View.GONE);
        } else {
            mTvCommission.setVisibility(View.VISIBLE);
            mTvCommission.setText("" + itemInfo.getCommissionRecommend() + "");
        }
        mTvOrderBackMoney.setText("" + itemInfo.getCommissionBuy());
        mTvRecommendBackMoney.setText("" + itemInfo.getCommissionRecommend());
        mTextProductTitle.setText(itemInfo.getItemName());
        try {
            // A value that is not an integer, such as 12.5 or null, throws here and leaves the
            // points view as it was.
            int intPoints = Integer.parseInt(itemInfo.getIntegral());
            if (intPoints > 0) {
                mTvPoints.setText("" + intPoints + "");
                mTvPoints.setVisibility(View.VISIBLE);
            } else {
                mTvPoints.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if ("1".equals(itemInfo.getIsMemberTag())) {
                try {
                    String member = itemInfo.getMemberDiscount();
                    double doubleMember = Double.parseDouble(member);
                    // Turns the fraction into a whole percent by truncation: 0.5 gives 50, and
                    // 0.005 gives 0, which hides the badge.
                    int discount = (int) (doubleMember * 100);
                    if (discount > 0) {
                        mDiscount.setText("" + discount + "");
                        mDiscount.setVisibility(View.VISIBLE);
                    } else {
                        mDiscount.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mDiscount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTextSalesCount.setText("" + itemInfo.getItemSoldQty() + "");
        // Flag 0 shows the formatted start time and greys out ordering without starting a
        // countdown; otherwise, IsSellOut 1 latches the sold-out state.
        if ("0".equals(itemInfo.getItemSaleStartFlag())) {
            //未开抢
            String start = DateUtil.formatTimestamp(itemInfo.getItemSaleStartTime(), DateUtil.DATE_FORMAT);
            setComedownText("" + start);
            setOrderButtonsEnabled(false);
        } else if ("1".equals(itemInfo.getIsSellOut())) {
            //已售罄
            setSoldOut(true);
            setComedownText("");
        } else {
            //已开抢
            setOrderButtonsEnabled(!soldOut);
            // On sale, ordering follows the soldOut latch, and the first tick is sent at once with
            // the activity time, which CountdownHandler then re-posts each second.
            Message message = countdownHandler.obtainMessage();
            message.what = 0;
            // CountdownHandler casts obj to String and parses it as a long.
            message.obj = itemInfo.getItemActivityTime();
            countdownHandler.sendMessage(message);
        }
    }

    /**
     * Fills the first three anchors with the combo, notice and description text; the fourth keeps
     * what it was built with.
     */
    private void bindAnchorContent(ProductDetailData.IitemInfo itemInfo) {
        AnchorView comboAnchor = anchorViews.get(0);
        AnchorView noticeAnchor = anchorViews.get(1);
        AnchorView descAnchor = anchorViews.get(2);
        comboAnchor.setContentTxt(itemInfo.getItemCombo());
        noticeAnchor.setContentTxt(itemInfo.getItemNotice());
        descAnchor.setContentTxt(itemInfo.getItemDesc());
    }

    /**
     * Each bind replaces the listener with one that captures its own title. Opening shows the full
     * view and clears the short one, and closing does the reverse, so only one of the two is ever
     * filled.
     */
    private void bindTitleDesc(ProductDetailData.IitemInfo itemInfo) {
        String titleText = itemInfo.getItemTitle();
        mTextTitleDes.setText(titleText);
        mTitleDesOpenCloseView.setOpenAndClosedListener(new OpenAndClosedArrowView.OnOpenAndClosedListener() {
            @Override
            public void onOpenStateChanged(boolean open) {
                if (open) {
                    mTextTitleDesAll.setVisibility(View.VISIBLE);
                    mTextTitleDes.setVisibility(View.GONE);
                    mTextTitleDesAll.setText(titleText);
                    mTextTitleDes.setText("");
                } else {
                    mTextTitleDesAll.setVisibility(View.GONE);
                    mTextTitleDes.setVisibility(View.VISIBLE);
                    mTextTitleDes.setText(titleText);
                    mTextTitleDesAll.setText("");
                }
            }
        });
    }

    private void bindTags(ProductDetailData.IitemInfo itemInfo) {
        // Reads tags from productData, not from itemInfo. A null list throws, and an empty one
        // leaves the previous combo's feature tags in place.
        List<String> tags = productData.getItemInfoTags();
        if (tags.size() > 0) {
            setupTagFlow(R.layout.item_produtct_features_tagflow, mFlowFeatures, tags);
        }
        // Service tags are rebuilt on every bind from the return and reserve flags, skipping any
        // empty text.
        List<String> services = new ArrayList<>();

        String servicetip = StatusTextUtil.getSpecialText(itemInfo.getIsReturn(), true);
        if (!TextUtils.isEmpty(servicetip)) {
            services.add(servicetip);
        }
        String bookTip = StatusTextUtil.getReserveText(itemInfo.getReserveType(), true);
        if (!TextUtils.isEmpty(bookTip)) {
            services.add(bookTip);
        }
        setupTagFlow(R.layout.item_produtct_services_tagflow, mFlowServices, services);
    }

    /**
     * Span offsets are character indices into price. The leading literal gets 17 dp text, nowPrice
     * gets 24 dp, and everything after it gets 12 dp. The strikethrough starts one character after
     * nowPrice ends.
     */
    private void bindPrice(ProductDetailData.IitemInfo itemInfo) {
        String nowPrice = "" + itemInfo.getItemPrice();
        String oldPrice = "" + itemInfo.getItemOriginalPrice();
        String price = "" + nowPrice + oldPrice;
        SpannableString spannableString = new SpannableString(price);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(17, true);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(24, true);
        AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(sizeSpan1, "".length(), "".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan2, "".length(), "".length() + nowPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan3, "".length() + nowPrice.length(), price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StrikethroughSpan(), "".length() + nowPrice.length() + 1, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTextPrice.setText(spannableString);
    }

    /**
     * A null image field returns and keeps the previous pictures.
     */
    public void bindBanner(ProductDetailData.IitemInfo itemInfo) {
        String bannerStr = itemInfo.getItemHeadImg();
        if (bannerStr == null) {
            return;
        }
        // Arrays.asList gives a fixed-size list backed by the split array.
        List<String> banners = Arrays.asList(bannerStr.split(","));
        if (ListUtil.isEmpty(banners)) {
            banners.addAll(new ArrayList<>());
        }
        if (bannerAdapter != null) {
            bannerAdapter.setDatas(banners);
        } else {
            bannerAdapter = new BannerAdapter<String>(() -> new HomeStringBannerHolder());
        }
        // every bind hands its pictures to the banner, so another combo shows its own
        mViewPagerHeader.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.home_stringbanner;
            }

            @Override
            public BannerViewHolder createHolder(View itemView) {
                return new BannerViewHolder(itemView);
            }
        }, banners);
        mViewPagerHeader.setPageIndicator(new int[]{R.drawable.page_lovecar_indicator_gray, R.drawable.page_lovecar_indicator_orange});
        // Indicator dots and looping are on only with more than one picture, and pages turn
        // automatically every 2000 ms.
        mViewPagerHeader.setPointViewVisible(banners.size() > 1);
        mViewPagerHeader.startTurning(2000L);
        mViewPagerHeader.setCanLoop(banners.size() > 1);
    }

    /**
     * Inflates one unattached TextView from layoutResId per string, and consumes tag clicks after
     * logging the tag.
     */
    private void setupTagFlow(int layoutResId, TagFlowLayout flowLayout, List<String> datas) {
        TagAdapter<String> tagAdapter = new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(layoutResId,
                        flowLayout, false);
                textView.setText(s);
                return textView;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout viewHolder) {
                Logger.log(tagAdapter.getItem(position));
                return true;
            }
        });
    }

    /**
     * Replaces the presenter created in afterViews, passing it through Preconditions.checkNotNull
     * first.
     */
    public void showData(ProductDetailContract.Presenter presenter1) {
        this.presenter = Preconditions.checkNotNull(presenter1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void init() {

    }

    @Override
    public void addSubscription(Disposable... disposables) {
        // Hands the presenter's subscriptions to the base activity's addDisposable.
        addDisposable(disposables);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String message) {
        // Presenter errors appear as a toast.
        ToastUtils.showToast(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    private void releaseResources() {

    }

    /**
     * Request code 10011 must match the check in onRequestPermissionsResult. When permission is
     * already granted, this only sets the flag and does not dial.
     */
    private void requestCallPermission() {
        if (!PermissionUtil.hasPermissions(this, new String[]{Manifest.permission.CALL_PHONE})) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                // When the system advises a rationale, a non-cancelable dialog explains it first,
                // and its positive button makes the request.
                new AlertDialog.Builder(this)
                        .setTitle(com.daldario.R.string.warm_tips)
                        .setMessage("为了正常使用,需要获取电话权限，否则应用可能无法正常使用。")
                        .setCancelable(false)
                        .setPositiveButton("",
                                (dialog, which) -> ActivityCompat.requestPermissions(ProductDetailActivity.this,
                                        new String[]{Manifest.permission.CALL_PHONE}, 10011))
                        .setNegativeButton("", null)
                        .show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 10011);
            }
        } else {
            hasCallPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10011) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial
            // and shows the settings dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasCallPermission = true;
            } else {
                new AlertDialog.Builder(this)
                        .setTitle(com.daldario.R.string.warm_tips)
                        .setMessage("您已经拒绝了获取电话权限，请手动设置")
                        .setPositiveButton("",
                                (dialog, which) -> {
                                    // Opens settings with the application instance as the context.
                                    NetworkSettings.openSettings(BaseApplication.getInstance());
                                })
                        .setNegativeButton("", null)
                        .show();
            }
        }
    }

    /**
     * An inner class, so loadImage can use the activity as the image loader's context;
     * ConvenientBanner creates one per page through the creator in bindBanner.
     */
    private class BannerViewHolder extends com.bigkoo.convenientbanner.holder.Holder {
        private ImageView coverImage;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            coverImage = itemView.findViewById(R.id.iv);
        }

        @Override
        public void updateUI(Object data) {
            // Each page's data is one path from the split head-image field, which gets the OSS
            // bucket URL prefix when it is loaded.
            String url = (String) data;
            loadImage(url);
        }

        public void loadImage(String coverUrl) {
            ImageLoader.loadActivityImage(ProductDetailActivity.this,
                    CommonConfig.ossBucketUrl + coverUrl, coverImage);
        }
    }

}
