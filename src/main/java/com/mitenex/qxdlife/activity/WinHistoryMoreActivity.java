/*
 * Shows a paged list of PointActivity entries for one roundItemId. afterViews reads roundItemId
 * from the intent and asks the presenter for page 1, and the presenter reports back through the
 * PointActivityView callbacks. Each page that reaches showPointActivity is appended to dataList
 * and displayed. Scrolling to the end requests pageNum + 1 until the page count in the response
 * marks the last page. Loading state, errors and the presenter's disposables are passed on to the
 * base activity.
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
import com.mitenex.qxdlife.adapter.WinHistoryAdapter;
import com.mitenex.qxdlife.model.PointActivity;
import com.mitenex.qxdlife.order.PointActivityContract;
import com.mitenex.qxdlife.order.PointActivityPresenterImpl;
import com.mitenex.qxdlife.util.DisplayUtil;
import com.mitenex.qxdlife.widget.ThrottleClickListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/winhis")
public class WinHistoryMoreActivity extends DelayLoadActivity implements PointActivityContract.PointActivityView {

	@BindView(R.id.recycler) SuperRecyclerView recycler;
	@BindView(R.id.iv_back)ImageView iv_back;
	@BindView(R.id.tv_header_title)TextView tv_header_title;

	WinHistoryAdapter adapter;
	List<PointActivity.PointActivityBean> dataList = new ArrayList<>();

	PointActivityContract.PointActivityPresenter presenter;

	String roundItemId;

	/**
	 * Page numbers start at 1 and this holds the last page requested; load-more advances it before
	 * sending the request.
	 */
	int pageNum = 1;//当前页码
	/**
	 * Set from the page count of each response; it keeps its previous value when that count is
	 * empty or fails to parse.
	 */
	private boolean isLastPage;

	@Override
	protected void init(){

	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_winhis_more;
	}

	@Override
	protected void afterViews() {
		// inject fills roundItemId before the first request uses it.
		ARouter.getInstance().inject(this);
		presenter = new PointActivityPresenterImpl(this);
		presenter.loadPointActivity(roundItemId,pageNum);
		tv_header_title.setText(mContext.getResources().getString(R.string.win_his));
		iv_back.setOnClickListener(new ThrottleClickListener("返回") {
			@Override
			public void onThrottledClick(View view) {
				finish();
			}
		});
	}

	@Override
	public void showPointActivity(PointActivity pointActivity) {
		recycler.completeLoad();
		dataList.addAll(pointActivity.getList());
		// The list is set up with the first page only; later pages keep its place.
		if (adapter == null) {
			adapter = new WinHistoryAdapter(mContext,dataList);
			recycler.setLayoutManager(new LinearLayoutManager(mContext));
			recycler.setAdapter(adapter);
		} else {
			adapter.setData(dataList);
		}
		// One margin decoration for all pages; each added decoration would add its margins again.
		if (recycler.getRecyclerView().getItemDecorationCount() == 0) recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
				rect.bottom = 0;
				rect.right = DisplayUtil.dipToPx(12);
				rect.left = DisplayUtil.dipToPx(12);
				rect.top = DisplayUtil.dipToPx(12);
			}
		});
		// Load-more advances pageNum before the request. A failed request therefore leaves pageNum
		// on the page that never arrived, and reload asks for that same page again.
		recycler.setOnLoadMoreListener(new SuperRecyclerView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (isLastPage) {
					recycler.showNoMore();
				} else {
					pageNum +=1;
					presenter.loadPointActivity(roundItemId,pageNum);
				}
			}
		});
		recycler.setOnReloadListener(new SuperRecyclerView.OnReloadListener() {
			@Override
			public void onReload(View view) {
				presenter.loadPointActivity(roundItemId,pageNum);
			}
		});
		// pages is read as the total page count. With pages "3", receiving pageNum 3 sets
		// isLastPage, while pageNum 2 leaves it false.
		String pages = pointActivity.getPages();
		if (!TextUtils.isEmpty(pages))try {
			int pageNume = Integer.parseInt(pages);
			isLastPage = pageNume <= pageNum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (adapter.isEmpty()) {
			recycler.showEmpty(0,"暂无数据");
		}
	}

	@Override
	public void showData(PointActivityContract.PointActivityPresenter presenter) {
		// The presenter can hand itself over here, replacing the one created in afterViews. The
		// argument passes through Preconditions.checkNotNull first.
		this.presenter = Preconditions.checkNotNull(presenter);
	}

	@Override
	public void addSubscription(Disposable... subscription) {
		addDisposable(subscription);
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
	public void onError(String err) {
		ToastUtils.showToast(err);
	}

}
