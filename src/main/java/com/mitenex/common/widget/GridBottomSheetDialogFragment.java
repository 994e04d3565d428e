/*
 * Shows a bottom sheet with a four-column grid of items from an ItemAdapter, assembled through the
 * nested Builder. Builder's constructor creates the fragment and hands itself over, so values set
 * afterwards are read when the view is created. Tapping an item dismisses the sheet before
 * forwarding the click.
 */
package com.mitenex.common.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.listener.OnItemClickListener;

/**
 * 网格状底部对话框
 */
public class GridBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private Builder builder;

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        // builder is absent when the fragment is recreated by the system
        if (builder != null && builder.adapter != null) {
            recyclerView.setAdapter(builder.adapter);
            // dismiss runs before the caller's listener is invoked with the tapped view and
            // position.
            builder.adapter.setOnItemClickListener((view, position) -> {
                        dismiss();
                        if (builder.itemClickListener != null) {
                            builder.itemClickListener.onItemClick(view, position);
                        }
                    }
            );
        }

        return recyclerView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The caller's cancel listener runs before the base class handles the cancel.
        if (builder != null && builder.cancelListener != null) {
            builder.cancelListener.onCancel(dialog);
        }

        super.onCancel(dialog);
    }

    public static class Builder {
        private ItemAdapter adapter;
        private OnItemClickListener itemClickListener;
        private DialogInterface.OnCancelListener cancelListener;

        /**
         * One fragment per Builder; every show call uses this same instance.
         */
        private GridBottomSheetDialogFragment fragment = new GridBottomSheetDialogFragment();

        public Builder() {
            fragment.setBuilder(this);
        }

        public Builder setAdapter(ItemAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            itemClickListener = listener;
            return this;
        }

        /**
         * Shows under a fixed tag; setAdapter and setItemClickListener only take effect if called
         * before the fragment creates its view.
         */
        public void show(FragmentManager fm) {
            fragment.show(fm, "grid dialog");
        }
    }
}
