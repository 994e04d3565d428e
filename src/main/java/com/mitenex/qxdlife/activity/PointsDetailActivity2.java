/*
 * Shows a points-auction item page: it loads the item through the presenter, then fills the
 * banner, prices, countdown, bid and deal histories and paged evaluations, and keeps them current
 * through socket updates. afterViews injects roundItemId, builds three anchor sections with two
 * synced tab bars, and asks the presenter for details; the presenter answers through the show*
 * callbacks. Shared fields such as status, groupCount, auctionHistory and pageNum carry state
 * between these callbacks. A Handler runs a five-second ping loop while the status is "0" and a
 * two-second watchdog that reconnects the socket when no message arrives.
 */
package com.mitenex.qxdlife.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.juao.qxdpro.R;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.activity.DelayLoadActivity;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.model.User;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.banner.BannerAdapter;
import com.mitenex.common.widget.dialog.DialogBuilder;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.adapter.AuctionAdapter;
import com.mitenex.qxdlife.adapter.BidderWinAdapter;
import com.mitenex.qxdlife.adapter.EvaluateAdapter;
import com.mitenex.qxdlife.adapter.HomeStringBannerHolder;
import com.mitenex.qxdlife.order.AuctionContract;
import com.mitenex.qxdlife.order.AuctionPresenterImpl;
import com.mitenex.qxdlife.util.DateUtil;
import com.mitenex.qxdlife.util.DisplayUtil;
import com.mitenex.qxdlife.util.NumberUtil;
import com.mitenex.qxdlife.model.AuctionHistoryBean;
import com.mitenex.qxdlife.model.BidderInfo;
import com.mitenex.qxdlife.model.BidderWinItem;
import com.mitenex.qxdlife.model.CountDownDTO;
import com.mitenex.qxdlife.model.CreatePointsOrderBean;
import com.mitenex.qxdlife.model.EvaluateBean;
import com.mitenex.qxdlife.model.PointsDetailBean;
import com.mitenex.qxdlife.widget.CountViewGroup;
import com.mitenex.qxdlife.widget.PointsAnchorView;
import com.mitenex.qxdlife.widget.SpacingItemDecoration;
import com.mitenex.qxdlife.widget.UpIconDownTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.websocket.client.SocketClient;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Callers reach this page by route and must pass a "roundItemId" string extra, which the injector
 * copies in before any loading.
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/app/pointsdetail2")
public class PointsDetailActivity2 extends DelayLoadActivity implements AuctionContract.AuctionView {
    //********************** 控件 ******************************
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.cl_top_all)
    RelativeLayout cl_top_all;
    @BindView(R.id.cl_top)
    ConstraintLayout cl_top;
    @BindView(R.id.cl_timer_top)
    ConstraintLayout cl_timer_top;
    @BindView(R.id.tabLayout_top)
    TabLayout tabLayout_top;
    @BindView(R.id.ll_pro)
    LinearLayout ll_pro;
    @BindView(R.id.v_progress)
    ProgressBar v_progress;
    @BindView(R.id.cl_title)
    ConstraintLayout cl_title;
    @BindView(R.id.cl_progerss)
    ConstraintLayout cl_progerss;
    @BindView(R.id.cl_content)
    RelativeLayout cl_content;
//**************************** 第一屏控件 ******************************
    @BindView(R.id.viewPager_header)
    ConvenientBanner viewPager_header;
    @BindView(R.id.tv_header_title)
    TextView tv_header_title;
    @BindView(R.id.tv_top_price)
    TextView tv_top_price;//头部的价格
    @BindView(R.id.tv_points_title)
    TextView tv_points_title;//宝贝标题
    @BindView(R.id.tv_market_price)
    TextView tv_market_price;//市场价 划线
    @BindView(R.id.tab_im)
    UpIconDownTextView tab_im;//头部客服
