/*
 * Wraps a RecyclerView and a footer TextView in a vertical LinearLayout, and adds an EmptyLayout
 * to the frame last so it draws over both. On top of that it runs a paged load-more cycle. A
 * downward scroll that reaches the end calls loadMore, which sets the loading flag, shows the
 * loading footer and calls the listener. The caller then ends that page with finishLoading (or one
 * of its aliases) so the next page can start, or with showNoMore, which stops further pages until
 * hideNoMoreData clears noMore. showEmpty and showError end any running load before switching the
 * EmptyLayout, and showContent switches it back.
 */
package com.mitenex.common.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitenex.common.AppResources;
import com.mitenex.common.widget.EmptyLayout;

/**
 * A RecyclerView with a load-more footer and an EmptyLayout for the empty and error states.
 * Load more fires when the list is scrolled to its end, until finishLoading() or showNoMore().
 */
public class SuperRecyclerView extends FrameLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnReloadListener {
        void onReload(View view);
    }

    private final RecyclerView recyclerView;
    private final TextView footer;
    private final EmptyLayout emptyLayout;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshEnabled = true;
    /**
     * True from loadMore until finishLoading, showNoMore or hideNoMoreData; while it is set,
     * further end-of-list scrolls start no new page.
     */
    private boolean loading;
    /**
     * Set by showNoMore and cleared only by hideNoMoreData; while it is set, loadMore does nothing
     * and finishLoading leaves the no-more footer showing.
     */
    private boolean noMore;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(context);
        // Height 0 with weight 1 gives the list all the height the footer does not need, so the
        // footer sits below the list instead of scrolling with it.
        body.addView(recyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        // 10 dp in pixels; at density 3.0 this is 30 px, and the int cast drops any fraction
        // (density 1.5 gives 15).
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setVisibility(GONE);
        body.addView(footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyLayout = new EmptyLayout(context);
        addView(emptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only a downward scroll that leaves the list unable to go further down counts as
                // reaching the end. A list too short to scroll never sees such a scroll, so its
                // next page has to be asked for by calling loadMore directly.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    /** Starts a load of the next page unless one runs, there is no more, or loading more is off. */
    public void loadMore() {
        // These guards keep at most one page in flight. Without a listener nothing would answer
        // the request, so loading is left unset and the footer stays as it is.
        if (!loadMoreEnabled || loading || noMore || onLoadMoreListener == null) return;
        loading = true;
        footer.setText(AppResources.StringRes.loading_more);
        footer.setVisibility(VISIBLE);
        onLoadMoreListener.onLoadMore();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setOnReloadListener(final OnReloadListener listener) {
        // A null listener clears the empty layout's click handler; otherwise a click calls
        // onReload with the clicked view.
        emptyLayout.setEmptyClickListener(listener == null ? null : listener::onReload);
    }

    /** The page has arrived: loading more may start again. */
    public void finishLoading() {
        loading = false;
        // After showNoMore the footer keeps its no-more text, so ending a page late does not hide
        // that message.
        if (!noMore) footer.setVisibility(GONE);
    }

    /** The last page has arrived: the footer says so and loading more stops. */
    public void showNoMore() {
        loading = false;
        noMore = true;
        footer.setText(AppResources.StringRes.no_more_data);
        footer.setVisibility(VISIBLE);
    }

    /** More pages may come again (e.g. after a reload from page one). */
    public void hideNoMoreData() {
        noMore = false;
        loading = false;
        // Hides the footer whatever text it showed, so a reload from page one starts with no
        // footer.
        footer.setVisibility(GONE);
    }

    public void showEmpty(int imageRes, String message) {
        showEmpty();
        if (!TextUtils.isEmpty(message)) {
            ((TextView) emptyLayout.findViewById(AppResources.IdRes.base_tv_empty_message)).setText(message);
        }
    }

    public void showEmpty() {
        // Clears a stale loading flag first, so a later end-of-list scroll is not blocked by a
        // page that never finished.
        finishLoading();
        emptyLayout.setEmptyView(2);
    }

    public void showError() {
        finishLoading();
        emptyLayout.setEmptyView(3);
    }

    public void showContent() {
        // Only switches the EmptyLayout; the loading and noMore flags stay as they were.
        emptyLayout.setEmptyView(0);
    }

    // The callers name the same jobs in several ways.
    public void loadMoreComplete() {
        finishLoading();
    }

    public void finishLoad() {
        finishLoading();
    }

    public void completeLoad() {
        finishLoading();
    }

    public void stopLoadMore() {
        finishLoading();
    }

    public void setNoMore() {
        showNoMore();
    }

    public void setNoMoreData() {
        showNoMore();
    }

    public void showNoMoreData() {
        showNoMore();
    }

    public void loadMoreEnd() {
        showNoMore();
    }

    public void showEmptyMessage(int imageRes, String message) {
        showEmpty(imageRes, message);
    }

    public void showEmptyState(int imageRes, String message) {
        showEmpty(imageRes, message);
    }

    public void showEmptyView(int imageRes, String message) {
        showEmpty(imageRes, message);
    }

    public void showErrorState() {
        showError();
    }

    public void showErrorView() {
        showError();
    }

    public void showRecycler() {
        showContent();
    }
}
