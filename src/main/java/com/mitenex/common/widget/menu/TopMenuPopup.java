/*
 * Builds a white popup whose vertical column holds one row per menu item, each row showing an icon
 * and a title. refresh() rebuilds every row from the current list, and the constructor and
 * setItems call it for you. The popup is shown only when the list has items.
 */
package com.mitenex.common.widget.menu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.model.TopMenuItem;

import java.util.List;

/**
 * The drop-down menu under the app bar's menu button: one row (icon and title) per item of the
 * list it is given. refresh() redraws the rows after the list changed; a tap closes the menu and
 * reports the row's position.
 */
public class TopMenuPopup {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Activity activity;
    private final PopupWindow popupWindow;
    private final LinearLayout content;
    /**
     * The list is kept by reference, so changes to it appear only after refresh() is called.
     */
    private List<TopMenuItem> items;
    private OnItemClickListener onItemClickListener;

    public TopMenuPopup(Activity activity, List<TopMenuItem> items) {
        this.activity = activity;
        this.items = items;
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Rows are built here so the popup is ready to show as soon as it is constructed.
        refresh();
    }

    public TopMenuPopup setOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
        return this;
    }

    public TopMenuPopup setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
        return this;
    }

    public TopMenuPopup setItems(List<TopMenuItem> items) {
        this.items = items;
        refresh();
        return this;
    }

    public TopMenuPopup setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public void refresh() {
        content.removeAllViews();
        // A null list leaves the menu without rows.
        if (items == null) return;
        int pad = dp(12);
        for (int i = 0; i < items.size(); i++) {
            TopMenuItem item = items.get(i);
            LinearLayout row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // The right padding is twice the others, which leaves extra room after the title.
            row.setPadding(pad, pad, pad * 2, pad);
            ImageView icon = new ImageView(activity);
            row.addView(icon, new LinearLayout.LayoutParams(dp(20), dp(20)));
            showIcon(item.icon, icon);
            TextView title = new TextView(activity);
            title.setText(item.title);
            title.setTextColor(0xFF333333);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setPadding(pad, 0, 0, 0);
            row.addView(title);
            // Each row keeps its own index. A tap closes the popup first and then reports that
            // index, if a listener is set.
            final int position = i;
            row.setOnClickListener(v -> {
                popupWindow.dismiss();
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            });
            content.addView(row);
        }
    }

    /** Shows the menu below the given view, at its right edge. */
    public void showAsDropDown(View anchor) {
        // An empty or null list is never shown, so an empty popup cannot appear.
        if (items == null || items.isEmpty()) return;
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /** An icon is an image URL, or base64 image data with or without a "data:" prefix. */
    private void showIcon(String data, ImageView view) {
        if (TextUtils.isEmpty(data)) {
            view.setVisibility(View.GONE);
        } else if (data.startsWith("http")) {
            ImageLoader.loadPlainImage(activity, data, view);
        } else {
            try {
                // Everything after the first comma is taken as the data, so a
                // "data:...;base64,<payload>" prefix is dropped. With no comma, indexOf gives −1,
                // and −1 + 1 = 0 keeps the whole string.
                byte[] bytes = Base64.decode(data.substring(data.indexOf(',') + 1), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                view.setImageBitmap(bitmap);
            } catch (IllegalArgumentException e) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
