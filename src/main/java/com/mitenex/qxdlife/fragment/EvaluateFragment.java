/*
 * Shows a product's evaluations in pages through an EvaluationListContract presenter. newInstance
 * stores the product id and name as arguments. afterViews creates the presenter and asks for page
 * 1 when those arguments exist. Each answer in showEvaluationList builds the adapter or passes it
 * new data, sets up the list once after the first non-empty answer, works out whether more pages
 * remain, and sets the load-more and reload handlers. onError steps pageNum back so a failed
 * load-more asks for the same page again.
 */
package com.mitenex.qxdlife.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.juao.qxdpro.R;
import com.mitenex.common.fragment.BaseCacheFragment;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.adapter.EvaluateAdapter;
import com.mitenex.qxdlife.order.EvaluationListContract;
import com.mitenex.qxdlife.order.EvaluationListPresenterImpl;
import com.mitenex.qxdlife.util.DisplayUtil;
import com.mitenex.qxdlife.model.EvaluateBean;

import io.reactivex.disposables.Disposable;

public class EvaluateFragment extends BaseCacheFragment implements EvaluationListContract.EvaluationListView {
    @BindView(R.id.recycler_evaluate)
    public SuperRecyclerView recycler_evaluate;
    private EvaluationListContract.EvaluationListPresenter presenter;
    EvaluateAdapter adapter;
    private String itemId;
    private int pageNum = 1;
    private boolean hasNoMorePages;
    private String productName;
    /**
     * True once the layout manager, spacing and adapter are attached to the list, so a later
     * answer does not add them twice.
     */
    private boolean listSetUp;

    @Override
    public void showData(EvaluationListContract.EvaluationListPresenter data) {
        setPresenter((EvaluationListContract.EvaluationListPresenter) data);
    }
    public static EvaluateFragment newInstance(String productId, String productName, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("itemId", productId);
        bundle.putString("productName", productName);
        bundle.putString("tag", tag);
        EvaluateFragment fragment = new EvaluateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void afterViews() {
        presenter = new EvaluationListPresenterImpl(this);
        // Reset on each afterViews, so the views bound this time get their set-up.
        listSetUp = false;
        Bundle bundle = getArguments();
        // With no arguments nothing is loaded and the list stays blank.
        if (bundle != null) {
            itemId = bundle.getString("itemId");
            bundle.getString("tag");
            productName = bundle.getString("productName");
            presenter.loadEvaluationList(itemId, pageNum);
        }
    }

    @Override
    public void showEvaluationList(EvaluateBean evaluateList) {
         if (adapter == null) {
             adapter = new EvaluateAdapter(mContext, evaluateList.getList(), productName);
         } else {
             // Later answers, including load-more pages, hand only the latest page's list to
             // setData.
             adapter.setData(evaluateList.getList());
         }
        // An empty answer shows the empty view and returns before any handler is set.
        if (adapter.isEmpty()) {
            recycler_evaluate.showEmpty(0, "暂无数据");
        } else {
            if (!listSetUp) {
            recycler_evaluate.setLayoutManager(new LinearLayoutManager(mContext));
            recycler_evaluate.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.bottom = 0;
                    outRect.right = 0;
                    outRect.left = 0;
                    // Puts a 12dp gap, turned into pixels, above each evaluation and no space on
                    // its other sides.
                    outRect.top = DisplayUtil.dipToPx(12);
                }
            });
            recycler_evaluate.setAdapter(adapter);
                listSetUp = true;
            }

            String pages = evaluateList.getPages();
            if (!TextUtils.isEmpty(pages)) {
                try {
                    int max = Integer.parseInt(pages);
                    // For example, pages "4" with pageNum 4 gives true; a blank or non-numeric
                    // value keeps the previous flag.
                    hasNoMorePages = max <= pageNum? true : false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The handlers are set again on every non-empty answer and replace the earlier ones;
            // they read pageNum and hasNoMorePages when called.
            recycler_evaluate.setOnLoadMoreListener(new SuperRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (hasNoMorePages) {
                        recycler_evaluate.showNoMore();
                        return;
                    }
                    pageNum++;
                    // 加载更多
                    presenter.loadEvaluationList(itemId, pageNum);
                }
            });
            recycler_evaluate.setOnReloadListener(new SuperRecyclerView.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // 重新加载
                    presenter.loadEvaluationList(itemId, pageNum);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_evaluate;
    }

    public void setPresenter(EvaluationListContract.EvaluationListPresenter presenter) {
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
    public void onError(String errorInfo) {
        ToastUtils.showToast(errorInfo);
        // Undoes the increment from a failed load-more; page 1 is never stepped below.
        if (pageNum > 1) {
            pageNum--;
        }
    }
}
