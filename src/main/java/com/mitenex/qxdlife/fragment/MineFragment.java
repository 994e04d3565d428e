/*
 * Builds the user's "mine" screen: a header with avatar, nickname and invite code, commission and
 * point statistics, a VIP banner, order shortcuts and a paged two-column product grid. afterViews
 * binds the views and wires the click handlers, most of which route to other screens behind a
 * rapid-click guard. It then creates the API client, registers for bus events and requests the
 * first grid page. onResume reloads VIP and commission data whenever the screen returns. The
 * shared state is currentUser, copied from the application's global user by refreshUserInfo and
 * checked before each API call, and pageNum, which pull-to-refresh resets to 1 and load-more
 * increments.
 */
package com.mitenex.qxdlife.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.juao.qxdpro.R;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.listener.OnItemClickListener;
import com.mitenex.common.fragment.BaseCacheFragment;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.model.Result;
import com.mitenex.common.model.User;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.DateUtil;
import com.mitenex.common.util.NumberUtil;
import com.mitenex.common.util.RegexUtils;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.ObservableScrollView;
import com.mitenex.map.LocationManager2;
import com.mitenex.qxdlife.activity.FeedBackActivity;
import com.mitenex.qxdlife.activity.MemberActivity;
import com.mitenex.qxdlife.activity.OrderListActivity;
import com.mitenex.qxdlife.activity.ProductDetailActivity;
import com.mitenex.qxdlife.activity.ShopJoinUsActivity;
import com.mitenex.qxdlife.api.UserApi;
import com.mitenex.qxdlife.model.CommissionStatistics;
import com.mitenex.qxdlife.model.MineDylModel;
import com.mitenex.qxdlife.model.ProductsBean;
import com.mitenex.qxdlife.model.VipMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The annotated fields are used inside afterViews, so the base class must bind them before it
 * calls afterViews.
 */
public class MineFragment extends BaseCacheFragment {

    @BindView(R.id.iv_setting_top)
    AppCompatImageView iv_setting_top;
    @BindView(R.id.tv_update_info)
    TextView tv_update_info;
    @BindView(R.id.tv_vip_time)
    AppCompatTextView tv_vip_time;
    @BindView(R.id.iv_setting)
    AppCompatImageView iv_setting;
    @BindView(R.id.frame_message_centertitle)
    FrameLayout frame_message_centertitle;

    private TextView titleNameText;
    private TextView userNameText;
    private TextView idText;
    private RecyclerView dylRecycler;
    private ItemAdapter<MineDylModel.ListBean> dylAdapter;
    private UserApi mineService;

    /**
     * Local copy of the application's global user, taken only in refreshUserInfo. The loaders and
     * several click handlers read it without reloading it, so a login elsewhere is seen here only
     * after refreshUserInfo runs again.
     */
    private User currentUser;

    private TextView commissionText;
    private AppCompatTextView allAwardText;
    private TextView integralText;
    private TextView todayAwardText;
    private TextView yesterdayAwardText;
    private TextView currentMonthAwardText;
    private TextView lastMonthAwardText;

    private CircleImageView userIcon;
    private LinearLayout titleLayout;

