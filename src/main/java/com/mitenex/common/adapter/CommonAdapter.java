/*
 * Adapts a list to a ListView or GridView by inflating one layout per row and leaving the filling
 * to convert. getView inflates a row only when no recycled view is offered. It stores the row's
 * RecyclerViewHolder2 in the view's tag, so reused rows skip the view lookups.
 */
package com.mitenex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List/grid adapter over one item layout; subclasses fill each item in convert().
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    private final int layoutId;
    private final List<T> data;

    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.mContext = context;
        this.layoutId = layoutId;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A given
        // list is kept, not copied.
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(RecyclerViewHolder2 holder, T item, int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecyclerViewHolder2 holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new RecyclerViewHolder2(convertView);
            convertView.setTag(holder);
        } else {
            // Every view this adapter creates carries its holder in the tag, so the cast holds for
            // views passed back from this adapter.
            holder = (RecyclerViewHolder2) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }
}
