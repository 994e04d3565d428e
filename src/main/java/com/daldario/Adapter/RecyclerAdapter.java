/*
 * Generic RecyclerView adapter over a list it owns. onCreateViewHolder inflates layoutId into a
 * RecyclerViewHolder. onBindViewHolder passes each item to the subclass's bindData and installs a
 * click listener that reports the holder's current position. Items enter only through addAll and
 * leave only through clear, and each is followed by notifyDataSetChanged.
 */
package com.daldario.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter of the picker: one item layout, the cells bound by bindData, a tap on a cell
 * reported to the OnItemClickListener.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected final Context mContext;
    private final int layoutId;
    /**
     * addAll copies elements into this list, so later changes to the caller's collection are not
     * seen here.
     */
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public RecyclerAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    protected abstract void bindData(RecyclerViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        bindData(holder, data.get(position), position);
        // The listener is set on every bind and reads the position at click time, because the
        // bound position can be stale after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION comes while the holder is being removed or its layout is pending.
                // Such taps are dropped, and so are taps when no listener is set.
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        // Null adds nothing but still refreshes the list.
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }
}
