/*
 * Shows the paged bid records for one auction round. afterViews injects roundItemId, creates the
 * presenter and requests page 1. Each page the presenter delivers goes to showBidderRecords. That
 * method appends the page to auctionHistoryList, builds the list view on the first response and
 * updates isLastPage from the response's page total. Scrolling to the end requests the next page
 * until the last page is known.
 */
package com.mitenex.qxdlife.activity;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.juao.qxdpro.R;
import com.mitenex.common.activity.DelayLoadActivity;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.adapter.AuctionAdapter;
import com.mitenex.qxdlife.order.BidderRecordContract;
import com.mitenex.qxdlife.order.BidderRecordPresenterImpl;
import com.mitenex.qxdlife.model.AuctionHistoryBean;
import com.mitenex.qxdlife.model.BidderRecordBean;
import com.mitenex.qxdlife.util.DisplayUtil;
import com.mitenex.qxdlife.widget.ThrottleClickListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/bidderMore")
public class BidderMoreActivity extends DelayLoadActivity implements BidderRecordContract.BidderRecordView {
    @BindView(R.id.recycler)
    SuperRecyclerView recycler;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_header_title)
    TextView tv_header_title;

    String roundItemId;

    /**
     * Created in afterViews; bindPresenter can replace it after a not-null check.
     */
    BidderRecordContract.BidderRecordPresenter presenter;
    AuctionAdapter adapter;
    /**
     * Accumulates every page received; the adapter is given this same list, and nothing here
     * clears it.
     */
    List<AuctionHistoryBean> auctionHistoryList = new ArrayList<>();

    /**
     * Page number of the latest request, starting at 1; it is raised before each load-more request
     * and compared with the page total.
     */
    int pageNum = 1;

    /**
     * Stays false until a response's page total is at most pageNum.
     */
    private boolean isLastPage;
    @Override
    public void showData(BidderRecordContract.BidderRecordPresenter o) {
        bindPresenter((BidderRecordContract.BidderRecordPresenter) o);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_bidder_more;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void afterViews() {
        // Injection runs first so that roundItemId is set before the page 1 request.
        ARouter.getInstance().inject(this);
        presenter = new BidderRecordPresenterImpl(this);

        presenter.loadBidderRecords(roundItemId, pageNum);  // 竞拍记录更多
        tv_header_title.setText(mContext.getResources().getString(R.string.auction_record));
        iv_back.setOnClickListener(new ThrottleClickListener("返回") {
            @Override
            public void onThrottledClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showBidderRecords(BidderRecordBean bean) { // 竞拍的具体详情信息
        // Ends the load-more state before the new rows are added.
        recycler.finishLoad();
        auctionHistoryList.addAll(bean.getList());
        // The first response sets up the list view and its load-more listener; later responses
        // hand the same grown list back to the adapter.
        if (adapter == null) {
            adapter = new AuctionAdapter(mContext, auctionHistoryList);
            recycler.setLayoutManager(new LinearLayoutManager(mContext));
            recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.bottom = 0;
                    outRect.right = 0;
                    outRect.left = 0;
                    // Each row gets 12 dp of top spacing and no other offset.
                    outRect.top = DisplayUtil.dipToPx(12);
                }
            });
            recycler.setHasFixedSize(true);
            recycler.setAdapter(adapter);
            recycler.setOnLoadMoreListener(new SuperRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Once the last page is known, reaching the end only shows the no-more state
                    // and sends no request.
                    if (isLastPage) {
                        recycler.showNoMore();
                        return;
                    }
                    pageNum++;
                    presenter.loadBidderRecords(roundItemId, pageNum);
                }
            });
        } else {
            adapter.setData(auctionHistoryList);
        }
        // The page total is read from each response. For example, pages "3" with pageNum 1
        // leaves more to load, while "3" with pageNum 3 marks that page as the last. A missing or
        // non-numeric value leaves isLastPage as it was.
        String pages = bean.getPages();
        if (!TextUtils.isEmpty(pages)) {
            try {
                isLastPage = Integer.parseInt(pages) > pageNum ? false : true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Checked after each response, so an empty first page shows the empty-state message.
        if (adapter.isEmpty()) {
            recycler.showEmpty(0, "暂无数据");
        }
    }


    public void bindPresenter(BidderRecordContract.BidderRecordPresenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }


    @Override
    public void addSubscription(Disposable... disposables) {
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
    }
}
