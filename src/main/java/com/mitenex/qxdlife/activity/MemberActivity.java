/*
 * Shows the membership centre: a ViewPager of membership plans whose selected page decides the
 * benefit rows listed below it, plus the user's points text and up to three points-activity
 * entries. afterViews binds the views, wires the click handlers and the page listener, then starts
 * loadMemberData, which runs three requests one after another: the plan list, then the points,
 * then the activity entries. The list field holds the plans. The first request fills it, and both
 * the pager adapter and showMemberBenefits read from it. The progress dialog opened at the start
 * of the chain is closed by the success consumer or the error consumer at its end.
 */
package com.mitenex.qxdlife.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.juao.qxdpro.R;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.util.DensityUtil2;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.widget.banner.BannerAdapter;
import com.mitenex.qxdlife.api.MemberIntegralApi;
import com.mitenex.qxdlife.model.IntegralFairyland;
import com.mitenex.qxdlife.model.MemberModel;
import com.mitenex.qxdlife.widget.MemberItemView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心
 */
@Route(path = "/app/member", extras = 1)
public class MemberActivity extends BaseActivity {
    /**
     * Retrofit proxy for MemberIntegralApi. It is created in afterViews before loadMemberData
     * runs, and every request in the chain goes through it.
     */
    private MemberIntegralApi memberRepository;
    private BannerAdapter<MemberModel> bannerAdapter;
    private ViewPager viewPager;
    /**
     * Three slots for points-activity entries, numbered 1 to 3 to match indexes 0 to 2 of the list
     * from loadIntegralFairyland; the icon, title and subtitle fields below use the same
     * numbering.
     */
    private LinearLayout integralLayout1, integralLayout2, integralLayout3;
    private AppCompatImageView integralIcon1, integralIcon2, integralIcon3;
    private AppCompatTextView integralTitle1, integralTitle2, integralTitle3;
    private AppCompatTextView integralSubtitle1, integralSubtitle2, integralSubtitle3;
    private AppCompatTextView buyButton;
    private LinearLayout buyVipLayout;
    private AppCompatTextView myIntegralText;
    private LinearLayout memberContainer;
    private HorizontalScrollView benefitScroll;
    /**
     * Plans from the last successful loadMemberList response. It is cleared and refilled rather
     * than replaced, and it is the list passed to bannerAdapter.setDatas, so pages and benefit
     * rows are drawn from the same plans.
     */
    private List<MemberModel> list = new ArrayList<>();

