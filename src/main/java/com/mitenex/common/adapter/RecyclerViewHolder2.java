package com.mitenex.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Item holder that finds and caches the views of one item by id. Serves RecyclerView adapters
 * (ItemAdapter) and list adapters (CommonAdapter) alike.
 */
public class RecyclerViewHolder2 extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder2(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public TextView getText(int id) {
        return getView(id);
    }

    public ImageView getImage(int id) {
        return getView(id);
    }
}
