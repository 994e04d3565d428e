/*
 * Binds a list to a RecyclerView through one item layout, with convert filling each row and an
 * optional click listener per item. The list is kept as given: add, addAll, remove and clear
 * change it in place, and setData swaps it; each then sends the matching notify call. Clicks read
 * the holder's adapter position when they happen, so rows that moved after binding still report
 * their current index.
 */
package com.mitenex.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitenex.common.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over one item layout; subclasses fill each item in convert().
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder2> {

    protected final Context mContext;
    private final int layoutId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;

    public ItemAdapter(Context context, int layoutId) {
        // The cast selects the List constructor over the array one, which a bare null would make
        // ambiguous.
        this(context, layoutId, (List<T>) null);
    }

    /** Holds the caller's list: a caller that changes it calls notifyDataSetChanged. */
    public ItemAdapter(Context context, int layoutId, List<T> data) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.data = data != null ? data : new ArrayList<>();
    }

    public ItemAdapter(Context context, int layoutId, T[] data) {
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList to let add and
        // remove work.
        this(context, layoutId, data == null ? null : new ArrayList<>(Arrays.asList(data)));
    }

    protected abstract void convert(RecyclerViewHolder2 holder, T item, int position);

    @Override
    public RecyclerViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        final RecyclerViewHolder2 holder = new RecyclerViewHolder2(view);
        view.setOnClickListener(v -> {
            // The position is read at click time. NO_POSITION occurs while an item is being
            // removed or a layout is pending, and such clicks are dropped.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder2 holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The live list behind the adapter; call notifyDataSetChanged after changing it. */
    public List<T> getAll() {
        return data;
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    public void add(T item) {
        data.add(item);
        // After the add, size - 1 is the new item's index; for example, it is 2 when the list held
        // two items before.
        notifyItemInserted(data.size() - 1);
    }

    public void addAll(Collection<T> items) {
        // Null or empty input returns without notifying. The range starts at the old size, so
        // adding 3 items to a list of 5 notifies positions 5 to 7.
        if (items == null || items.isEmpty()) return;
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void remove(int position) {
        data.remove(position);
        // This triggers a full refresh rather than notifyItemRemoved, so every visible row is
        // rebound.
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setData(List<T> items) {
        // The caller's list is taken as is, not copied, and null becomes an empty list.
        data = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
