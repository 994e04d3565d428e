/*
 * A full-screen PopupWindow holding the folder ListView fed by an ImageFolderAdapter. Row taps are
 * forwarded to the listener set with setOnItemClickListener. A tap on the content view outside the
 * rows dismisses the window. setMargin pads the bottom so the list ends above a bar, and
 * setSelection scrolls the list.
 */
package com.daldario.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.daldario.Adapter.ImageFolderAdapter;
import com.daldario.R;

/**
 * The picker's folder list, shown over the grid above the footer bar. A tap on the dimmed space
 * outside the list closes it.
 */
public class FolderPopUpWindow extends PopupWindow implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final View contentView;
    private final ListView listView;
    private OnItemClickListener onItemClickListener;

    public FolderPopUpWindow(Context context, ImageFolderAdapter adapter) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_take_photo_folder, null);
        listView = contentView.findViewById(R.id.lv_folder);
        // The adapter comes from the caller, who keeps it and moves the check mark on it.
        listView.setAdapter(adapter);
        // Rows consume their own taps, so only taps on the rest of the content view reach onClick
        // and dismiss.
        contentView.setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the window take key events such as back, and touches outside it also
        // dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener a row tap does nothing, and a row tap never closes the window
                // by itself.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Keeps the list clear of the footer bar of the given height. */
    public void setMargin(int bottomMargin) {
        // The padding area belongs to contentView, so a tap there dismisses the window as well.
        contentView.setPadding(0, 0, 0, bottomMargin);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