    @Override
    protected void afterViews() {
        StatusBarUtil.setLightStatusBarMode(this, true);

        memberRepository = RetrofitClient.getInstance().create(MemberIntegralApi.class);
        buyButton = findViewById(R.id.bt_buy);
        // This id comes from com.daldario.R. If it is absent from activity_member, benefitScroll
        // is null and showMemberBenefits throws.
        benefitScroll = findViewById(com.daldario.R.id.scrollView);
        myIntegralText = findViewById(R.id.tv_my_integral);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls BaseActivity's onBackPressed directly, going past this class's own
                // override, which also only delegates to super.
                MemberActivity.super.onBackPressed();
            }
        });

        viewPager = findViewById(R.id.view_pager);
        buyVipLayout = findViewById(R.id.ll_buyvip);
        memberContainer = findViewById(R.id.ll_all_member);

        buyVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is dropped whenever ScreenUtils.isRapidClick returns true; every other
                // click handler in this file except the page buy button uses the same check.
                if (ScreenUtils.isRapidClick()) {
                    return;
                }
                start(VipBuyActivity.class);
            }
        });

        findViewById(R.id.tv_my_integral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenUtils.isRapidClick()) {
                    return;
                }
                NavigationHelper.navigateRoute("/app/pointCenter");
            }
        });

        findViewById(R.id.rl_goumai_jilu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenUtils.isRapidClick()) {
                    return;
                }
                NavigationHelper.navigateRoute("/app/viporder");
            }
        });

        integralLayout1 = findViewById(R.id.ll_integral1);
        integralIcon1 = findViewById(R.id.iv_icon_integral1);
        integralTitle1 = findViewById(R.id.tv_integral1);
        integralSubtitle1 = findViewById(R.id.tv_small_integral1);

        integralLayout2 = findViewById(R.id.ll_integral2);
        integralIcon2 = findViewById(R.id.iv_icon_integral2);
        integralTitle2 = findViewById(R.id.tv_integral2);
        integralSubtitle2 = findViewById(R.id.tv_small_integral2);

        integralLayout3 = findViewById(R.id.ll_integral3);
        integralIcon3 = findViewById(R.id.iv_icon_integral3);
        integralTitle3 = findViewById(R.id.tv_integral3);
        integralSubtitle3 = findViewById(R.id.tv_small_integral3);

        // The adapter is built here but is attached to viewPager only after the plan list arrives
        // in loadMemberData.
        bannerAdapter = new BannerAdapter<>(MemberBannerHolder::new);
        // Each page change rebuilds the benefit rows for the newly selected plan; the scroll
        // callbacks are not needed.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showMemberBenefits(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int value) {
            }
        });
        // loadMemberData starts only after every view field and listener is assigned, because its
        // callbacks write to those fields.
        loadMemberData();
        initPlaceholder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

    private void initPlaceholder() {
    }

    /**
     * Rebuilds memberContainer from the benefits of the plan at position. Old rows are removed and
     * the scroll view reset to its start first, so no row from the previously selected plan
     * remains. A position at or past list.size(), such as 0 while the list is still empty, leaves
     * the container empty. Example: with three plans, selecting page 2 adds one MemberItemView for
     * each entry of list.get(2).memberBenefit.
     */
    private void showMemberBenefits(int position) {
        memberContainer.removeAllViews();
        benefitScroll.scrollTo(0, 0);
        if (list.size()> position){
            for (MemberModel.MemberBenefit benefit : list.get(position).memberBenefit){
                MemberItemView memberItemView = new MemberItemView(this,
                        28);
                View viewMember = memberItemView.findViewById(R.id.iv_icon_member);
                AppCompatTextView textViewTitle = memberItemView.findViewById(R.id.tv_title_member);
                textViewTitle.setText(benefit.title);
                // The icon URL is CommonConfig.ossBucketUrl with benefit.icon appended; the view
                // with id iv_icon_member is cast to AppCompatImageView.
                ImageLoader.loadActivityImage(this, CommonConfig.ossBucketUrl + benefit.icon,(AppCompatImageView) viewMember);
                memberContainer.addView(memberItemView);
            }
        }
    }
    /**
     * The order is fixed: plans, then points, then activity entries. Each flatMap ignores the
     * value it receives and starts the next call, so a later request is still sent after an
     * earlier one failed. Each onErrorResumeNext turns an error from above it into one empty
     * Result, so failures in the plans or points steps never reach the error consumer; only errors
     * from loadIntegralFairyland or the final consumer do. Each observeOn moves the callback after
     * it to the main thread, because those callbacks touch views.
     */
    @SuppressLint("CheckResult")
    private void loadMemberData() {
        showProgressDialog();
        addDisposable(memberRepository.loadMemberList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Result<List<MemberModel>>>) result -> {
                    // A non-zero code or null data leaves the previous plans and the pager as they
                    // were.
                    if (result.code == 0 && result.data != null) {
                        list.clear();
                        list.addAll(result.data);
                        bannerAdapter.setCanLoop(false);
                        bannerAdapter.setDatas(list);
                        // The page margin is 20 dp, converted to pixels for the current display.
                        viewPager.setPageMargin(DensityUtil2.dpToPx(this, 20.0F));
                        viewPager.setAdapter(bannerAdapter);
                        // Called directly because ViewPager does not report onPageSelected for the
                        // first page shown after setAdapter.
                        showMemberBenefits(0);
                    }
                }).onErrorResumeNext(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return errorFallback((Throwable) o);
                    }

                    public ObservableSource<? extends Result<List<MemberModel>>> errorFallback(Throwable throwable) throws Exception {
                        // Emits a single empty Result so the flatMap below still runs and the
                        // points request is made.
                        return Observable.just(new Result<>());
                    }
                }).flatMap((Function<Result<List<MemberModel>>, ObservableSource<Result<String>>>) result -> {
                    // The plan result is not used here; only its arrival triggers loadIntegralMy.
                    return memberRepository.loadIntegralMy();
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Result<String>>) result -> {
                    // The text changes only for code 0 and non-empty data; for example, data "120"
                    // shows "我的积分: 120".
                    if (result.code == 0 && !TextUtils.isEmpty(result.data)) {
                        myIntegralText.setText("我的积分: " + result.data);
                    }
                }).onErrorResumeNext(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return errorFallback((Throwable) o);
                    }

                    public ObservableSource<? extends Result<String>> errorFallback(Throwable throwable) throws Exception {
                        return Observable.just(new Result<>());
                    }
                }).flatMap((Function<Result<String>, ObservableSource<Result<List<IntegralFairyland>>>>) result -> {
                    return memberRepository.loadIntegralFairyland();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Result<List<IntegralFairyland>>>) result -> {
                    // The dialog is closed before the result is checked, so it closes on any
                    // response that reaches here, including one with a non-zero code.
                    dismissProgressDialog();
                    if (result.code == 0 && !ListUtil.isEmpty(result.data)) {
                        List<IntegralFairyland> fairylands = result.data;
                        // Listeners are set on all three slots whatever the count. Each one checks
                        // the captured list's size when clicked, so tapping a slot that has no
                        // entry does nothing.
                        integralLayout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ScreenUtils.isRapidClick()) {
                                    return;
                                }
                                if (fairylands.size() > 0)
                                    NavigationHelper.openUriSafely(fairylands.get(0).getPath());
                            }
                        });
                        integralLayout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ScreenUtils.isRapidClick()) {
                                    return;
                                }
                                if (fairylands.size() > 1)
                                    NavigationHelper.openUriSafely(fairylands.get(1).getPath());
                            }
                        });
                        integralLayout3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ScreenUtils.isRapidClick()) {
                                    return;
                                }
                                if (fairylands.size() > 2)
                                    NavigationHelper.openUriSafely(fairylands.get(2).getPath());
                            }
                        });
                        // Only slots that have an entry are set VISIBLE, and with more than three
                        // entries only the first three are shown. Slots without an entry keep the
                        // visibility they already had. For example, two entries fill slots 1 and 2
                        // and leave slot 3 unchanged.
                        if (fairylands.size() > 2) {
                            integralLayout1.setVisibility(View.VISIBLE);
                            integralLayout2.setVisibility(View.VISIBLE);
                            integralLayout3.setVisibility(View.VISIBLE);
                            IntegralFairyland fairyland1 = fairylands.get(0);
                            IntegralFairyland fairyland2 = fairylands.get(1);
                            IntegralFairyland fairyland3 = fairylands.get(2);

                            ImageLoader.loadActivityImage(this, CommonConfig.ossBucketUrl + fairyland1.getHeadImg(), integralIcon1);
                            integralTitle1.setText(fairyland1.getTitle());
                            integralSubtitle1.setText(fairyland1.getSmallTitle());
                            ImageLoader.loadActivityImage(this, CommonConfig.ossBucketUrl + fairyland2.getHeadImg(), integralIcon2);
                            integralTitle2.setText(fairyland2.getTitle());
                            integralSubtitle2.setText(fairyland2.getSmallTitle());
                            ImageLoader.loadActivityImage(this, CommonConfig.ossBucketUrl + fairyland3.getHeadImg(), integralIcon3);
                            integralTitle3.setText(fairyland3.getTitle());
                            integralSubtitle3.setText(fairyland3.getSmallTitle());
                        } else if (fairylands.size() == 2) {
                            integralLayout1.setVisibility(View.VISIBLE);
                            integralLayout2.setVisibility(View.VISIBLE);
                            IntegralFairyland fairyland1 = fairylands.get(0);
                            IntegralFairyland fairyland2 = fairylands.get(1);

                            ImageLoader.loadActivityImage(this, CommonConfig.ossBucketUrl + fairyland1.getHeadImg(), integralIcon1);
                            integralTitle1.setText(fairyland1.getTitle());
                            integralSubtitle1.setText(fairyland1.getSmallTitle());
                            ImageLoader.loadActivityImage(this, CommonConfig.ossBucketUrl + fairyland2.getHeadImg(), integralIcon2);
                            integralTitle2.setText(fairyland2.getTitle());
                            integralSubtitle2.setText(fairyland2.getSmallTitle());
                        } else if (fairylands.size() == 1) {
                            integralLayout1.setVisibility(View.VISIBLE);
                            IntegralFairyland fairyland1 = fairylands.get(0);

                            ImageLoader.loadActivityImage(this, CommonConfig.ossBucketUrl + fairyland1.getHeadImg(), integralIcon1);
                            integralTitle1.setText(fairyland1.getTitle());
                            integralSubtitle1.setText(fairyland1.getSmallTitle());
                        }
                    }
                }, (Consumer<Throwable>) throwable -> {
                    // The message is logged under tag "data"; String.valueOf turns a null message
                    // into the text "null". The dialog is then closed.
                    Log.d("data", String.valueOf(throwable.getMessage()));
                    dismissProgressDialog();
                }));
    }

    /**
     * Creates and binds the pager pages for BannerAdapter. It is an inner class so that bindMember
     * can pass MemberActivity.this to the image loader.
     */
    public class MemberBannerHolder implements BannerAdapter.BannerViewFactory<MemberModel> {

        @Override
        public void bindView(View itemView, int position, MemberModel data) {
            bindMember(itemView, position, data);
        }

        @Override
        public View createView(Context context) {
            // Each page is inflated from item_guide_vip with no parent view.
            return View.inflate(context, R.layout.item_guide_vip, null);
        }

        /**
         * Fills one page from data.memberItem: the name, the rounded price with its unit, the
         * background image, and a buy button tied to that plan's id.
         */
        public void bindMember(View itemView, int position, MemberModel data) {
            AppCompatTextView tvMemberName = itemView.findViewById(R.id.tv_member_name);
            MemberModel.MemberItem memberItem = data.memberItem;
            tvMemberName.setText(memberItem.name);
            AppCompatTextView tvPrice = itemView.findViewById(R.id.tv_price);
            // price must parse as a float or Float.parseFloat throws. Math.round gives the nearest
            // whole number, so "29.5" with unitStr "月" shows "￥30/月".
            tvPrice.setText("￥" + Math.round(Float.parseFloat(memberItem.price)) + "/" + memberItem.unitStr);
            ImageLoader.loadBackgroundImage(MemberActivity.this, CommonConfig.ossBucketUrl + memberItem.bgImg, (RelativeLayout) itemView.findViewById(R.id.rl_member));
            AppCompatTextView buyVipView = itemView.findViewById(R.id.tv_buyvip);
            buyVipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each binding captures its own memberItem, so the button opens the purchase
                    // route for the plan of the page it sits on.
                    NavigationHelper.navigateBuyVip(memberItem.id);
                }
            });
        }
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
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
