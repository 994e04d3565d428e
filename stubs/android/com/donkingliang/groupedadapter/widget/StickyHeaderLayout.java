// Stand-in for the grouped list's sticky header frame (com.donkingliang.groupedadapter.widget.StickyHeaderLayout),
// which no registry serves: it wraps a RecyclerView with a GroupedRecyclerViewAdapter and, when sticky,
// keeps the header of the group at the top of the list pinned over it while the list scrolls.
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public class StickyHeaderLayout extends FrameLayout {
    private boolean sticky = true;
    private RecyclerView recyclerView;
    private BaseViewHolder stickyHolder;
    private int stickyGroup = -1;

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
        updateStickyHeader();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (recyclerView == null && child instanceof RecyclerView) {
            recyclerView = (RecyclerView) child;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    updateStickyHeader();
                }
            });
        }
    }

    /**
     * This only shows or hides the pinned header and never moves it. The library's
     * StickyHeaderLayout also pushes the pinned header up as the next group's header reaches it.
     */
    private void updateStickyHeader() {
        int group = -1;
        if (sticky && recyclerView != null && recyclerView.getAdapter() instanceof GroupedRecyclerViewAdapter
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            GroupedRecyclerViewAdapter adapter = (GroupedRecyclerViewAdapter) recyclerView.getAdapter();
            int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            View firstView = recyclerView.getLayoutManager().findViewByPosition(first);
            boolean headerInPlace = adapter.getItemViewType(first) == GroupedRecyclerViewAdapter.TYPE_HEADER
                    && firstView != null && firstView.getTop() >= 0;
            group = adapter.getGroupPositionForPosition(first);
            if (group >= 0 && (!adapter.hasHeader(group) || headerInPlace)) {
                group = -1;
            }
            if (group >= 0 && group != stickyGroup) {
                showHeader(adapter, group);
            }
        }
        if (stickyHolder != null) {
            stickyHolder.itemView.setVisibility(group >= 0 ? VISIBLE : GONE);
        }
        stickyGroup = group;
    }

    private void showHeader(GroupedRecyclerViewAdapter adapter, int group) {
        int headerPosition = 0;
        for (int g = 0; g < group; g++) {
            headerPosition += (adapter.hasHeader(g) ? 1 : 0) + adapter.getChildrenCount(g) + (adapter.hasFooter(g) ? 1 : 0);
        }
        if (stickyHolder != null) {
            removeView(stickyHolder.itemView);
        }
        adapter.getItemViewType(headerPosition);
        stickyHolder = adapter.onCreateViewHolder(this, GroupedRecyclerViewAdapter.TYPE_HEADER);
        adapter.onBindHeaderViewHolder(stickyHolder, group);
        addView(stickyHolder.itemView);
    }
}