    private RelativeLayout joinVipLayout;
    private CircleImageView userIconTitle;
    private CircleImageView userIconHeader;
    @BindView(R.id.ll_vip_time)
    LinearLayout ll_vip_time;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page index for the grid request: pull-to-refresh sets it back to 1 and each
     * load-more adds one before the request is sent.
     */
    int pageNum = 1;
    int pageSize = 10;
    private LinearLayout feedbackLayout;
    @BindView(R.id.tv_copy_code)
    TextView tv_copy_code;
    @BindView(R.id.ll_order_all)
    LinearLayout mLlOrderAll;
    @BindView(R.id.ll_order_prePay)
    LinearLayout mLlOrderPrePay;
    @BindView(R.id.ll_order_payed)
    LinearLayout mLlOrderPayed;
    @BindView(R.id.ll_order_saleAfter)
    LinearLayout mLlOrderSaleAfter;
    @BindView(R.id.ll_daren_member)
    LinearLayout ll_daren_member;
    @BindView(R.id.ll_some_questions)
    LinearLayout ll_some_questions;
    @BindView(R.id.ll_shop_order)
    LinearLayout ll_shop_order;
    @BindView(R.id.rl_top_title)
    RelativeLayout rl_top_title;
    @BindView(R.id.rl_award)
    RelativeLayout rl_award;
    /**
     * Banner backgrounds: every loadVipInfo call first applies vipBackground, and
     * vipRenewBackground replaces it only when the VIP status comes back as "0".
     */
    private Drawable vipRenewBackground;
    private Drawable vipBackground;
    private ObservableScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.fm_mine_new;
    }

    /**
     * Binds the remaining views by id and attaches their listeners. It then creates the API
     * client, registers on the event bus, builds the grid adapter, fills the header and requests
     * page 1. The adapter and client are created before the first refreshUserInfo and loadDylList
     * calls, and the list callback appends into that adapter.
     */
    @Override
    public void afterViews() {
        //续费背景
        vipRenewBackground = getResources().getDrawable(R.mipmap.ic_mine_vip_xufei);
        //是会员背景
        vipBackground = getResources().getDrawable(R.mipmap.ic_mine_vip);
        titleLayout = findViewById(R.id.rl_title);
        scrollView = findViewById(com.daldario.R.id.scrollView);
        joinVipLayout = findViewById(R.id.join_vip);
        userIcon = findViewById(R.id.iv_user_icon);
        userNameText = findViewById(R.id.tv_user_name);
        titleNameText = findViewById(com.daldario.R.id.tv_title);
        idText = findViewById(R.id.tv_id);
        dylRecycler = findViewById(R.id.rcy_dyl);
        allAwardText = findViewById(R.id.tv_all_award);
        integralText = findViewById(R.id.tv_my_integral);
        commissionText = findViewById(R.id.tv_my_commission);
        todayAwardText = findViewById(R.id.tv_toady_award);
        yesterdayAwardText = findViewById(R.id.tv_yesterday_award);
        currentMonthAwardText = findViewById(R.id.tv_currentmonth_award);
        lastMonthAwardText = findViewById(R.id.tv_last_month_award);
        userIconTitle = findViewById(R.id.iv_user_icon_title);
        userIconHeader = findViewById(R.id.iv_user_icon);
        refreshLayout = findViewById(R.id.refreshLayout);
        //佣金
        findViewById(R.id.ll_my_commission).setOnClickListener(view -> {
            // isRapidClick drops a tap that follows the previous one too closely, so the route is
            // not opened twice; the handlers below repeat the same guard.
            if (ScreenUtils.isRapidClick()) return;
            NavigationHelper.navigateRoute("/app/commission");
        });
        // The grid is cleared before pageNum goes back to 1, so page 1 is appended to an empty
        // list instead of after the old items. The header, VIP and commission data reload at the
        // same time.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (dylAdapter != null) {
                    dylAdapter.clear();
                }
                loadVipInfo();
                loadCommissionStats();
                loadPlaceholder();
                pageNum = 1;
                loadDylList();
            }
        });
        // Pushes the top title row below the status bar by the bar height plus 15dp. For example,
        // a 72px bar plus 45px for 15dp at three times density gives a 117px top margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_top_title.getLayoutParams();
        params.topMargin = StatusBarUtil.getStatusBarHeight(getContext()) + SmartUtil.dp2px(15);
        rl_top_title.setLayoutParams(params);
        //招商入口
        findViewById(R.id.ll_shop_join_us).setOnClickListener(view -> {
            if (ScreenUtils.isRapidClick()) return;
            start(ShopJoinUsActivity.class);
        });
        findViewById(R.id.iv_user_icon_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenUtils.isRapidClick()) return;
                NavigationHelper.navigateRoute("/app/userInfo");
            }
        });
        findViewById(R.id.ll_my_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenUtils.isRapidClick()) return;
                NavigationHelper.navigateRoute("/app/addresslist");
            }
        });
        findViewById(R.id.frame_message_centertitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenUtils.isRapidClick()) return;
                NavigationHelper.navigateRoute("/app/mymessage");
            }
        });
        findViewById(R.id.iv_setting_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenUtils.isRapidClick()) return;
                NavigationHelper.navigateRoute("/app/setting");
            }
        });
        ll_some_questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenUtils.isRapidClick()) return;
                NavigationHelper.openUriSafely("https://api-dev.lifeapp.example/agreement/cjwt.html");
            }
        });
        ll_shop_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenUtils.isRapidClick()) return;
                NavigationHelper.openUriSafely("https://api-dev.lifeapp.example/agreement/sxy.html");
            }
        });
        ll_daren_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenUtils.isRapidClick()) return;
                NavigationHelper.openUriSafely("qxdlife://go/app/sharebill");
            }
        });
        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenUtils.isRapidClick()) return;
                NavigationHelper.navigateRoute("/app/setting");
            }
        });
        //我的粉丝
        findViewById(R.id.ll_my_fans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenUtils.isRapidClick()) return;
                NavigationHelper.navigateRoute("/app/myfans");
            }
        });
        // setOnClickListener replaces the listener set earlier on this same view, so this handler
        // is the one that stays; both open the messages route.
        frame_message_centertitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenUtils.isRapidClick()) return;
                NavigationHelper.navigateRoute("/app/mymessage");
            }
        });
        //我的积分
        findViewById(R.id.ll_my_integral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenUtils.isRapidClick()) return;
                NavigationHelper.navigateRoute("/app/pointCenter");
            }
        });
        //我的奖品
        findViewById(R.id.ll_bonus_points).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenUtils.isRapidClick()) return;
                ARouter.getInstance().build("/app/mineprize").navigation();
            }
        });
        tv_update_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenUtils.isRapidClick()) return;
                NavigationHelper.navigateRoute("/app/userInfo");
            }
        });
        feedbackLayout = findViewById(R.id.ll_feedback);
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenUtils.isRapidClick()) return;
                start(FeedBackActivity.class);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        // Load-more sends the next pageNum, and the list callback appends that page. A last-page
        // flag in the response turns load-more off.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                loadDylList();
            }
        });
        tv_copy_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the invite code from currentUser, which the refreshUserInfo call in
                // afterViews has already set.
                copyToClipboard(currentUser.getInviteCode(), getContext());
                ToastUtils.showToast("");
            }
        });

        // A guest, or a null currentUser, is sent to login; only a logged-in user opens the
        // membership screen.
        joinVipLayout.setOnClickListener(v -> {
            if (ScreenUtils.isRapidClick()) return;
            if (currentUser == null || !currentUser.isLogin()) {
                NavigationHelper.login();
                return;
            }
            start(MemberActivity.class);
        });
        // Created after the listeners but before the first load. The refresh and load-more
        // listeners fire only on later user gestures, so by then the client exists.
        mineService = RetrofitClient.getInstance().create2(UserApi.class);
        // Paired with the unregister in onDestroy. While registered, onEvent receives the login
        // and sign-in strings posted on the default bus.
        EventBus.getDefault().register(this);
        initDylAdapter();
        refreshUserInfo();
        loadDylList();

        // The title bar starts fully transparent, and the scroll listener below raises its alpha.
        titleLayout.setAlpha(0);
        userIcon.setOnClickListener(view -> {
            if (ScreenUtils.isRapidClick()) return;
            if (!currentUser.isLogin()) {
                /**
                 * 跳转到登录
                 */
                NavigationHelper.login();
            }
        });
        findViewById(R.id.ll_award).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ScreenUtils.isRapidClick()) return;
                NavigationHelper.navigateRoute("/app/commission");
            }
        });
        Logger.info("---Mine--afterViews:---");
        // Fade the title bar in over the first 60px of scrolling
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void onScroll(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                double roundScrollY = (double) y / 100;
                Logger.debug(roundScrollY + "" + y);
                // Alpha is the scroll offset divided by 60 and capped at 1. For example, y=30
                // gives 0.5 and y=90 gives 1.5, which is clamped to full opacity. roundScrollY is
                // only logged.
                double alpha = (double) y / 60;
                if (alpha > 1) {
                    titleLayout.setAlpha(1);
                } else {
                    titleLayout.setAlpha((float) alpha);
                }
            }
        });
    }


    /**
     * Puts the text on the system clipboard as a plain-text clip with a fixed label, replacing
     * whatever primary clip was there.
     */
    public void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * ButterKnife binds this to the four order shortcuts. The id picks the tab argument for
     * OrderListActivity: 0 for ll_order_all, 1 for ll_order_prePay, 2 for ll_order_payed, 3 for
     * ll_order_saleAfter, and 0 for any other id.
     */
    @OnClick({R.id.ll_order_all, R.id.ll_order_prePay, R.id.ll_order_payed, R.id.ll_order_saleAfter})
    public void onClick(View view) {
        if (ScreenUtils.isRapidClick()) return;
        String param;
        switch (view.getId()) {
            case R.id.ll_order_all:
                param = "0";
                break;
            case R.id.ll_order_prePay:
                param = "1";
                break;
            case R.id.ll_order_payed:
                param = "2";
                break;
            case R.id.ll_order_saleAfter:
                param = "3";
                break;
            default:
                param = "0";
                break;
        }
        OrderListActivity.start(param);
    }


    /**
     * Requests page pageNum with a fixed size of 10, sending the latitude and longitude text from
     * LocationManager2, and handles the response on the main thread. On success with data, the
     * list is appended, load-more is finished and, when getIsLastPage is 1, marked as having no
     * more data. A non-zero code only ends the refresh indicator. An error closes both indicators
     * and marks load-more as having no more data.
     */
    private void loadDylList() {
        AMapLocation aMapLocation = LocationManager2.getInstance().getLocation();
        mineService
                .loadDylItems(pageNum + "", "10", LocationManager2.getInstance().getLatitudeText(), LocationManager2.getInstance().getLongitudeText())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    refreshLayout.finishRefresh();
                    if (result.code == 0 && result.data != null) {
                        if (dylAdapter != null) {
                            dylAdapter.addAll(result.data.getList());
                        }
                        refreshLayout.finishLoadMore();
                        if (result.data.getIsLastPage() == 1) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                }, (Throwable error) -> {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                });
    }

    /**
     * Creates the adapter only on the first call and reuses it afterwards. It then attaches the
     * adapter to the recycler with a two-column vertical staggered grid and sets the item click
     * handler.
     */
    private void initDylAdapter() {
        if (dylAdapter == null) {
            dylAdapter = new ItemAdapter<MineDylModel.ListBean>(getContext(), R.layout.item_mine_dyl) {
                @Override
                protected void convert(RecyclerViewHolder2 holder, MineDylModel.ListBean item, int position) {
                    ImageView iconImage = holder.getImage(R.id.iv_icon_dyl);
                    TextView tv_coast = holder.getText(R.id.tv_coast);
                    TextView tv_old_price = holder.getText(R.id.tv_old_price);
                    // The original price is drawn with a strike-through paint flag next to the
                    // current price.
                    tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_old_price.setText("" + item.getItem().getItemOriginalPrice());
                    TextView tv_title = holder.getText(com.daldario.R.id.tv_title);
                    TextView tv_brokerage = holder.getText(R.id.tv_brokerage);
                    TextView tv_sold_out = holder.getText(R.id.tv_sold_out);
                    TextView tv_price = holder.getText(R.id.tv_price);
                    ImageView iv_sold_out = holder.getView(R.id.iv_sold_out);
                    tv_coast.setText(item.getItem().getItemDiscount() + "");
                    tv_title.setText(item.getItem().getItemTitle());
                    tv_brokerage.setText("");
                    tv_sold_out.setText(item.getItem().getItemSoldQty() + "");
                    tv_price.setText(item.getItem().getItemPrice());
                    // The sold-out badge shows only when getIsSellOut is exactly the string "1";
                    // any other value, null included, hides it.
                    iv_sold_out.setVisibility("1".equals(item.getItem().getIsSellOut()) ? View.VISIBLE : View.GONE);

                    // getItemHeadImg can hold several comma-separated paths, and only the first is
                    // shown, prefixed with the bucket base URL. For example, "a.jpg,b.jpg" loads
                    // ossBucketUrl + "a.jpg". A null or empty value skips the split and the
                    // prefix.
                    if (TextUtils.isEmpty(item.getItem().getItemHeadImg())) {
                        ImageLoader.loadCroppedRoundedImage(MineFragment.this.getContext(), "", SmartUtil.dp2px(8), iconImage);
                    } else {
                        ImageLoader.loadCroppedRoundedImage(MineFragment.this.getContext(), CommonConfig.ossBucketUrl + item.getItem().getItemHeadImg().split(",")[0], SmartUtil.dp2px(8), iconImage);
                    }
                }
            };
        }
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        dylRecycler.setLayoutManager(manager);
        dylRecycler.setAdapter(dylAdapter);
        dylAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the product id is copied into a new ProductsBean.Item, and the detail
                // screen is opened with that id.
                ProductsBean.Item innerItem = new ProductsBean.Item();
                innerItem.id = dylAdapter.getItem(position).getItem().getId();
                ProductDetailActivity.openProductDetail(innerItem.getId());
            }
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Reloads VIP and commission data every time the fragment resumes, so changes made on other
     * screens show up on return. refreshSignState runs only when the global user is logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadVipInfo();
        loadCommissionStats();
        loadPlaceholder();
        if (BaseApplication.getCurrentUser().isLogin()) {
            refreshSignState();
        }
    }


    /**
     * Guests return before any request is made. On success, points are parsed as a float and
     * rounded to a whole number, so "12.6" shows 13. Each amount is shown through
     * formatFloatOneDecimal. Errors are swallowed, which leaves the previous texts on screen.
     */
    private void loadCommissionStats() {
        if (!currentUser.isLogin()) {
            return;
        }
        mineService
                .loadCommissionStatistics()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.code == 0 && result.data != null) {
                        CommissionStatistics statistics = result.data;
                        //我的积分
                        integralText.setText(Math.round(Float.parseFloat(statistics.getIntegral())) + "");
                        allAwardText.setText(NumberUtil.formatFloatOneDecimal(statistics.getTotalCommission()));
                        commissionText.setText(NumberUtil.formatFloatOneDecimal(statistics.getCommission()));
                        todayAwardText.setText(NumberUtil.formatFloatOneDecimal(statistics.getToDay()));
                        yesterdayAwardText.setText(NumberUtil.formatFloatOneDecimal(statistics.getYesterday()));
                        currentMonthAwardText.setText(NumberUtil.formatFloatOneDecimal(statistics.getCurrentMonth()));
                        lastMonthAwardText.setText(NumberUtil.formatFloatOneDecimal(statistics.getPreMonth()));

                    }
                }, error -> {

                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadPlaceholder() {
    }

    /**
     * Resets the banner to the member background, then chains two requests for a logged-in user.
     * The profile result updates the global user's avatar, names and invite code, and the header
     * is redrawn. The VIP request follows, whatever the profile response contained.
     */
    @SuppressLint("CheckResult")
    private void loadVipInfo() {

        joinVipLayout.setBackground(vipBackground);
        if (!currentUser.isLogin()) {
            return;
        }
        mineService.loadUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> {
                    if (result.code == 0 && result.data != null) {
                        BaseApplication.getCurrentUser().setHeadImg(result.data.getHeadImg());
                        BaseApplication.getCurrentUser().setRealName(result.data.getRealName());
                        BaseApplication.getCurrentUser().setNickName(result.data.getNickName());
                        BaseApplication.getCurrentUser().setInviteCode(result.data.getInviteCode());
                        refreshUserInfo();
                    }
                })
                .onErrorResumeNext((Function<Throwable, ObservableSource<Result<User>>>) throwable -> Observable.just(new Result<User>()))
                .flatMap(result -> mineService.loadVipInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.code == 0 && result.data != null) {
                        VipMessage message = result.data;
                        //续费会员时显示
                        if (TextUtils.equals("0", message.getStatus())) {
                            ll_vip_time.setVisibility(View.VISIBLE);
                            joinVipLayout.setBackground(vipRenewBackground);
                            tv_vip_time.setText("会员有效期至：" + DateUtil.formatDateWithPattern(new Date(message.getExpireTime()), "yyyy-MM-dd"));
                        } else {
                            ll_vip_time.setVisibility(View.GONE);
                        }
                    }

                }, error -> {

                });
    }

    /**
     * Re-reads the global user into currentUser and fills the header from it. A logged-in user
     * gets the nickname in both name views, the invite code and the avatar. Otherwise every header
     * and statistics text is cleared, the default avatar is shown and the VIP row is hidden.
     */
    private void refreshUserInfo() {
        currentUser = BaseApplication.getCurrentUser();
        if (currentUser.isLogin()) {
            userNameText.setText(currentUser.getNickName());
            titleNameText.setText(currentUser.getNickName());
            idText.setText("" + currentUser.getInviteCode());

            // A head image that is already a URL is used as is, and any other value is treated as
            // a path under the bucket base URL. The default head icon serves as the placeholder.
            ImageLoader.loadFragmentImageWithPlaceholder(this, RegexUtils.isUrl(currentUser.getHeadImg()) ? currentUser.getHeadImg() :
                    CommonConfig.ossBucketUrl + currentUser.getHeadImg(), R.mipmap.ic_default_headicon, userIcon);
            ImageLoader.loadFragmentImageWithPlaceholder(this, RegexUtils.isUrl(currentUser.getHeadImg()) ? currentUser.getHeadImg() :
                    CommonConfig.ossBucketUrl + currentUser.getHeadImg(), R.mipmap.ic_default_headicon, userIconTitle);
        } else {
            userNameText.setText("");
            titleNameText.setText("");
            idText.setText("");
            userIcon.setImageResource(R.mipmap.ic_default_headicon);
            userIconTitle.setImageResource(R.mipmap.ic_default_headicon);
            integralText.setText("");
            allAwardText.setText("");
            commissionText.setText("");
            todayAwardText.setText("");
            yesterdayAwardText.setText("");
            currentMonthAwardText.setText("");
            lastMonthAwardText.setText("");
            ll_vip_time.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so bus events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives any String posted on the default bus. The work moves to the UI thread because the
     * posting thread is not fixed. "login_success" reloads both the header and the VIP info,
     * "sign_on_success" reloads only the VIP info, and any other string does nothing.
     */
    @Subscribe
    public void onEvent(String event) {
        getActivity().runOnUiThread(() -> {
            if (TextUtils.equals(event, "login_success")) {
                refreshUserInfo();
                loadVipInfo();
            } else if (TextUtils.equals(event, "sign_on_success")) {
                loadVipInfo();
            }
        });
    }

    public void refreshSignState() {
    }
}
