// Stand-in for the ConvenientBanner library's banner (com.bigkoo.convenientbanner.ConvenientBanner),
// which no registry serves: a horizontal pager over a RecyclerView that snaps page by page, loops
// when asked, turns by itself at the given interval and shows indicator dots for the current page.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    /** A looping banner repeats its pages this many times and starts in the middle. */
    private static final int LOOP_REPEAT = 300;

    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout indicator;
    private final BannerPageAdapter adapter = new BannerPageAdapter();
    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator creator;
    private int[] indicatorIds;
    private final List<ImageView> dots = new ArrayList<>();
    private boolean canLoop = true;
    private boolean turning;
    private long turningTime;
    private int currentPosition = -1;
    private OnPageChangeListener pageChangeListener;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && datas.size() > 1) {
                int next = getPosition() + 1;
                if (next >= adapter.getItemCount()) {
                    next = canLoop ? startPosition() : 0;
                    showPosition(next, false);
                } else {
                    pager.smoothScrollToPosition(next);
                }
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        pager.setAdapter(adapter);
        snapHelper.attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (pageChangeListener != null) {
                    pageChangeListener.onScrollStateChanged(recyclerView, newState);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snap = snapHelper.findSnapView(layoutManager);
                    if (snap != null) {
                        pageShown(layoutManager.getPosition(snap));
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (pageChangeListener != null) {
                    pageChangeListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(indicator, lp);
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.creator = holderCreator;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        adapter.notifyDataSetChanged();
        currentPosition = -1;
        buildDots();
        showPosition(startPosition(), false);
        return this;
    }

    /** ids[0] marks the other pages, ids[1] the current one. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        this.indicatorIds = ids;
        buildDots();
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        if (this.canLoop != canLoop) {
            int index = getCurrentItem();
            this.canLoop = canLoop;
            adapter.notifyDataSetChanged();
            showPosition(startPosition() + index, false);
        }
        return this;
    }

    public ConvenientBanner startTurning(long turningTime) {
        stopTurning();
        this.turning = true;
        this.turningTime = turningTime;
        postDelayed(turnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public ConvenientBanner setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    /** The data index of the page shown. */
    public int getCurrentItem() {
        int size = datas.size();
        return size == 0 ? 0 : Math.max(getPosition(), 0) % size;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private int getPosition() {
        return Math.max(currentPosition, 0);
    }

    private int startPosition() {
        return canLoop && datas.size() > 1 ? datas.size() * (LOOP_REPEAT / 2) : 0;
    }

    private void showPosition(int position, boolean smooth) {
        if (adapter.getItemCount() == 0) {
            currentPosition = -1;
            return;
        }
        if (smooth) {
            pager.smoothScrollToPosition(position);
        } else {
            pager.scrollToPosition(position);
            pageShown(position);
        }
    }

    private void pageShown(int position) {
        if (position == currentPosition) {
            return;
        }
        currentPosition = position;
        int index = getCurrentItem();
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(indicatorIds[i == index ? 1 : 0]);
        }
        if (pageChangeListener != null && !datas.isEmpty()) {
            pageChangeListener.onPageSelected(index);
        }
    }

    private void buildDots() {
        indicator.removeAllViews();
        dots.clear();
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        int index = getCurrentItem();
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(indicatorIds[i == index ? 1 : 0]);
            dot.setPadding(dp(4), 0, dp(4), 0);
            indicator.addView(dot);
            dots.add(dot);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class BannerPageAdapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return creator.createHolder(view);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.updateUI(datas.get(position % datas.size()));
        }

        @Override
        public int getItemCount() {
            int size = datas.size();
            return canLoop && size > 1 ? size * LOOP_REPEAT : size;
        }
    }
}
