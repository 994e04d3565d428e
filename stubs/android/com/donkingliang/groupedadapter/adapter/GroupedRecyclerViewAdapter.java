// Stand-in for the grouped list adapter (com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter),
// which no registry serves: a RecyclerView adapter over groups, each laid out as an optional header,
// its children and an optional footer, with the layouts and bindings its subclass gives.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;
    /** The group of the row last asked for by getItemViewType, for choosing its layout. */
    private int lastGroup;

    public GroupedRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int groupPosition);

    public abstract int getFooterLayout(int groupPosition);

    public abstract int getChildLayout(int groupPosition);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    /** Reloads every group after the data behind them changed. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count += countOfGroup(g);
        }
        return count;
    }

    /** TYPE_HEADER, TYPE_FOOTER or TYPE_CHILD for a position in the list; 0 outside it. */
    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        if (place == null) {
            return 0;
        }
        lastGroup = place[0];
        return place[1];
    }

    /** The group a list position belongs to, or -1 outside the list. */
    public int getGroupPositionForPosition(int position) {
        int[] place = locate(position);
        return place == null ? -1 : place[0];
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(lastGroup)
                : viewType == TYPE_FOOTER ? getFooterLayout(lastGroup) : getChildLayout(lastGroup);
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int[] place = locate(position);
        if (place == null) {
            return;
        }
        if (place[1] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, place[0]);
        } else if (place[1] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, place[0]);
        } else {
            onBindChildViewHolder(holder, place[0], place[2]);
        }
    }

    private int countOfGroup(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    /** {group, row type, child index} of a list position, or null outside the list. */
    private int[] locate(int position) {
        if (position < 0) {
            return null;
        }
        int start = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            int count = countOfGroup(g);
            if (position < start + count) {
                int offset = position - start;
                if (hasHeader(g)) {
                    if (offset == 0) {
                        return new int[]{g, TYPE_HEADER, -1};
                    }
                    offset--;
                }
                if (offset < getChildrenCount(g)) {
                    return new int[]{g, TYPE_CHILD, offset};
                }
                return new int[]{g, TYPE_FOOTER, -1};
            }
            start += count;
        }
        return null;
    }
}
