/*
 * Shows the bought items for one status in a two-column staggered grid, loaded page by page
 * through a MyListPresenter. newInstance stores the status in the arguments; afterViews reads it,
 * requests page 1, and receives the answer through showMyList or onError. Each page is appended to
 * orders; the adapter, spacing and paging listeners are made on the first response only, and
 * isLastPage is recomputed from the page count. Pull-to-refresh empties the list and restarts at
 * page 1, and load-more advances currentPage until the last page.
 */
package com.mitenex.qxdlife.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.juao.qxdpro.R;
import com.mitenex.common.fragment.BaseCacheFragment;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.adapter.MyBuyingAdapter;
import com.mitenex.qxdlife.order.MyListContract;
import com.mitenex.qxdlife.order.MyListPresenter;
import com.mitenex.qxdlife.util.DisplayUtil;
import com.mitenex.qxdlife.model.MyListData;
import com.mitenex.qxdlife.model.MyListItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MineBuyingChildFragment extends BaseCacheFragment implements MyListContract.MyListView {

  private String status;
  @BindView(R.id.recycler_orders)
  SuperRecyclerView mRecyclerOrders;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mSmartRefreshLayout;

  private MyBuyingAdapter adapter;

  private MyListContract.MyListPresenter presenter;
  /**
   * Number of the page last requested, starting at 1; load-more raises it, refresh resets it to 1,
   * and onError may lower it.
   */
  private int currentPage = 1;
  /**
   * Stays false until a response with a numeric page count shows that currentPage has reached it.
   */
  private boolean isLastPage;
  /**
   * Holds every item loaded since the last refresh; the adapter is given this same list.
   */
  private List<MyListItem> orders = new ArrayList<>();

  public static MineBuyingChildFragment newInstance(String status, String tag) {
    final Bundle args = new Bundle();
    args.putString("status", status);
    args.putString("tag", tag);
    final MineBuyingChildFragment fragment = new MineBuyingChildFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void afterViews() {
    presenter = new MyListPresenter(this);
    Bundle arguments = getArguments();
    // Without arguments, status stays null and nothing loads until the user pulls to refresh.
    if (arguments != null) {
      status = arguments.getString("status");
      loadOrders(currentPage);
    }
    mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        // Old rows are removed at once, before the new request, rather than waiting for the
        // response.
        orders.clear();
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
        currentPage = 1;
        loadOrders(currentPage);
      }
    });
  }

  @Override public void showMyList(MyListData myListData) {
    mSmartRefreshLayout.finishRefresh();

    showOrders(myListData);
  }

  private void loadOrders(int pageNo) {
    presenter.loadMyList(status, pageNo);
  }

  private void showOrders(final MyListData myListData) {
    mRecyclerOrders.showRecycler();
    // Appends rather than replaces, so each load-more page extends the list.
    orders.addAll(myListData.getList());
    if (adapter == null) {
      StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
          StaggeredGridLayoutManager.VERTICAL);
      mRecyclerOrders.setLayoutManager(layoutManager);
      mRecyclerOrders.setItemAnimator(new DefaultItemAnimator());
      mRecyclerOrders.setHasFixedSize(true);
      adapter = new MyBuyingAdapter(mContext, orders);
      mRecyclerOrders.addItemDecoration(new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view,
            RecyclerView parent, RecyclerView.State state) {
          // itemCount is the index of the last item. With 5 items it is 4, so only position 4 gets
          // the 12 dp bottom gap, while positions 0 and 1, the top row of the two columns, get 6
          // dp on top.
          int itemCount = state.getItemCount() - 1;
          int position = parent.getChildLayoutPosition(view);
          outRect.bottom = position == itemCount ?
              DisplayUtil.dipToPx(12) : 0;
          outRect.right = 0;
          outRect.left = 0;
          outRect.top = position == 0 || position == 1 ?
              DisplayUtil.dipToPx(6) : 0;
        }
      });
      mRecyclerOrders.setAdapter(adapter);
      mRecyclerOrders.setOnLoadMoreListener(new SuperRecyclerView.OnLoadMoreListener() {
        @Override public void onLoadMore() {
          // currentPage is advanced before the request; onError steps it back, so a failed page is
          // requested again rather than skipped.
          if (isLastPage) {
            mRecyclerOrders.showNoMore();
            return;
          }
          currentPage += 1;
          loadOrders(currentPage);
        }
      });

      mRecyclerOrders.setOnReloadListener(new SuperRecyclerView.OnReloadListener() {
        @Override public void onReload(View view) {
          loadOrders(currentPage);
        }
      });
    } else {
      adapter.setData(orders);
    }
    // An empty adapter after appending means no page so far returned any item, so the empty view
    // is shown and isLastPage is left unchanged.
    if (adapter.isEmpty()) {
      mRecyclerOrders.showEmpty(0, "暂无数据");
    } else {
      String pages = myListData.getPages();
      if (!TextUtils.isEmpty(pages)) {
        try {
          int aInt = Integer.parseInt(pages);
          // With pages "3", page 2 gives 3 > 2 and more remain, while page 3 marks the last page.
          // A non-numeric value is only logged and leaves isLastPage as it was.
          isLastPage = aInt > currentPage ? false : true;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override public void onError(String msg) {
    ToastUtils.showToast(msg);
    mSmartRefreshLayout.finishRefresh(false);
    // A failure before any response leaves the view unchanged, since the adapter and its reload
    // listener do not exist yet.
    if (adapter == null) return;
    if (adapter.isEmpty()) {
      // The error view's reload listener requests currentPage again.
      mRecyclerOrders.showError();
    } else {
      currentPage -= 1;
      mRecyclerOrders.showRecycler();
    }
  }

  @Override public void showData(MyListContract.MyListPresenter presenter) {
    this.presenter = Preconditions.checkNotNull(presenter);
  }

  @Override public void addSubscription(Disposable... disposables) {
    addDisposable(disposables);
  }

  @Override public void showLoading() {
    showProgressDialog();
  }

  @Override public void hideLoading() {
    dismissProgressDialog();
  }

  @Override public int getLayoutId() {
    return R.layout.fm_order_child;
  }
}
