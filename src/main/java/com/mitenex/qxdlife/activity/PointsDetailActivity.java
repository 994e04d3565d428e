/*
 * Shows one points-exchange auction round and lets the user choose a quantity and submit it.
 * afterViews injects roundItemId from the route, creates the presenter and asks it to load the
 * detail. The presenter answers through showPointsDetail, which fills the price card, countdown
 * state, image banner, bid and deal history lists, review tabs and bottom bar. After a 200 ms
 * delay it sizes the ViewPager and tells the scroll container how tall the header is. Plus and
 * minus clicks change bidCount, which never drops below 1, and commitBid sends it with roundItemId
 * to the presenter.
 */
package com.mitenex.qxdlife.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.juao.qxdpro.R;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.activity.DelayLoadActivity;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.banner.BannerAdapter;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.adapter.AuctionAdapter;
import com.mitenex.qxdlife.adapter.BidderWinAdapter;
import com.mitenex.qxdlife.adapter.FragmentTabPagerAdapter;
import com.mitenex.qxdlife.adapter.HomeStringBannerHolder;
import com.mitenex.qxdlife.order.AuctionContract;
import com.mitenex.qxdlife.order.AuctionPresenterImpl;
import com.mitenex.qxdlife.util.DateUtil;
import com.mitenex.qxdlife.util.DisplayUtil;
import com.mitenex.qxdlife.fragment.EvaluateFragment;
import com.mitenex.qxdlife.model.AuctionHistoryBean;
import com.mitenex.qxdlife.model.BidderInfo;
import com.mitenex.qxdlife.model.BidderWinItem;
import com.mitenex.qxdlife.model.CountDownDTO;
import com.mitenex.qxdlife.model.CreatePointsOrderBean;
import com.mitenex.qxdlife.model.EvaluateBean;
import com.mitenex.qxdlife.model.PointsDetailBean;
import com.mitenex.qxdlife.widget.MineNestedScrollView;
import com.mitenex.qxdlife.widget.SpacingItemDecoration;
import com.mitenex.qxdlife.widget.UpIconDownTextView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 积分兑换
 */
public class PointsDetailActivity extends DelayLoadActivity implements AuctionContract.AuctionView {
    /**
     * Set only when ARouter.inject runs in afterViews, from the intent extra of the same name. It
     * is used to load the detail, to place bids, to build the review fragments and as the extra
     * passed to the history screens.
     */
    @Autowired(name = "roundItemId")
    String roundItemId;

    /**
     * Static, so every instance of this screen shares the same three entries. Each entry is one
     * review tab, and the list's size sets the tab count, the loop in setupTabs and the
     * ViewPager's offscreen limit.
     */
    private static List<String> tabTitles = new ArrayList<>();

    static {
        tabTitles.add("");
        tabTitles.add("");
        tabTitles.add("");
    }

    @BindView(R.id.entry_iconDownTextView)
    UpIconDownTextView tab_im;//咨询
    @BindView(R.id.cl_top_all)
    ConstraintLayout cl_top_all; // 头标题
    @BindView(R.id.cl_top)
    ConstraintLayout cl_top; // 头标题
    @BindView(R.id.cl_all_parent)
    ConstraintLayout cl_all_parent;
    @BindView(R.id.cl_head_layout)
    ConstraintLayout cl_head_layout; // 头标题
    @BindView(R.id.cl_header)
    ConstraintLayout cl_header; // 头标题
    @BindView(R.id.cl_minus)
    ConstraintLayout cl_minus; // 减号
    @BindView(R.id.cl_add)
    ConstraintLayout cl_add; // 加号
    @BindView(R.id.cl_count)
    ConstraintLayout cl_count; // 价格数
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Image carousel filled by loadBanner, which also updates tv_index when the page changes.
     */
    @BindView(R.id.viewPager_header)
    ConvenientBanner viewPager_header;
    @BindView(R.id.tv_index)
    TextView tv_index; // banner index
    @BindView(R.id.tv_header_title)
    TextView tv_header_title; // 头标题
    @BindView(R.id.cl_title)
    ConstraintLayout cl_title; //商品详情title

