/*
 * Shows the user's points balance, a highlighted way to use points, and a paged history of point
 * income or spending switched by two tabs. onResume reloads everything from page 1,
 * pull-to-refresh does the same, and load-more fetches the next page of the current tab; each list
 * request reads the shared type, row and pageNum fields. The tab bar is moved into a pinned
 * container at the top once the scroll view passes its original position, and moved back when
 * scrolled above it. Buttons share a rapid-click guard and open the share sheet, web pages, in-app
 * routes or the member screen.
 */
package com.mitenex.qxdlife.activity;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.juao.qxdpro.R;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.util.DateUtil;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.api.MemberIntegralApi;
import com.mitenex.qxdlife.model.IntegralList;
import com.mitenex.qxdlife.model.Tintegralusehot;
import com.mitenex.qxdlife.widget.CustomScrollView;
import com.mitenex.sharecenter.ShareHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mitenex.common.util.DensityUtil2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

/**
 * <p>我的积分</p>
 */
@Route(path = "/app/pointCenter", extras = 1)
public class MyIntegralActivity extends BaseActivity {

    private LinearLayout topLayout, topContainer;
    private RelativeLayout rl_title;
    private AppCompatTextView integralText, tipTitle;
    private AppCompatImageView tipIcon;
    private SuperRecyclerView reclcleview;
    private TabLayout tabLayout;
    /**
     * Tab tag sent as the list type: "1" for income, "0" for spending; the adapter also reads it
     * to choose the + or - sign.
     */
    private String type = "1";
    private ItemAdapter integralAdapter;
    private MemberIntegralApi integralService;
    /**
     * row is the page size sent with every list request; pageNum is 1-based and shared by tab
     * switches, refresh and load-more.
     */
    private int row = 10, pageNum = 1;
    private CustomScrollView scrollView;
    /**
     * Y of the tab container within its parent, compared with the scroll offset to decide when the
     * tab bar sticks to the top.
     */
    private double tabOffsetY;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void afterViews() {
        StatusBarUtil.setLightStatusBarMode(this, true);
        integralService = RetrofitClient.getInstance().create2(MemberIntegralApi.class);
        integralText = findViewById(R.id.tv_my_integral);
        tipTitle = (AppCompatTextView) findViewById(R.id.tv_integral_tip_title);
        tipIcon = findViewById(R.id.iv_integral_tips);
        tabLayout = findViewById(R.id.tabLayout);
        reclcleview = findViewById(R.id.reclcleview);
        rl_title = findViewById(R.id.rl_title);
        topContainer = (LinearLayout) findViewById(R.id.container_top);
        scrollView = findViewById(com.daldario.R.id.scrollView);
        topLayout = findViewById(R.id.ll_top);
        findViewById(R.id.tv_share_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenUtils.isRapidClick()) return;
                // The share title uses the current user's nickname and the link carries their
                // invite code, both read at tap time.
                String title = "来自好友" + BaseApplication.getCurrentUser().getNickName() + "的分享";
                String description = "【好物汇】邀请您加入-体验特价盛宴";
                String url = "https://api-dev.shop.example/luckyDraw/loginH5?inviteCode=" + BaseApplication.getCurrentUser().getInviteCode();
                ShareHelper.shareLink(MyIntegralActivity.this, title, description, "", url);
            }
        });
        findViewById(R.id.rl_choujiang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenUtils.isRapidClick()) return;
                // The lottery page is opened with the current user's token appended as a query
                // parameter.
                NavigationHelper.openUriSafely("https://api-dev.shop.example/luckyDraw/lotteryPage.html?tgt=" + BaseApplication.getCurrentUser().getToken());
            }
        });
        findViewById(R.id.rl_jifen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenUtils.isRapidClick()) return;
                // Deep link into the main screen at tab index 2; the shopping button below uses
                // index 0.
                NavigationHelper.openUriSafely("qxdlife://go/app/main?index=2");
            }
        });
        findViewById(R.id.ll_jifen_ruler).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenUtils.isRapidClick()) return;
                NavigationHelper.openUriSafely("https://api-dev.shop.example/agreement/jfgz.html");
            }
        });
        findViewById(R.id.rl_buy_something).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenUtils.isRapidClick()) return;
                NavigationHelper.openUriSafely("qxdlife://go/app/main?index=0");
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenUtils.isRapidClick()) return;
                MyIntegralActivity.super.onBackPressed();
            }
        });
        findViewById(R.id.rl_join_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenUtils.isRapidClick()) return;
                start(MemberActivity.class);
            }
        });
        // The cast requires rl_title to sit in a LinearLayout. Height is status bar plus 50dp and
        // top padding is status bar plus 10dp, so the title clears the status bar; e.g. a 24px
        // status bar at density 2 gives 124px height and 44px padding.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_title.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this) + DensityUtil2.dpToPx(this, 50);
        rl_title.setLayoutParams(layoutParams);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this) + DensityUtil2.dpToPx(this, 10), 0, 0);
        final LinearLayout tabContainer = findViewById(R.id.ll_tablayout);
        // The tags carry the type values that onTabSelected copies into type.
        tabLayout.addTab(tabLayout.newTab().setText("收入明细").setTag("1"));
        tabLayout.addTab(tabLayout.newTab().setText("支出明细").setTag("0"));
        refreshLayout = findViewById(R.id.refreshLayout);
        // The 6 is applied as raw pixels, not dp.
        setTabMargins(tabLayout, 6);
        // tabOffsetY is refreshed on every global layout pass, so it follows the container when
        // content above it changes size.
        tabContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tabOffsetY = tabContainer.getY();
            }
        });
        initAdapter();
        // Tabs are added before this listener is registered, so the automatic selection of the
        // first tab loads nothing; the first load comes from onResume.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs restarts paging: page 1, no-more flag cleared, old rows dropped,
                // then a fresh load for the new type.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                type = (String) tab.getTag();
                integralAdapter.clear();
                loadIntegralList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        scrollView.setCallbacks(new CustomScrollView.OnScrollChangedListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Past tabOffsetY the tab bar leaves its container for the pinned top one; the
                // parent checks make each move happen once per crossing rather than on every
                // scroll event.
                if (t >= tabOffsetY && tabLayout.getParent() == tabContainer) {
                    //粘贴到自己的布局里
                    tabContainer.removeView(tabLayout);
                    topContainer.addView(tabLayout);
                    topContainer.setVisibility(View.VISIBLE);
                    // topContainer is added to topLayout only when it isn't already attached
                    // there.
                    if (topContainer.getParent() != topLayout) {
                        topLayout.addView(topContainer);
                    }
                } else if (t < tabOffsetY && tabLayout.getParent() == topContainer) {
                    //复原
                    topContainer.removeView(tabLayout);
                    // Scrolling back above tabOffsetY hides the pinned container and detaches it
                    // from topLayout.
                    topContainer.setVisibility(View.GONE);
                    if (topContainer.getParent() == topLayout) {
                        topLayout.removeView(topContainer);
                    }
                    // Index 0 puts the tab bar back in its first position in the original
                    // container.
                    tabContainer.addView(tabLayout, 0);
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request; loadIntegralList steps it back if the load
                // fails.
                pageNum++;
                loadIntegralList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same reload as onResume: page 1, cleared rows, then the summary and list
                // requests started independently.
                pageNum = 1;
                if (integralAdapter != null) {
                    integralAdapter.clear();
                }
                loadSummary();
                loadIntegralList();
            }
        });

    }

    private void initAdapter() {
        // The adapter is built only once, so a repeated call keeps its rows and only rebinds the
        // layout manager and adapter.
        if (integralAdapter == null) {
            integralAdapter = new ItemAdapter<IntegralList.ListBean>(this, R.layout.item_integral) {
                @Override
                protected void convert(RecyclerViewHolder2 holder, IntegralList.ListBean data, int position) {
                    holder.getText(R.id.tv_integral_title).setText(data.getRemark());
                    // getCreateDate is passed to new Date, so it is read as epoch milliseconds.
                    holder.getText(R.id.tv_integral_time).setText(DateUtil.formatDateWithPattern(new Date(data.getCreateDate()), "yyyy-MM-dd HH:mm:ss"));
                    // The sign comes from the current tab, not the row; e.g. an integral of 20
                    // shows +20 under income and -20 under spending.
                    if (TextUtils.equals("1", type)) {
                        holder.getText(R.id.tv_integral_num).setText("+" + data.getIntegral());
                    } else {
                        holder.getText(R.id.tv_integral_num).setText("-" + data.getIntegral());
                    }
                }
            };
        }

        // the list scrolls with the outer scroll view
        reclcleview.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        reclcleview.setAdapter(integralAdapter);
        // The list's own refresh is off; refreshLayout drives refresh and load-more.
        reclcleview.setRefreshEnabled(false);

    }

    @SuppressLint("CheckResult")
    private void loadIntegralList() {
        // The dialog is dismissed in both the success and the error consumer.
        showProgressDialog();
        // Sends the current tab's type, page size and page; results come back on the main thread
        // because the handlers touch views.
        integralService.loadIntegralList(type, row, pageNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<IntegralList>>() {
                    @Override
                    public void accept(Result<IntegralList> integralListResult) throws Exception {
                        dismissProgressDialog();
                        // A non-zero code or null data leaves the list unchanged; like a failure,
                        // it ends the footer's load and steps the page back for the next try.
                        if (integralListResult.code == 0 && integralListResult.data != null) {
                            IntegralList list = integralListResult.data;
                            // Rows are appended; every page-1 caller clears the adapter before
                            // requesting.
                            integralAdapter.addAll(list.getList());
                            // hasNextPage picks between a normal load-more finish and the
                            // no-more-data state.
                            if (list.isHasNextPage()) {
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (pageNum > 1) pageNum--;
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();
                        // For example, a failed request for page 4 leaves pageNum at 3 so the next
                        // load-more asks for 4 again; page 1 stays 1.
                        if (pageNum > 1) pageNum--;
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadSummary() {
        // Runs two requests in sequence: the balance first, then flatMap starts the hot-item
        // request whatever the first result was.
        integralService.loadIntegralMy()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Result<String>>() {
                    @Override
                    public void accept(Result<String> summaryResult) throws Exception {
                        if (summaryResult.code == 0 && summaryResult.data != null) {
                            // The balance arrives as text ready to show.
                            integralText.setText(summaryResult.data);
                        }
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Result<String>>>() {
            // a failed summary request still goes on to load the hot item
            @Override
            public ObservableSource<? extends Result<String>> apply(Throwable throwable) throws Exception {
                // An empty Result is emitted so the chain reaches flatMap, which does not read it.
                Result<String> result = new Result<>();
                return Observable.just(result);
            }
        }).flatMap(new Function<Result<String>, ObservableSource<? extends Result<List<Tintegralusehot>>>>() {

            @Override
            public ObservableSource<? extends Result<List<Tintegralusehot>>> apply(Result<String> objectResult) throws Exception {
                return integralService.loadTintegralUseHot();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<List<Tintegralusehot>>>() {

                    @Override
                    public void accept(Result<List<Tintegralusehot>> hotResult) throws Exception {
                        if (hotResult.code == 0 && !ListUtil.isEmpty(hotResult.data)) {
                            // Only the first hot item is shown, as the tip title and icon.
                            Tintegralusehot integralUseHot = hotResult.data.get(0);
                            tipTitle.setText(integralUseHot.title);
                            ImageLoader.loadActivityImage(MyIntegralActivity.this, CommonConfig.ossBucketUrl + integralUseHot.img, tipIcon);
                        }
                        // The refresh indicator ends here, after the second request, so a
                        // pull-to-refresh covers both calls.
                        refreshLayout.finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the hot-item request only end the refresh, and the tip stays unchanged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen resets paging and reloads balance, tip and page 1 of the
        // current tab; this is also the first load, since afterViews starts no request.
        pageNum = 1;
        if (integralAdapter != null) {
            integralAdapter.clear();
        }
        loadSummary();
        loadIntegralList();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sizes each tab to its label width with margin pixels on both sides, posted so the tabs exist
     * first. It takes the TabLayout's first child as the tab strip and reads each tab's private
     * "textView" field by reflection; if that lookup fails the exception is printed and that tab
     * and later ones keep their default size.
     */
    public static void setTabMargins(final TabLayout tabLayout, final int margin) {
        //在传入TabLayout后，用post包裹代码块
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // Padding is cleared so the tab width equals the text width.
                        tabView.setPadding(0, 0, 0, 0);
                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // Before layout the width is 0, so measure(0, 0), both specs UNSPECIFIED,
                        // gives the text's natural width instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