//**************************** 倒计时 ******************************
    @BindView(R.id.cl_timer_inner)
    RelativeLayout cl_timer_inner;
    @BindView(R.id.cl_inner_time)
    ConstraintLayout cl_inner_time;
    @BindView(R.id.tv_time_inner)
    TextView tv_time_inner;
    @BindView(R.id.tv_time_top)
    TextView tv_time_top;
    @BindView(R.id.tv_type)
    TextView tv_type;

    //********************** 出价 *******************************
    @BindView(R.id.iv_end)
    ImageView iv_end;
    @BindView(R.id.tv_start_pirce)
    TextView tv_start_pirce;//出价信息起拍价
    @BindView(R.id.tv_change_unit)
    TextView tv_change_unit;//出价信息加价幅度
    @BindView(R.id.tv_now_price)
    TextSwitcher tv_now_price;//出价信息现价
    @BindView(R.id.tv_update_price)
    TextView tv_update_price;//出价人数
    @BindView(R.id.tv_look)
    TextView tv_look;//围观
    @BindView(R.id.tv_time_start)
    TextView tv_time_start;
    @BindView(R.id.tv_time_end)
    TextView tv_time_end;

    //********************** 出价信息 ******************************
    @BindView(R.id.cl_start_auction_pirce)
    ConstraintLayout cl_start_auction_pirce;
    @BindView(R.id.tv_auction_count)
    TextView tv_auction_count;//出价次数
    @BindView(R.id.iv_auction_more)
    ImageView iv_auction_more;
    @BindView(R.id.cl_auction_his)
    ConstraintLayout cl_auction_his;
    @BindView(R.id.reclcleview_auction_his)
    RecyclerView reclcleview_auction_his;
    @BindView(R.id.cl_deal_his)
    ConstraintLayout cl_deal_his;
    @BindView(R.id.reclcleview_deal_his)
    RecyclerView reclcleview_deal_his;
    @BindView(R.id.iv_deal_more)
    ImageView iv_deal_more;

    //********************** 底部TabView ******************************
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ll_container1)
    LinearLayout ll_container1;
    @BindView(R.id.ll_container2)
    LinearLayout ll_container2;
    @BindView(R.id.recycler_evaluate)
    SuperRecyclerView recycler_evaluate;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.srcoll_parent)
    NestedScrollView srcoll_parent;

    //********************** 成交数量 ******************************
    @BindView(R.id.tv_add_points)
    TextView tv_add_points;//补拍
    @BindView(R.id.tv_commit_tips)
    TextView tv_commit_tips;
    @BindView(R.id.cl_commit)
    ConstraintLayout cl_commit;
    @BindView(R.id.tv_commit_points)
    TextView tv_commit_points;

    //********************** 比较数量view ******************************
    @BindView(R.id.countBottom)
    CountViewGroup countBottom;//加减组件底部
    @BindView(R.id.tv_bottom_progress)
    TextView tv_bottom_progress;//出价进度
    @BindView(R.id.cl_bottom)
    ConstraintLayout cl_bottom;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.tv_get_points)
    TextView tv_get_points;

    //********************** 补拍 ******************************
    @BindView(R.id.rl_addMore_layout)
    RelativeLayout rl_addMore_layout;//补拍弹框layout
    @BindView(R.id.countAddMore)
    CountViewGroup countAddMore;//加减组件补拍
    @BindView(R.id.tv_count_tips)
    TextView tv_count_tips;
    @BindView(R.id.tv_activity_end)
    TextView tv_activity_end;
    @BindView(R.id.cl_all_parent)
    RelativeLayout cl_all_parent;

    private BannerAdapter<String> bannerAdapter;
    /**
     * Created lazily by startHeartbeat or scheduleHeartbeatCheck; it drives both the ping loop and
     * the reconnect watchdog, and onDestroy clears its queued messages.
     */
    private MessageHandler messageHandler;
    /**
     * Unit count shown on both counters; adjustGroupCount keeps it at 1 or more and commitPoints
     * sends it with the bid.
     */
    private int groupCount = 1;//加减次数
    /**
     * Status from the last details load; showCountDown reuses it, so socket countdown ticks are
     * shown according to that load.
     */
    private String status;//拍卖状态
    private String itemImgs;
    /**
     * Evaluation page last requested; pull-to-refresh resets it to 1 and load-more increments it.
     */
    private int pageNum = 1;//评价页码
    /**
     * Derived from the server page count after each page; once true, load-more stops asking for
     * pages.
     */
    private boolean isLastPage;
    /**
     * Newest-first bid rows shared by showAuctionHistory and showBidderInfo; only its first three
     * entries are displayed.
     */
    List<AuctionHistoryBean> auctionHistory;
    /**
     * One entry per anchor section and tab; initTabs builds one tab on each bar and one content
     * view for each entry.
     */
    private static List<String> tabTitles = new ArrayList<>();
    /**
     * Off while a tab tap scrolls the page, so the scroll listener does not move the indicator to
     * another tab meanwhile.
     */
    private boolean tabSyncEnabled = true;
    /**
     * Top-bar tab last highlighted by scrolling, kept to skip repeated indicator moves.
     */
    private int currentTabPosition = 0;
    /**
     * Anchor sections in tab order; index 0 takes the details text and index 2 supplies the
     * WebView resized after layout.
     */
    private List<PointsAnchorView> contentViews = new ArrayList<>();
    /**
     * Scroll offsets where each section starts, recomputed on every scroll change from current
     * view positions and heights.
     */
    private int firstTabScrollY;
    private int secondTabScrollY;
    private int thirdTabScrollY;
    boolean isDelayAddView = false;

    AuctionContract.AuctionPresenter presenter;

    BidderWinAdapter dealHistoryAdapter;

    AuctionAdapter auctionHistoryAdapter;
    EvaluateAdapter evaluateAdapter;

    List<EvaluateBean.Item> evaluateList = new ArrayList<>();
    /**
     * Latest countdown string from the socket, passed to updateCountdown as a number of seconds.
     */
    private String countDown;
    String roundItemId;
    /**
     * Market price text, struck through on the page and forwarded with the win price when the
     * booking page is opened.
     */
    private String itemPrice;
    private String currentPrice;

    static {
        // Runs once per class load; the list is private and only filled here, so it always holds
        // three entries.
        tabTitles.add("");
        tabTitles.add("");
        tabTitles.add("");
    }

    @Override
    public void showData(AuctionContract.AuctionPresenter presenter) {
        // Stores the presenter handed over by the contract through setPresenter.
        setPresenter(((AuctionContract.AuctionPresenter) presenter));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this);
        StatusBarUtil.applyLightStatusBar(this);
    }

    @OnClick({R.id.image_back, R.id.iv_back, R.id.tab_im, R.id.cl_auction_his, R.id.cl_deal_his,
            R.id.cl_commit, R.id.tv_get_points,R.id.tv_add_points})
    public void handleClick(View view) {
        // One handler for all bound clicks; navigation to the history pages and the points centre
        // is dropped when ScreenUtils.isRapidClick reports a repeated tap, while back, customer
        // service and the bid buttons are not guarded.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.image_back:
                finish();
                break;
            case R.id.tab_im:
                Logger.log("");
                NavigationHelper.navigateRoute("/app/feedback");
                break;
            case R.id.cl_auction_his://出价历史
                if (ScreenUtils.isRapidClick()) return;
                ARouter.getInstance().build("/app/bidderMore")
                        .withString("roundItemId",roundItemId).navigation();
                break;
            case R.id.cl_deal_his://成交历史
                if (ScreenUtils.isRapidClick()) return;
                ARouter.getInstance().build("/app/winhis")
                        .withString("roundItemId",roundItemId).navigation();
                break;
            case R.id.cl_commit://我拍了
                //隐藏提交界面
                setAddMoreVisible(false);
                //提交我拍了数据
                commitPoints();
                break;
            case R.id.tv_get_points://积分中心
                if (ScreenUtils.isRapidClick()) return;
                NavigationHelper.navigateRoute("/app/pointCenter");
                break;
            // Opens the re-bid overlay and puts the bottom button back in its bid state, so the
            // next commit tap sends a new bid with the current groupCount.
            case R.id.tv_add_points://补拍
                setAddMoreVisible(true);
                setAddPointsState(false);
                break;
            default:
                break;
        }
    }

    private void setAddMoreVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        rl_addMore_layout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    //提交我拍了数据
    private void commitPoints() {
        // Bids with the count both counters show, for the round injected at start-up.
        presenter.placeBid(groupCount, roundItemId);
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_points_detail2;
    }

    @Override
    protected void afterViews() {
        // Must run first: it fills roundItemId from the intent extra, which every presenter call
        // below depends on.
        ARouter.getInstance().inject(this);
        initTabs();
        // The presenter gets this view and reports results back through the show* methods.
        presenter = new AuctionPresenterImpl(this);
        //加载列表数据
        presenter.loadPointsDetail(roundItemId);
        // Starts both counters at 1.
        adjustGroupCount(true, false);
        // The price switcher needs its factory before setNowPrice can put text on it.
        initPriceSwitcher();
        // Pull-to-refresh reloads only the evaluations: it empties the list, redraws the adapter
        // and requests page 1 again.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                evaluateList.clear();
                if (evaluateAdapter != null) {
                    evaluateAdapter.notifyDataSetChanged();
                }
                pageNum = 1;
                presenter.loadEvaluations(roundItemId, pageNum);
            }

        });
    }

    public void connectSocket() {
        // Opens the presenter's socket for this round; both Handler message kinds call this when
        // the connection has to be replaced.
        presenter.connectSocket(roundItemId, this);
    }

    public void startHeartbeat(String status) {
        // The ping loop starts only for status "0"; posting what 0 at once makes the first connect
        // or ping happen on the next Handler pass.
        if (!"0".equals(status)) return;
        if (messageHandler == null)
            messageHandler = new MessageHandler(this);
        Message msg = messageHandler.obtainMessage();
        msg.what = 0;
        messageHandler.sendMessage(msg);
    }

    public void scheduleHeartbeatCheck() {
        // Arms the watchdog: a what 1 message fires after 2000 ms and forces a reconnect unless
        // onMessage cancels it first.
        if (messageHandler == null)
            messageHandler = new MessageHandler(this);
        Message msg = messageHandler.obtainMessage();
        msg.what = 1;
        messageHandler.sendMessageDelayed(msg, 2000L);
    }

    @Override
    public void onMessage(String msg) {
        // Each socket message cancels the pending watchdog and arms a new one, so a reconnect
        // happens only after two seconds of silence; messages at 0 s and 1.5 s push the check to
        // 3.5 s.
        if (messageHandler != null)
            messageHandler.removeMessages(1);
        scheduleHeartbeatCheck();
    }

    private void initPriceSwitcher() {
        // The switcher builds its two 33sp red TextViews here and animates each change: the new
        // price slides in from below while the old one slides up and out.
        tv_now_price.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView textView = new TextView(PointsDetailActivity2.this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,33f);
                textView.setTextColor(PointsDetailActivity2.this.getResources().getColor(R.color.color_FD2E28));
                return textView;
            }
        });
        tv_now_price.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom));
        tv_now_price.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_up));
    }

    @Override
    public void showPointsDetail(PointsDetailBean data) {
        // Fills the page from a details load; status-specific steps further down overwrite the
        // generic resets done first, and the bid-history adapter must exist before
        // markFirstAsWinner.
        contentViews.get(0).setContentTxt(data.getDetails());
        // Points cost shown on the bid button.
        tv_commit_points.setText(data.getUseScore() + "");

        // Syncs both counters to groupCount, hides the re-bid overlay and sets the plain bid
        // state, which updateCountdown later replaces for ended or not-started rounds.
        setGroupCount(groupCount);
        setAddMoreVisible(false);
        setAddPointsState(false);
        setHeaderTitle(data.getItemTitle());
        tv_points_title.setText(data.getItemTitle());

        itemPrice = data.getItemPrice();

        //市场价
        String text = "" + itemPrice;
        // The strikethrough covers the whole text, from index 0 to its length.
        SpannableString sp = new SpannableString(text);
        sp.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_market_price.setText(sp);

        //围观
        setLookCount(data.getOnlookerCount());

        PointsDetailBean.BidderCountInfo bidderInfo = data.getBidderCountInfo();

        //出价人数
        setUpdatePrice(bidderInfo.getBidderUserCount());
        //出价次数
        setAuctionCount(bidderInfo.getBidderCount());

        // Stored before updateCountdown and later socket countdowns read it.
        status = data.getStatus();
        startHeartbeat(status);

        currentPrice = data.getItemCurrentPrice();
        setNowPrice(currentPrice);

        // Passes the start time as the countdown argument; for status "2" it is formatted as a
        // date, and socket ticks replace it later through showCountDown.
        updateCountdown(status, data.getStartTime());

        tv_start_pirce.setText("" + data.getStartPrice());
        tv_change_unit.setText("" + data.getOfferAPrice());
        itemImgs = data.getItemImgs();
        showItemImages(itemImgs);

        // 出价历史
       showAuctionHistory(data.getBidderList());

        // A finished round ("1") marks the newest bid row as the winner.
        if ("1".equals(status)&&auctionHistoryAdapter!=null) {
            auctionHistoryAdapter.markFirstAsWinner();
        }
        // 成交历史
        showDealHistory(data.getWinHistoryList());

        // Shows the count picker rather than the progress bar and resets the count to 1; socket
        // bid info for this user may switch to progress later.
        updateAuctionProgress(true, 0, 0);
        // Requests the current evaluation page; the result arrives in showEvaluations.
        presenter.loadEvaluations(roundItemId, pageNum);

        //算高度 适应屏幕
        tv_start_pirce.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = ll_container2.getLayoutParams();
                layoutParams.height = cl_bottom.getTop() - DisplayUtil.dipToPx(144);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ll_container2.setLayoutParams(layoutParams);

                //webview 高度
                WebView wb = contentViews.get(2).getWebview();
                ViewGroup.LayoutParams layoutParams1 = wb.getLayoutParams();
                layoutParams1.height = cl_bottom.getTop() - DisplayUtil.dipToPx(144);
                layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wb.setLayoutParams(layoutParams1);
            }
        },200);

        // Both counters edit the same groupCount and setGroupCount updates both, so the bottom bar
        // and the overlay always show one value.
        countBottom.setOnCountClick(new CountViewGroup.OnCountClickListener() {
            @Override
            public void onAddClick() {
                adjustGroupCount(false, true);
            }

            @Override
            public void onMinusClick() {
                adjustGroupCount(false, false);
            }
        });

        countAddMore.setOnCountClick(new CountViewGroup.OnCountClickListener() {
            @Override
            public void onAddClick() {
                adjustGroupCount(false, true);
            }

            @Override
            public void onMinusClick() {
                adjustGroupCount(false, false);
            }
        });
    }


    private void setAuctionCount(String count) {
        // Blanks the view for empty input or the literal text "null", otherwise shows the value as
        // given; the two setters below follow the same rule.
        if (TextUtils.isEmpty(count)||"null".equals(count)) tv_auction_count.setText("");
        else tv_auction_count.setText(count+"");
    }

    private void setUpdatePrice(String count) {
        if (TextUtils.isEmpty(count)||"null".equals(count)) tv_update_price.setText("");
        else tv_update_price.setText("" + count + "");
    }

    private void setLookCount(String count) {
        if (TextUtils.isEmpty(count)||"null".equals(count)) tv_look.setText("");
        else tv_look.setText("" + count + "");
    }

    @Override
    public void showCountDown(CountDownDTO dto) {
        // Socket countdown tick, shown according to the status stored by the last details load.
        countDown = dto.getCountDownDTO().getCountDown();
        updateCountdown(status, countDown);
    }

    @Override
    public void showBidderInfo(BidderInfo info) {
        // Seeds three blank rows when a bid arrives before any details load, so the three reads
        // below find entries.
        if (auctionHistory == null) {
            auctionHistory = new ArrayList<>();
            auctionHistory.add(0, createEmptyHistoryBean());
            auctionHistory.add(1, createEmptyHistoryBean());
            auctionHistory.add(2, createEmptyHistoryBean());
        }
        // Applies one socket bid: updates counts and price, switches this user's bottom bar
        // between counter and progress, ends the round on a win, and prepends the bid to the
        // visible history.
        BidderInfo.Data bidderInfo = info.getBidderInfo();
        setUpdatePrice(info.getBidderUserCount());
        setLookCount(info.getOnlookerCount());
        setAuctionCount(info.getTotalPutPriceCount());
        setNowPrice(bidderInfo.getBidPrice());
        User user = BaseApplication.getCurrentUser();
        try {
            // Only the current user's own bids change the bottom bar; a failed number parse or a
            // missing field lands in the catch and skips just this part.
            if (user != null && user.getId() != null && user.getId().equals(bidderInfo.getUid())) {
                // Used equal to total, e.g. 5 of 5, brings back the count picker with the count
                // reset to 1 and the plain bid button.
                if(Integer.parseInt(bidderInfo.getUseCount())-Integer.parseInt(bidderInfo.getTotalCount()) == 0){
                    updateAuctionProgress(true,0, 0);
                    setAddPointsState(false);
                }
                else{
                    // Otherwise progress shows used/total, e.g. 2 of 5 gives "2/5" and 40; in this
                    // branch the counts always differ, so the re-bid button is enabled.
                    updateAuctionProgress(false, Integer.parseInt(bidderInfo.getUseCount()),
                            Integer.parseInt(bidderInfo.getTotalCount()));
                    //true 可以点击
                    setAddPointsState(Integer.parseInt(bidderInfo.getUseCount())!=Integer.parseInt(bidderInfo.getTotalCount()));
                }

                // A winning bid by this user opens the win dialog, from which the order can be
                // created.
                if (bidderInfo.getIsWin().equals("1")) {
                    showWinDialog(bidderInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("onSocketBidderInfo 1 = ", "出价次数报错");
            Log.e("onSocketBidderInfo 2 = ", String.valueOf(e.getMessage()));
        }
        // after the bidder's own button state, so that a win ends the round for the winner too
        if (bidderInfo.getIsWin().equals("1")) {
            //已有人抢中 显示结束
            updateCountdown("1", "");
        }

        // The new bid goes to the front; the list grows with each message but only the newest
        // three rows reach the adapter.
        AuctionHistoryBean entity = new AuctionHistoryBean();
        entity.setCity(bidderInfo.getCity());
        entity.setUserHead(bidderInfo.getHeadImg());
        entity.setNickName(bidderInfo.getNickName());
        entity.setCurrentPrice(bidderInfo.getBidPrice());
        entity.setWin(bidderInfo.getIsWin().equals("1"));
        auctionHistory.add(0, entity);
        List<AuctionHistoryBean> lists = new ArrayList<>();
        lists.add(auctionHistory.get(0));
        lists.add(auctionHistory.get(1));
        lists.add(auctionHistory.get(2));
        // 出价历史
        auctionHistoryAdapter.setData(lists);
    }

    private void setNowPrice(String price) {
        // Updates the animated main price and the plain header price together.
        tv_now_price.setText(price);
        tv_top_price.setText("" + price);
    }

    @Override
    public void showEvaluations(EvaluateBean evaluateBean) {
        // Both the refresh and load-more indicators stop first, so they end even when the page
        // brings no rows.
        mSmartRefreshLayout.finishRefresh();
        recycler_evaluate.stopLoadMore();
        //评价
        evaluateList.addAll(evaluateBean.getList());
        // The adapter is created once with the item title and reused; later pages pass the whole
        // accumulated list.
        if (evaluateAdapter == null) {
            evaluateAdapter = new EvaluateAdapter(mContext, evaluateList, tv_points_title.getText().toString());
        } else {
            evaluateAdapter.setData(evaluateList);
        }
        recycler_evaluate.setLayoutManager(new LinearLayoutManager(mContext));
        // One gap decoration for all pages; each added decoration would add its gap again.
        if (recycler_evaluate.getRecyclerView().getItemDecorationCount() == 0) recycler_evaluate.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                //所有边距
                rect.bottom = 0;
                rect.right = 0;
                rect.left = 0;
                rect.top = DisplayUtil.dipToPx(12);
            }
        });
        recycler_evaluate.setAdapter(evaluateAdapter);

        String pages = evaluateBean.getPages();
        // isLastPage becomes true once pageNum reaches the reported page count, e.g. pages "3"
        // with pageNum 3; an empty or non-numeric count keeps the previous value.
        if (!TextUtils.isEmpty(pages)) {
            try {
                isLastPage = Integer.parseInt(pages) <= pageNum;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Load-more requests the next page unless the last page was reached, in which case the
        // footer shows that no more data exists.
        recycler_evaluate.setOnLoadMoreListener(new SuperRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isLastPage) {
                    recycler_evaluate.setNoMoreData();
                    return;
                }
                pageNum++;
                presenter.loadEvaluations(roundItemId, pageNum);
            }
        });

        // Retries the same page after a failed load.
        recycler_evaluate.setOnReloadListener(new SuperRecyclerView.OnReloadListener() {
            @Override
            public void onReload(View view) {
                presenter.loadEvaluations(roundItemId, pageNum);
            }
        });

        // An adapter with no rows after appending shows the empty view.
        if (evaluateAdapter.isEmpty()) {
            recycler_evaluate.showEmptyView(0, "");
        }
    }

    @Override
    public void showPointsOrder(CreatePointsOrderBean order) {
        // Opens the booking page for the created order, passing market price, win price, title,
        // discount rate, formatted creation time, image list and order number.
        ARouter.getInstance().build("/app/points_book").withString("typeText", "")
                .withString("itemId", roundItemId)
                .withString("marketPrice", itemPrice)
                .withString("price", order.getWinPrice())
                .withString("title", order.getItemTitle())
                .withString("discount", NumberUtil.calcDiscountRate(itemPrice, order.getWinPrice()))
                .withString("time", DateUtil.formatTimestamp(order.getCreateTime(), DateUtil.DATE_TIME_FORMAT))
                .withString("url", itemImgs)
                .withString("orderNo", order.getOrderNo()).navigation();
    }

    public void showItemImages(String itemImgs) {
        // Splits the comma-separated image list for the header banner; when bannerAdapter is null
        // the pages are set on the banner with BannerHolder, otherwise the list goes to
        // bannerAdapter.
        List<String> imageUrls = Arrays.asList(itemImgs.split(","));

        final int imageCount = imageUrls.size();
        if (imageCount == 0) return;

        if (ListUtil.isEmpty(imageUrls)) {
            imageUrls.addAll(new ArrayList<String>());
        }
        if (bannerAdapter != null) {
            bannerAdapter.setDatas(imageUrls);
        } else {
            bannerAdapter = new BannerAdapter<>(() -> new HomeStringBannerHolder());
            viewPager_header.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public int getLayoutId() {
                    return R.layout.home_stringbanner;
                }

                @Override
                public BannerHolder createHolder(View itemView) {
                    return new PointsDetailActivity2.BannerHolder(itemView);
                }
            }, imageUrls);
        }
        // Pages turn every 2000 ms, loop only with two or more images, and the dot indicator is
        // hidden in favour of the text counter.
        viewPager_header.setPointViewVisible(false);
        viewPager_header.startTurning(2000);
        viewPager_header.setCanLoop(imageUrls.size() > 1);
        viewPager_header.setOnPageChangeListener(new com.bigkoo.convenientbanner.listener.OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onPageSelected(int index) {
                if (tv_index == null) return;
                if (imageUrls.size() <= 1) return;
                // One-based position label: current item 4 with 3 images gives 4 % 3 + 1 = 2, so
                // "2/3"; with a single image the label is left untouched.
                tv_index.setText(viewPager_header.getCurrentItem() % imageCount + 1 + "/" + imageCount);
                tv_index.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Binds one banner page: each data item is an image path loaded after the
     * CommonConfig.ossBucketUrl prefix.
     */
    private class BannerHolder extends com.bigkoo.convenientbanner.holder.Holder {
        private ImageView bannerImage;

        public BannerHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            bannerImage = itemView.findViewById(R.id.iv);
        }

        @Override
        public void updateUI(Object data) {
            //使用自己数据初始化自己的view
            String s = (String) data;
            loadImage(s);
        }

        public void loadImage(String imgUrl) {
            ImageLoader.loadActivityImage(PointsDetailActivity2.this,
                    CommonConfig.ossBucketUrl + imgUrl, bannerImage);
        }
    }

    public void showDealHistory(List<BidderWinItem> items) {
        // Shows past winners in a horizontal list and hides the whole section when the adapter
        // reports no rows.
        if (dealHistoryAdapter == null) {
            dealHistoryAdapter = new BidderWinAdapter(mContext, items);
        } else {
            dealHistoryAdapter.setData(items);
        }
        reclcleview_deal_his.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        reclcleview_deal_his.setAdapter(dealHistoryAdapter);
        if (dealHistoryAdapter.isEmpty()) {
            cl_deal_his.setVisibility(View.GONE);
        } else {
            cl_deal_his.setVisibility(View.VISIBLE);
        }
    }

    private void initTabs() {

        // For each title this adds a tab to the in-page bar, one to the sticky top bar and one
        // anchor section; the first two sections go into ll_container1, the third, which loads the
        // rules page in its WebView, into ll_container2.
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();

            TextView textView = new TextView(mContext);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f);
            textView.setTextColor(getResources().getColor(R.color.color_333333));
            textView.setGravity(Gravity.CENTER);
            textView.setText(tabTitles.get(i));
            tab.setCustomView(textView.getRootView());

            tabLayout.addTab(tab);

            TabLayout.Tab tab_top = tabLayout_top.newTab();

            TextView textView2 = new TextView(mContext);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f);
            textView2.setTextColor(getResources().getColor(R.color.color_333333));
            textView2.setGravity(Gravity.CENTER);
            textView2.setText(tabTitles.get(i));
            tab_top.setCustomView(textView2.getRootView());
            tabLayout_top.addTab(tab_top);

            //内容
            PointsAnchorView pav = new PointsAnchorView(this);
            pav.setAnchorTxt(tabTitles.get(i));
            if (i == 2) {
                pav.setTvContentUrl("https://api-dev.example/agreement/wfgz.html");
                ll_container2.addView(pav);
            } else {
                ll_container1.addView(pav);
            }
            contentViews.add(pav);
        }

        //默认选中第一个
        tabLayout.getTabAt(0).select();

        //点击事件
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Sync is off while scrollTo runs, because the scroll listener is called during it
                // and would otherwise highlight another tab; it is turned back on right after.
                tabSyncEnabled = false;
                if (tab.getPosition() == 0) {
                    srcoll_parent.scrollTo(0, firstTabScrollY);
                    tabSyncEnabled = true;
                } else if (tab.getPosition() == 1) {
                    srcoll_parent.scrollTo(0, secondTabScrollY);
                    tabSyncEnabled = true;
                } else if (tab.getPosition() == 2) {
                    srcoll_parent.scrollTo(0, thirdTabScrollY);
                    tabSyncEnabled = true;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting scrolls back to the same section start, so a tap on the current tab
                // still jumps there.
                tabSyncEnabled = false;
                if (tab.getPosition() == 0) {
                    srcoll_parent.scrollTo(0, firstTabScrollY);
                    tabSyncEnabled = true;
                } else if (tab.getPosition() == 1) {
                    srcoll_parent.scrollTo(0, secondTabScrollY);
                    tabSyncEnabled = true;
                } else if (tab.getPosition() == 2) {
                    srcoll_parent.scrollTo(0, thirdTabScrollY);
                    tabSyncEnabled = true;
                }
            }
        };
        // Only the sticky top bar scrolls the page on taps.
        tabLayout_top.addOnTabSelectedListener(listener);

        srcoll_parent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Recomputed on each scroll because section heights change as details, evaluations
                // and the WebView load; e.g. first 600, section 0 height 900, section 1 height 400
                // and evaluations 1200 give 1500 and 3100.
                firstTabScrollY = tabLayout.getTop() - cl_timer_top.getBottom();
                secondTabScrollY = firstTabScrollY + contentViews.get(0).getMeasuredHeight();
                thirdTabScrollY = secondTabScrollY + contentViews.get(1).getMeasuredHeight()
                        + recycler_evaluate.getMeasuredHeight();

                // Each sticky bar appears once its in-page counterpart scrolls under the header:
                // the title bar past the back icon, the timer past the inner timer, the tabs past
                // the in-page tabs.
                cl_top.setVisibility(scrollY <= image_back.getTop() ? View.GONE : View.VISIBLE);
                cl_timer_top.setVisibility(scrollY <= cl_timer_inner.getTop() - cl_top.getBottom() ? View.GONE : View.VISIBLE);
                tabLayout_top.setVisibility(scrollY < tabLayout.getTop() - cl_timer_top.getBottom() ? View.GONE : View.VISIBLE);

                // Highlights the last section whose start was passed, e.g. scrollY 2000 with
                // offsets 600, 1500 and 3100 selects tab 1; at or above the first offset nothing
                // changes.
                if (tabSyncEnabled) {
                    if (scrollY > thirdTabScrollY) {
                        highlightTab(2);
                    } else if (scrollY > secondTabScrollY) {
                        highlightTab(1);
                    } else if (scrollY > firstTabScrollY) {
                        highlightTab(0);
                    }
                }
            }
        });
    }

    private void highlightTab(int position) {
        // Moves the sticky bar's indicator only when the section changes, without selecting a tab,
        // so the tap listener does not run.
        if (currentTabPosition != position) tabLayout_top.setScrollPosition(position, 0, true);
        currentTabPosition = position;
    }

    private void showAuctionHistory(List<AuctionHistoryBean> history) {
        // Keeps the caller's list as auctionHistory and appends three blank rows to it, so the
        // list must be mutable; with at least one real bid the first three rows show, padded with
        // blanks, and with none the size is exactly 3 and an empty list is shown.
        auctionHistory = history;
        history.add(createEmptyHistoryBean());
        history.add(createEmptyHistoryBean());
        history.add(createEmptyHistoryBean());
        List<AuctionHistoryBean> lists = new ArrayList<>();
        if (history.size() > 3) {
            lists.add(history.get(0));
            lists.add(history.get(1));
            lists.add(history.get(2));
        }
        if (auctionHistoryAdapter == null) {
            auctionHistoryAdapter = new AuctionAdapter(mContext, lists);
        } else {
            auctionHistoryAdapter.setData(lists);
        }
        reclcleview_auction_his.setLayoutManager(new LinearLayoutManager(mContext));
        reclcleview_auction_his.addItemDecoration(new SpacingItemDecoration(12));
        reclcleview_auction_his.setAdapter(auctionHistoryAdapter);
    }

    public AuctionHistoryBean createEmptyHistoryBean() {
        // Placeholder row with empty text fields, used to pad the history to three rows.
        AuctionHistoryBean entity = new AuctionHistoryBean();
        entity.setCity("");
        entity.setUserHead("");
        entity.setNickName("");
        entity.setCurrentPrice("");
        return entity;
    }

    public void setHeaderTitle(String title) {
        // Ignores calls made before the view is bound.
        if (tv_header_title == null) return;
        tv_header_title.setText(title);
    }

    public void setAddPointsState(boolean canAdd) {
        //true 可以点击
        updateCommitButton(false, canAdd, false);
    }

    public void adjustGroupCount(boolean isInitData, boolean isAdd) {
        // Resets to 1 when initialising; otherwise steps up with no limit or down to a floor of 1,
        // e.g. 3 goes to 2 while 2 and 1 go to 1, then updates both counters.
        if (isInitData) {
            groupCount = 1;
            setGroupCount(groupCount);
            return;
        }
        if (isAdd) {
            groupCount++;
            setGroupCount(groupCount);
        } else {
            if (groupCount - 1 > 1) {
                groupCount = groupCount - 1;
            } else {
                groupCount = 1;
            }
            setGroupCount(groupCount);
        }
    }

    public void setGroupCount(int count) {
        // Keeps the overlay counter and the bottom counter in step.
        countAddMore.setGroupCount(count);
        countBottom.setGroupCount(count);
    }

    public void updateAuctionProgress(boolean isCountDown, int current, int total) {
        // true switches to the count picker and resets the count to 1; false switches to the
        // progress view, where a total of 0 returns before the division and keeps the old text,
        // and 3 of 4 shows "3/4" and 75.
        if (isCountDown) {
            countBottom.setVisibility(View.VISIBLE);
            tv_count_tips.setVisibility(View.VISIBLE);
            cl_progerss.setVisibility(View.GONE);
            adjustGroupCount(isCountDown, false);
        } else {
            countBottom.setVisibility(View.GONE);
            tv_count_tips.setVisibility(View.GONE);
            cl_progerss.setVisibility(View.VISIBLE);
            if (total == 0) return;
            tv_bottom_progress.setText("" + current + "/" + total);
            v_progress.setProgress((int) (current * 1.0f / total * 100));
        }
    }

    /**
     * 倒计时
     * status 0 进行中
     * status 2 未开始
     * status 1 已结束
     */
    public void updateCountdown(String status, String countDown) {
        // Both timer blocks are shown first, since an earlier status "1" hides the inner time
        // block.
        cl_inner_time.setVisibility(View.VISIBLE);
        cl_timer_inner.setVisibility(View.VISIBLE);
        if ("0".equals(status)) {
            try {
                // Seconds are padded to two digits under fixed zero hours and minutes: "7" gives
                // 00:00:07 and "45" gives 00:00:45; a non-number lands in the catch and blanks
                // both timers.
                String time = "00:00:"+(Integer.parseInt(countDown)<10?("0"+countDown):countDown);
                tv_type.setText("");
                tv_time_start.setText("");
                tv_time_inner.setText(time);
                tv_time_end.setText("");
                tv_time_top.setText(time);
            } catch (Exception e) {
                e.printStackTrace();
                tv_time_top.setText("");
                tv_time_inner.setText("");
            }
            cl_timer_inner.setBackgroundColor(getResources().getColor(R.color.color_963DFE));
            cl_timer_top.setBackgroundColor(getResources().getColor(R.color.color_963DFE));
        } else if ("2".equals(status)) {
            tv_type.setText("");
            tv_time_start.setText("");
            // For rounds not yet started the value is a timestamp, shown as month, day and time.
            tv_time_inner.setText(DateUtil.formatTimestamp(countDown, DateUtil.MONTH_DAY_TIME_FORMAT));
            tv_time_end.setText("");
            tv_time_top.setText("" + DateUtil.formatTimestamp(countDown, DateUtil.MONTH_DAY_TIME_FORMAT) + "");
            cl_timer_inner.setBackgroundColor(getResources().getColor(R.color.color_56B01B));
            cl_timer_top.setBackgroundColor(getResources().getColor(R.color.color_56B01B));
            //未开始
            updateCommitButton(false, false, true);
        } else if ("1".equals(status)){
            tv_type.setText("");
            tv_time_top.setText("");
            cl_timer_inner.setBackgroundColor(getResources().getColor(R.color.color_666666));
            cl_timer_top.setBackgroundColor(getResources().getColor(R.color.color_666666));
            // Ended rounds hide the header price and the inner timer; any status other than "0",
            // "1" or "2" only gets the visibility reset above.
            tv_top_price.setVisibility(View.GONE);
            cl_inner_time.setVisibility(View.GONE);
            //结束
            updateCommitButton(true, false, false);
        }
    }

    public void updateCommitButton(boolean normal, boolean canPlaceBid, boolean start) {

        // Picks one of four button states in priority order: not started, ended, re-bid available,
        // otherwise the plain bid state with tips and points cost; only the last two use the
        // active background.
        if (start) {
            tv_add_points.setVisibility(View.GONE);
            tv_activity_end.setVisibility(View.VISIBLE);
            tv_activity_end.setText(getResources().getString(R.string.unstart));
            tv_commit_tips.setVisibility(View.GONE);
            tv_commit_points.setVisibility(View.GONE);
            cl_commit.setBackgroundResource(R.drawable.shape_points_end);
            return;
        }

        if (normal) {
            tv_add_points.setVisibility(View.GONE);
            tv_activity_end.setVisibility(View.VISIBLE);
            tv_activity_end.setText(getResources().getString(R.string.points_end));
            tv_commit_tips.setVisibility(View.GONE);
            tv_commit_points.setVisibility(View.GONE);
            cl_commit.setBackgroundResource(R.drawable.shape_points_end);
            return;
        }
        cl_commit.setBackgroundResource(R.drawable.shape_points_btn_bg);
        if (canPlaceBid) {
            tv_add_points.setVisibility(View.VISIBLE);
            tv_activity_end.setVisibility(View.GONE);
            tv_commit_tips.setVisibility(View.GONE);
            tv_commit_points.setVisibility(View.GONE);
            return;
        }
        tv_add_points.setVisibility(View.GONE);
        tv_activity_end.setVisibility(View.GONE);
        tv_commit_tips.setVisibility(View.VISIBLE);
        tv_commit_points.setVisibility(View.VISIBLE);
    }

    public void showWinDialog(BidderInfo.Data data) {
        // Confirming shows a toast and asks the presenter to create the order, which comes back
        // through showPointsOrder.
        new DialogBuilder(mContext).setDefaults().setTitle("恭喜你，抢中了" + tv_header_title.getText().toString())
                .setNegativeButton("", null)
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast("恭喜你，抢中了" + tv_header_title.getText().toString());
                        presenter.createPointsOrder(data.getItemId());
                    }
                }).show();

    }

    public void setPresenter(AuctionContract.AuctionPresenter presenter) {
        // Stores the presenter after passing it through Preconditions.checkNotNull.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void addSubscription(Disposable... disposables) {
        // Registers presenter subscriptions with the base activity through addDisposable.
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
    public void onError(String msg) {
        ToastUtils.showToast(msg);
        // Also ends a pending pull-to-refresh so its spinner does not stay after a failed load.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        // Stops the socket and drops both queued Handler message kinds, ending the ping loop and
        // any pending watchdog reconnect.
        super.onDestroy();
        if (presenter != null) {
            presenter.stopSocket();
        }
        if (messageHandler != null) {
            messageHandler.removeMessages(0);
            messageHandler.removeMessages(1);
        }
    }

    private static class MessageHandler extends Handler {
        /**
         * Holds the activity only through a weak reference, so queued messages do not keep it
         * reachable; messages for a collected or finishing activity are ignored.
         */
        private final WeakReference<PointsDetailActivity2> activityRef;

        private MessageHandler(PointsDetailActivity2 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PointsDetailActivity2 activity = activityRef.get();
            super.handleMessage(msg);
            if (activity == null || activity.isFinishing()) return;
            AuctionPresenterImpl presenter = (AuctionPresenterImpl) activity.presenter;
            if (presenter == null) return;
            // what 0 is the ping loop: reconnect when there is no connected socket, send "ping"
            // when a socket object was returned, then post itself again after 5000 ms.
            if (msg.what == 0) {
                SocketClient socket = presenter.getSocket();
                if (socket == null || !socket.isConnected()) {
                    activity.connectSocket();
                }

                if (socket != null) {
                    socket.send("ping");
                }
                Message msg1 = obtainMessage();
                msg1.what = 0;
                sendMessageDelayed(msg1, 5000L); // 间隔 5秒
            }
            // what 1 is the watchdog armed by scheduleHeartbeatCheck: two seconds passed with no
            // message, so the socket is stopped and reopened.
            if (msg.what == 1) {
                if (presenter != null) {
                    presenter.stopSocket();
                }
                activity.connectSocket();
            }
        }
    }
}