    @BindView(R.id.tv_points_title)
    TextView tv_points_title;
    @BindView(R.id.tv_now_price)
    TextView tv_now_price;
    @BindView(R.id.tv_market_price)
    TextView tv_market_price;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.tv_update_price)
    TextView tv_update_price;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_time_start)
    TextView tv_time_start;
    /**
     * A TextSwitcher needs the factory set in initTimerSwitchers before its setText calls in
     * updateCountDown can show text.
     */
    @BindView(R.id.tv_time_inner) // 进行中
    TextSwitcher tv_time_inner;
    @BindView(R.id.tv_time_end)  // 竞拍时间尾
    TextView tv_time_end;
    @BindView(R.id.iv_end)
    ImageView iv_end;
    @BindView(R.id.tv_time_top) //悬浮的时间
    TextSwitcher tv_time_top;
    @BindView(R.id.tv_top_price)  //悬浮的现价
    TextView tv_top_price;
    @BindView(R.id.cl_timer_top) // 悬浮的购买时间
    ConstraintLayout cl_timer_top;
    @BindView(R.id.tv_start_pirce)  //参考底价
    TextView tv_start_pirce;
    @BindView(R.id.tv_change_unit) //每次增加价格
    TextView tv_change_unit;
    @BindView(R.id.reclcleview_auction_his)
    RecyclerView reclcleview_auction_his;//出价历史
    @BindView(R.id.reclcleview_deal_his)
    SuperRecyclerView reclcleview_deal_his;//成交历史
    @BindView(R.id.iv_auction_more)
    ImageView iv_auction_more; //出价历史MORE
    @BindView(R.id.iv_deal_more)
    ImageView iv_deal_more; //成交更多
    @BindView(R.id.tv_auction_count)
    TextView tv_auction_count;
    @BindView(R.id.cl_auction_his)
    ConstraintLayout cl_auction_his;
    /**
     * Receives the header height and the active tab's inner list from this class, and its scroll
     * position controls the floating title and timer bars.
     */
    @BindView(R.id.srcoll_parent)
    MineNestedScrollView srcoll_parent; //上下滑动

    @BindView(R.id.cl_content)
    ConstraintLayout cl_content; // 进度滑动布局内嵌套的
    @BindView(R.id.cl_bottom)
    ConstraintLayout cl_bottom;
    @BindView(R.id.cl_progerss)
    ConstraintLayout cl_progerss;  // 进度
    @BindView(R.id.cl_timer_inner)
    ConstraintLayout cl_timer_inner;
    @BindView(R.id.cl_inner_time)
    ConstraintLayout cl_inner_time;
    @BindView(R.id.tv_commit_tips)
    TextView tv_commit_tips;
    @BindView(R.id.tv_bottom_progress)
    TextView tv_bottom_progress; // 进度条
    @BindView(R.id.v_progress)
    ProgressBar v_progress; // 进度条
    @BindView(R.id.ll_pro)
    LinearLayout ll_pro;
    @BindView(R.id.cl_start_auction_pirce)
    ConstraintLayout cl_start_auction_pirce; //  起拍价
    @BindView(R.id.cl_deal_his)
    ConstraintLayout cl_deal_his; //  成交

    @BindView(R.id.tv_get_points)
    TextView tv_get_points;

    //底部
    @BindView(R.id.tv_commit_points)
    TextView tv_commit_points;
    @BindView(R.id.tv_add_points)  // 竞拍价
    TextView tv_add_points;
    @BindView(R.id.tv_bottom_count)
    TextView tv_bottom_count;


    /**
     * Built once by setupTabs. Later calls reuse these three EvaluateFragment objects, and the tab
     * listener indexes into the list by tab position.
     */
    List<Fragment> fragments;
    FragmentTabPagerAdapter pagerAdapter;
    private BannerAdapter<String> bannerAdapter;
    /**
     * Quantity shown in tv_bottom_count and sent by commitBid. changeCount and updateBottomBar
     * keep it at 1 or more.
     */
    private int bidCount = 1;
    /**
     * Created in afterViews. showData may later replace it with a non-null presenter.
     */
    AuctionContract.AuctionPresenter presenter;
    /**
     * Created on the first setDealHistory call, then given new data on later calls.
     */
    BidderWinAdapter dealHistoryAdapter;
    AuctionAdapter auctionHistoryAdapter;

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen. The fields marked with BindView refer to views in it.
        return R.layout.act_points_detail;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this);
        StatusBarUtil.applyLightStatusBar(this);
    }

    /**
     * One handler for every bound click, chosen by view id. Only the three navigation cases are
     * guarded against rapid repeat taps.
     */
    @OnClick({R.id.image_back, R.id.cl_add, R.id.cl_minus, R.id.iv_auction_more, R.id.iv_deal_more, R.id.cl_commit,
            R.id.iv_back, R.id.tv_get_points, R.id.tab_im})
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.tab_im:
                Logger.log("");
                NavigationHelper.navigateRoute("/app/feedback");
                break;
            case R.id.tv_get_points: //积分中心
                // A rapid repeat tap returns early, so the points center is not opened twice.
                if (ScreenUtils.isRapidClick()) {
                    return;
                }
                NavigationHelper.navigateRoute("/app/pointCenter");
                break;

            case R.id.cl_commit: //提交兑换
                // Submits the quantity currently shown in the bottom bar.
                commitBid();
                break;
            case R.id.iv_deal_more:  //成交更多
                if (ScreenUtils.isRapidClick()) {
                    return;
                }
                // Passes the same roundItemId so the deal history screen loads this round.
                ARouter.getInstance().build("/app/winhis")
                        .withString("roundItemId", roundItemId)
                        .navigation();
                break;
            case R.id.iv_auction_more: // 竞拍更多
                if (ScreenUtils.isRapidClick()) {
                    return;
                }
                // Passes the same roundItemId so the full bid history screen loads this round.
                ARouter.getInstance().build("/app/bidderMore")
                        .withString("roundItemId", roundItemId)
                        .navigation();
                break;
            // Both the header back icon and the floating title's back icon close the screen.
            case R.id.image_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_minus:
                // A decrease stops at 1, as handled in changeCount.
                changeCount(false, false);
                break;
            case R.id.cl_add:
                changeCount(false, true);
                break;
        }
    }

    private void commitBid() {
        // Sends the current bidCount and the round id. This class shows no immediate change in the
        // UI, so any result comes back through the view callbacks.
        presenter.placeBid(bidCount, roundItemId);
    }

    @Override
    protected void afterViews() {
        // Must run before loadPointsDetail below, because roundItemId is only read from the intent
        // here.
        ARouter.getInstance().inject(this); // 绑定
        // The presenter gets this activity as its AuctionView, so its results come back through
        // the override methods below.
        presenter = new AuctionPresenterImpl(this);
        presenter.loadPointsDetail(roundItemId);

        // Resets the quantity to 1 and shows it before any data arrives.
        changeCount(true, false);
        initTimerSwitchers();
    }

    /**
     * Both switchers get a factory for white TextViews, 12 sp inside the card and 14 sp in the
     * floating bar, plus slide-in-from-bottom and slide-out-up animations. Each new text therefore
     * rolls upward.
     */
    private void initTimerSwitchers() {
        tv_time_inner.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(PointsDetailActivity.this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTextColor(Color.WHITE);
                return textView;
            }
        });
        tv_time_inner.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom));
        tv_time_inner.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_up));

        tv_time_top.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(PointsDetailActivity.this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(Color.WHITE);
                return textView;
            }
        });
        tv_time_top.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom));
        tv_time_top.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_up));

    }

    @Override
    public void showPointsDetail(PointsDetailBean bean) {
        // The points cost is turned into text by appending an empty string.
        tv_commit_points.setText(bean.getUseScore()+"");
        //初始化BottomBar
        tv_bottom_count.setText(bidCount + "");


        //         初始化标题内容
        setHeaderTitle(bean.getItemTitle());
        //         初始化上方卡片
        tv_points_title.setText(bean.getItemTitle());
        //         现价
        tv_now_price.setText(bean.getItemCurrentPrice()); // 现价
        String price = bean.getItemPrice() + "";
        // The original price is struck through across its whole length, from 0 to price.length().
        SpannableString spannableString = new SpannableString(price);
        StrikethroughSpan span = new StrikethroughSpan();
        spannableString.setSpan(span, 0, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //         原价
        tv_market_price.setText(spannableString);
        //         围观
        String onlookerCount = bean.getOnlookerCount();
        // The literal text "null" is treated like an empty value, so the onlooker count is cleared
        // instead of showing that word.
        if (!TextUtils.isEmpty(onlookerCount) && !"null".equals(onlookerCount)) {
            tv_look.setText(bean.getOnlookerCount() + "");
        } else {
            tv_look.setText("");
        }
        //         出价
        String bidderCount = bean.getBidderCountInfo().getBidderCount();
        // Same rule for the bidder count: an empty value or the text "null" leaves the field
        // blank.
        if (!TextUtils.isEmpty(bidderCount) && !"null".equals(bidderCount)) {
            tv_update_price.setText(bean.getBidderCountInfo().getBidderCount() + "");
        } else {
            tv_update_price.setText("");
        }
        // type 状态值 0进行中 1拍卖结束 2即将开始
        updateCountDown(bean.getStatus(), bean.getCurrentCountDown(), bean.getItemCurrentPrice(), bean.getStartTime());
        // 底价
        tv_start_pirce.setText(bean.getStartPrice() + "");
        // 每次加价
        tv_change_unit.setText(bean.getOfferAPrice() + "");

        // The bean holds image paths as one comma-separated string.
        loadBanner(bean.getItemImgs());
        //竞拍记录
        setAuctionHistory(bean.getBidderList());
        // 成交记录
        setDealHistory(bean.getWinHistoryList());

        // 商品=评价 底部tabs
        setupTabs(bean);
        //底部剩余管理信息
        updateBottomBar(true, 0, 0);

        // The 200 ms delay lets cl_bottom and cl_head_layout finish layout, so getTop and
        // getMeasuredHeight return real values.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                // The pager fills the space above the bottom bar minus 144 dp. For example, with
                // cl_bottom at 1800 px and density 3 (144 dp = 432 px), the height is 1368 px.
                int height = cl_bottom.getTop() - DisplayUtil.dipToPx(144);
                params.height = height;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                viewPager.setLayoutParams(params);
                // Head height is the header's measured height minus 99 dp plus 12 dp. At density
                // 3, a 900 px header gives 900 − 297 + 36 = 639 px.
                int top = cl_head_layout.getMeasuredHeight() - DisplayUtil.dipToPx(99) + DisplayUtil.dipToPx(12);
                srcoll_parent.setHeadHeight(top);
            }
        }, 200);
    }


    public void loadBanner(String imgs) {

        // Splits the comma list into image paths. For example, "a.jpg,b.jpg" gives two pages.
        List<String> imgurls = Arrays.asList(imgs.split(","));
        // Captured as a final value so the page listener can compute the index text from the count
        // at this call.
        final int imageCount = imgurls.size();
        if (imageCount == 0) {
            return;
        }
        if (ListUtil.isEmpty(imgurls)) {
            imgurls.addAll(new ArrayList<String>());
        }
        // The first call creates bannerAdapter and hands the list to the carousel with a holder
        // creator. Later calls only push the new list into bannerAdapter.
        if (bannerAdapter != null) {
            bannerAdapter.setDatas(imgurls);
        } else {
            bannerAdapter = new BannerAdapter<String>(() -> new HomeStringBannerHolder());
            viewPager_header.setPages(new CBViewHolderCreator() {

                @Override
                public Holder createHolder(View itemView) {
                    // Each page is a BannerImageHolder built on the home_stringbanner layout.
                    return createImageHolder(itemView);
                }

                public BannerImageHolder createImageHolder(View itemView) {
                    return new BannerImageHolder(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.home_stringbanner;
                }
            }, imgurls);

        }


        // Hides the page dots, auto-advances every 2000 ms, and loops only when there is more than
        // one image.
        viewPager_header.setPointViewVisible(false);
        viewPager_header.startTurning(2000);
        viewPager_header.setCanLoop(imgurls.size() > 1);
        viewPager_header.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (tv_index != null) {
                    if (tv_index.getVisibility() != View.VISIBLE) {
                        tv_index.setVisibility(View.VISIBLE);
                    }
                    // The current item is taken modulo imageCount so looped positions map back to
                    // 1..imageCount. For example, with 3 images and item 4: 4 % 3 + 1 = 2, shown
                    // as "2/3".
                    tv_index.setText((viewPager_header.getCurrentItem() % imageCount + 1) + "/" + imageCount);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {

            }
        });
    }

    /**
     * Deal history runs horizontally. The adapter is created once and later given new data, and
     * the whole section is hidden when the adapter reports no items.
     */
    public void setDealHistory(List<BidderWinItem> bidderRecords) {
        if (dealHistoryAdapter == null) {
            dealHistoryAdapter = new BidderWinAdapter(mContext, bidderRecords);
        } else {
            dealHistoryAdapter.setData(bidderRecords);
        }

        reclcleview_deal_his.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        reclcleview_deal_his.setAdapter(dealHistoryAdapter);
        if (dealHistoryAdapter.isEmpty()) {
            cl_deal_his.setVisibility(View.GONE);
        } else {
            cl_deal_his.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The fragments and pager adapter are built only on the first call. Every call still
     * reattaches the pager, rebuilds the tab views and adds scroll and tab listeners.
     */
    private void setupTabs(PointsDetailBean bean) {
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();

            // Each review fragment gets the round id, item title and its own tab title.
            final EvaluateFragment fragment1 = EvaluateFragment.newInstance(roundItemId, bean.getItemTitle(), tabTitles.get(0));
            final EvaluateFragment fragment2 = EvaluateFragment.newInstance(roundItemId, bean.getItemTitle(), tabTitles.get(1));
            EvaluateFragment fragment3 = EvaluateFragment.newInstance(roundItemId, bean.getItemTitle(), tabTitles.get(2));
            this.fragments.add(fragment1);
            this.fragments.add(fragment2);
            this.fragments.add(fragment3);
        }
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentTabPagerAdapter(fragments, tabTitles, getSupportFragmentManager(), mContext);
        }
        // An offscreen limit equal to the tab count keeps all three fragments alive, so their
        // lists exist whenever a tab is selected.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // 设置tab 文字
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Each tab gets a centered 15 sp custom TextView showing its title.
            TextView tabView = new TextView(mContext);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tabView.setTextColor(getResources().getColor(com.daldario.R.color.color_333333));
            tabView.setGravity(Gravity.CENTER);
            tabView.setText(tabTitles.get(i));
            tab.setCustomView(tabView.getRootView());
        }
        // 设置tab 监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 第一个
                if (tab.getPosition() == 0) {
                    EvaluateFragment evaluateFragment = (EvaluateFragment) fragments.get(tab.getPosition());
                    srcoll_parent.setScrollView(evaluateFragment.recycler_evaluate.getRecyclerView());
                    return;
                }
                // 第二个
                else if (tab.getPosition() == 1) {
                    EvaluateFragment evaluateFragment = (EvaluateFragment) fragments.get(tab.getPosition());
                    srcoll_parent.setScrollView(evaluateFragment.recycler_evaluate.getRecyclerView());
                    return;
                }
                // 第三个
                else if (tab.getPosition() == 2) {
                    EvaluateFragment evaluateFragment = (EvaluateFragment) fragments.get(tab.getPosition());
                    srcoll_parent.setScrollView(evaluateFragment.recycler_evaluate.getRecyclerView());
                    return;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Drives the floating bars from the vertical scroll offset.
        srcoll_parent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int height = DisplayUtil.dipToPx(65);
                //标题头悬浮修改
                cl_top.setVisibility(scrollY > image_back.getTop() ? View.VISIBLE : View.GONE);
                // The floating timer appears when the inner timer would slide under the floating
                // title, that is, when the scroll passes the timer's top minus the title's bottom.
                cl_timer_top.setVisibility(scrollY > (cl_timer_inner.getTop() - cl_top.getBottom()) ? View.VISIBLE : View.GONE);
                Log.e("srcoll  y = ", "" + scrollY);
            }
        });
    }


    /**
     * Vertical list with 12 spacing per item. The adapter is created once and later given new
     * data.
     */
    private void setAuctionHistory(List<AuctionHistoryBean> auctionRecords) {
        if (auctionHistoryAdapter == null) {
            auctionHistoryAdapter = new AuctionAdapter(mContext, auctionRecords);
        } else {
            auctionHistoryAdapter.setData(auctionRecords);
        }
        reclcleview_auction_his.setLayoutManager(new LinearLayoutManager(mContext));
        reclcleview_auction_his.addItemDecoration(new SpacingItemDecoration(12));
        reclcleview_auction_his.setAdapter(auctionHistoryAdapter);
        auctionHistoryAdapter.isEmpty();
    }

    public void setHeaderTitle(String text) {
        // Returns early if the view is not bound, so the title is simply skipped.
        if (tv_header_title == null) {
            return;
        }
        tv_header_title.setText(text);
    }

    // initVisible 表示是否需要初始化数量
    public void changeCount(boolean initVisible, boolean isAdd) {
        if (initVisible) {
            bidCount = 1;
            tv_bottom_count.setText(bidCount + "");
        } else {
            if (isAdd) {
                bidCount += 1;
                tv_bottom_count.setText(bidCount + "");
            } else {
                bidCount = (bidCount - 1) > 1 ? (bidCount - 1) : 1;
                tv_bottom_count.setText(bidCount + "");
            }
        }
    }

    //初始化底部状态显示
    public void updateBottomBar(boolean bidStart, int current, int totalCount) {
        // With bidStart true, the quantity stepper is shown, the progress block is hidden and the
        // count resets to 1. The current and totalCount arguments are not used in this case.
        if (bidStart) {   // 控制出价按钮可见
            cl_minus.setVisibility(View.VISIBLE);
            cl_count.setVisibility(View.VISIBLE);
            cl_add.setVisibility(View.VISIBLE);
            cl_progerss.setVisibility(View.GONE);
            changeCount(bidStart, false);
        } else {     // 倒计时 隐藏底部操作
            cl_minus.setVisibility(View.GONE);
            cl_count.setVisibility(View.GONE);
            cl_add.setVisibility(View.GONE);
            cl_progerss.setVisibility(View.VISIBLE);
            // A zero total returns before the division below, leaving the earlier progress text
            // and bar unchanged.
            if (totalCount == 0) {
                return;
            }
            tv_bottom_progress.setText(current + "/" + totalCount);
            // Integer percentage. For example, current 3 and total 8 give 300 / 8 = 37.
            v_progress.setProgress(current * 100 / totalCount);
        }
    }

    // type == 0 进行中倒计时
    // type == 1 已拍卖结束
    // type == 2 即将开始，显示 startTime（毫秒）的开始时间
    public void updateCountDown(String type, String timerText, String priceText, String startTime) {
        cl_inner_time.setVisibility(View.VISIBLE);
        iv_end.setVisibility(View.GONE);
        // 进行中
        if ("0".equals(type)) {
            try {
                // timerText is parsed as whole seconds, and values under 10 get a leading zero.
                // For example, "7" becomes "00:00:07" and "45" becomes "00:00:45".
                String s = "00:00:" + (Integer.parseInt(timerText) < 10 ? ("0" + timerText) : timerText);
                tv_type.setText("");
                tv_time_start.setText("");
                tv_time_inner.setText(s);
                tv_time_end.setText("");
                tv_time_top.setText(s);
            } catch (Exception e) {
                e.printStackTrace();
                tv_time_top.setText("");
                tv_time_inner.setText("");
            }
            tv_top_price.setText(priceText + "");
            // The running state uses the purple background on both the inner and floating timer
            // bars.
            cl_timer_inner.setBackgroundColor(getResources().getColor(com.daldario.R.color.color_963DFE));
            cl_timer_top.setBackgroundColor(getResources().getColor(com.daldario.R.color.color_963DFE));
        } else if ("2".equals(type)) {
            tv_type.setText("");
            tv_time_start.setText("");
            tv_time_inner.setText("");
            tv_time_end.setText("");
            // The start time is formatted with DateUtil's month-day-time pattern inside the
            // floating bar's text.
            tv_time_top.setText("即将开始 " + DateUtil.formatTimestamp(startTime, DateUtil.MONTH_DAY_TIME_FORMAT) + " 开始");
            tv_top_price.setText(priceText + "");
            // The upcoming state uses the green background.
            cl_timer_inner.setBackgroundColor(getResources().getColor(com.daldario.R.color.color_56B01B));
            cl_timer_top.setBackgroundColor(getResources().getColor(com.daldario.R.color.color_56B01B));
        } else if ("1".equals(type)) {
            tv_type.setText("");
            // The ended state shows the end icon, uses grey, and hides the floating time, the
            // floating price and the inner time block.
            iv_end.setVisibility(View.VISIBLE);
            cl_timer_inner.setBackgroundColor(getResources().getColor(com.daldario.R.color.color_666666));
            cl_timer_top.setBackgroundColor(getResources().getColor(com.daldario.R.color.color_666666));
            tv_time_top.setVisibility(View.GONE);
            tv_top_price.setVisibility(View.GONE);
            cl_inner_time.setVisibility(View.GONE);
        }
    }


    /**
     * Carousel page that binds one image path to the iv ImageView of its item layout.
     */
    private class BannerImageHolder extends Holder {
        private ImageView imageView;

        @Override
        public void updateUI(Object gift) {
            loadImage((String) gift);
        }

        public BannerImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {

            imageView = itemView.findViewById(R.id.iv);
        }

        public void loadImage(String url) {
            // Paths are relative: CommonConfig.ossBucketUrl is put in front of each one before
            // loading with this activity as context.
            ImageLoader.loadActivityImage(PointsDetailActivity.this, CommonConfig.ossBucketUrl + url, imageView);

        }
    }

    @Override
    public void showBidderInfo(BidderInfo bidderPersonalBean) {

    }

    @Override
    public void showData(AuctionContract.AuctionPresenter presenter) {
        // Replaces the presenter given in afterViews, and checkNotNull rejects null.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void showEvaluations(EvaluateBean auctionHistoryBeans) {

    }

    @Override
    public void showCountDown(CountDownDTO countDownDTO) {

    }

    @Override
    public void addSubscription(Disposable... disposables) {
        // Subscriptions are passed to the base activity's addDisposable.
        addDisposable(disposables);
    }

    @Override
    public void showLoading() {
        // Loading callbacks map to the base activity's progress dialog.
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String error) {

        // The error text is shown as a toast.
        ToastUtils.showToast(error);
    }

    @Override
    public void showPointsOrder(CreatePointsOrderBean orderBean) {
    }
}
