/*
 * Fills a FlowLayout from a TagAdapter. setAdapter registers rebuild as the adapter's change
 * listener and builds once. Each rebuild removes all children and adds one view per item, with a
 * click handler bound to that item's index. The click listener is read at tap time, so it may be
 * set before or after the adapter.
 */
package com.mitenex.common.widget.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A FlowLayout whose tags come from a TagAdapter; a tap on a tag reports its position. */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // A null adapter throws here, before any field is used.
        adapter.setOnDataChangedListener(this::rebuild);
        rebuild();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = viewAt(adapter, i);
            // A per-iteration copy of the index, so each tag reports its own position rather than
            // the loop's final value.
            final int position = i;
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, this);
            });
            addView(tag);
        }
    }

    /**
     * Binds the wildcard adapter to one type T, so the item from getItem can be passed back to the
     * same adapter's getView.
     */
    private <T> View viewAt(TagAdapter<T> tagAdapter, int position) {
        return tagAdapter.getView(this, position, tagAdapter.getItem(position));
    }
}
