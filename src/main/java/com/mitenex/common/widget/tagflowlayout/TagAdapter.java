/*
 * Holds the items behind a TagFlowLayout and builds one tag view per item through the subclass's
 * getView. setData swaps the list and calls the single registered listener, which TagFlowLayout
 * sets to its rebuild. A null list, in the constructor or in setData, becomes an empty list, so
 * getCount never meets null.
 */
package com.mitenex.common.widget.tagflowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Supplies the tag views of a TagFlowLayout; setData rebuilds the layout it is set on. */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private List<T> datas;
    /**
     * Holds only one listener, so setting this adapter on a second layout stops changes from
     * reaching the first.
     */
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void setData(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        // The list is replaced, not copied, so editing it in place without calling setData does
        // not rebuild the layout.
        if (onDataChangedListener != null) onDataChangedListener.onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }
}
