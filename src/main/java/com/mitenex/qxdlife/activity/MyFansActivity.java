/*
 * Shows a paged list of fans with avatar, name, phone, order count and sales amount, loaded
 * through a FansContract presenter. With no "fan_id" extra it is the top-level list, and tapping a
 * row calls NavigationHelper.openMyFans with that row's id; with one, the title changes and rows
 * don't navigate. Pull-to-refresh resets pageNum to 1 and sets isRefreshing so results replace the
 * list, while load-more increments pageNum and appends. The presenter reads getType, getPageNum
 * and getPageSize, then reports back through showFans or onError, which use pageNum and
 * isRefreshing to close the right indicator.
 */
package com.mitenex.qxdlife.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.juao.qxdpro.R;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.DensityUtil2;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.model.MyFans;
import com.mitenex.qxdlife.fans.FansContract;
import com.mitenex.qxdlife.fans.FansPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.disposables.Disposable;

import java.util.List;

@Route(path = "/app/myfans", extras = 1)
public class MyFansActivity extends BaseActivity implements FansContract.View {

    @BindView(R.id.mAppBar)
    AppBar mAppBar;
    @BindView(R.id.mSuperRecyclerView)
    SuperRecyclerView mSuperRecyclerView;

    // Filled from the "fan_id" extra by MyFansActivity$$ARouter$$Autowired
    String fanId;

    private ItemAdapter<MyFans.ListBean> adapter;
    private RefreshLayout refreshLayout;
    /**
     * 1-based page index read by the presenter through getPageNum; load-more raises it before the
     * request and onError steps it back.
     */
    private int pageNum = 1;
    private FansContract.Presenter presenter;

    // true when the next result replaces the current list instead of being appended
    private boolean isRefreshing = true;

    @Override
    protected void afterViews() {
        // Runs the injector first so fanId is set before the title check below and before any list
        // request.
        ARouter.getInstance().inject(this);
        setAppBar(mAppBar);
        // A non-empty fanId means this screen lists the fans of one fan, so the title changes.
        if (!TextUtils.isEmpty(fanId)) {
            mAppBar.setTitle("粉丝圈");
        }
        refreshLayout = findViewById(R.id.refreshLayout);

        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAdapter<MyFans.ListBean>(this, R.layout.item_fans) {
            @Override
            protected void convert(RecyclerViewHolder2 holder, MyFans.ListBean data, int position) {
                ImageView img = holder.getImage(R.id.iv_fans_head);
                // The avatar URL is the OSS bucket prefix plus the relative head image path,
                // rounded at 8dp converted to pixels.
                ImageLoader.loadCroppedRoundedImage(MyFansActivity.this,
                        CommonConfig.ossBucketUrl + data.getHeadImg(), DensityUtil2.dpToPx(MyFansActivity.this, 8f),img);
                holder.getText(R.id.tv_fans_name).setText(data.getNickName());
                holder.getText(R.id.tv_fans_mobile).setText(data.getMobile());
                holder.getText(R.id.tv_order_num).setText(data.getSaleQty()+"单");
                holder.getText(R.id.tv_money).setText(data.getSaleQuota()+"元");
            }
        };
        mSuperRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            // Taps that come too soon after the previous one are ignored.
            if (ScreenUtils.isRapidClick()) return;
            // fans of a fan are opened only from the top-level list
            if (TextUtils.isEmpty(fanId)) {
                NavigationHelper.openMyFans(adapter.getItem(position).getId());
            }
        });
        // The list's own refresh is off; refresh and load-more come from refreshLayout instead.
        mSuperRecyclerView.setRefreshEnabled(false);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Set before the request so showFans appends the page instead of replacing the
                // list.
                isRefreshing = false;
                pageNum++;
                // getType returns fanId, which is null on the top-level list, while the first
                // request sends an empty string.
                presenter.loadFans(getType());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefreshing = true;
                pageNum = 1;
                presenter.loadFans(getType());
            }
        });

        // the presenter registers itself through showData
        new FansPresenter(this);
        // Must stay after the constructor call above, because presenter is assigned only through
        // showData. The first request passes "" as the type.
        presenter.loadFans("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_fans;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to UMShareAPI, which needs them to finish share flows started
        // from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showFans(boolean isNoMore, List<MyFans.ListBean> data) {
        hideLoading();
        // pageNum decides which indicator to stop: page 1 ends the refresh, later pages end the
        // load-more footer.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // isNoMore ends further load-more on any page, including page 1.
        if (isNoMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (ListUtil.isEmpty(data)) {
            // On a refresh or with nothing loaded yet the empty view shows; an empty page 3 with
            // rows already on screen only marks the end of data below.
            if (isRefreshing || adapter.isEmpty()) mSuperRecyclerView.showEmpty();
            if (pageNum != 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            mSuperRecyclerView.showRecycler();
        }
        // Old rows go before the new page is added, so a refresh replaces rather than appends.
        if (isRefreshing) adapter.clear();
        adapter.addAll(data);
        // When nothing is left to show, showEmptyState puts a text message into the empty view.
        if (adapter.isEmpty()) showEmptyState();
    }

    private void showEmptyState() {
        if (isRefreshing) adapter.clear();
        if (adapter.isEmpty()) mSuperRecyclerView.showEmptyMessage(0, "暂无数据");
    }

    @Override
    public String getType() {
        // Later requests send this fan id as the type, null when no extra was given.
        return fanId;
    }

    @Override
    public int getPageSize() {
        // Fixed page size of 10 rows per request.
        return 10;
    }

    @Override
    public int getPageNum() {
        return pageNum;
    }

    @Override
    public void showData(FansContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void addSubscription(Disposable... disposable) {
        // Disposables from the presenter's requests are handed to the base activity through
        // addDisposable.
        addDisposable(disposable);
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
    public void onError(String errMsg) {
        hideLoading();
        // The refresh indicator is stopped on every error, including load-more failures.
        refreshLayout.finishRefresh();
        // A failed load-more undoes its pageNum++ so the next attempt asks for the same page; e.g.
        // failing on page 3 sets it back to 2, and the next load-more requests 3 again.
        if (!isRefreshing && pageNum > 1) pageNum--;
        // finishLoadMore(false) closes the footer as a failed load.
        if (!isRefreshing) refreshLayout.finishLoadMore(false);
        // A failed refresh empties the list, and the error view appears only when no rows remain.
        if (isRefreshing) adapter.clear();
        if (adapter.isEmpty()) mSuperRecyclerView.showError();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
