/*
 * Builds a bottom sheet out of plain views: a vertical white column whose first child is a hidden
 * title row, followed by one row per item. A dialog is only reached through Builder; setItems adds
 * the rows, and setTitle fills the title and hands back the finished dialog.
 */
package com.mitenex.common.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A list of choices sliding up from the bottom, under an optional title. Choosing a row closes the
 * dialog and reports the row's index.
 */
public class BottomListDialog extends BottomSheetDialog {

    private final LinearLayout content;
    private final TextView titleView;

    /**
     * The title row is added first so it always stays above the item rows that setItems appends
     * later.
     */
    private BottomListDialog(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        titleView = row(context, 0xFF999999);
        titleView.setVisibility(View.GONE);
        content.addView(titleView);
        setContentView(content);
    }

    /**
     * Converts 14dp to pixels for the current screen, so every row has the same touch height on
     * any density.
     */
    private TextView row(Context context, int color) {
        TextView view = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(color);
        return view;
    }

    public static class Builder {
        private final BottomListDialog dialog;

        public Builder(Context context) {
            dialog = new BottomListDialog(context);
        }

        /**
         * Rows are appended in list order after any already present, so a second call adds to the
         * list rather than replacing it. Each row keeps its own index in which; a tap dismisses
         * the dialog first and then calls the listener, which may be null.
         */
        public Builder setItems(List<String> items, DialogInterface.OnClickListener listener) {
            for (int i = 0; i < items.size(); i++) {
                TextView row = dialog.row(dialog.getContext(), 0xFF333333);
                row.setText(items.get(i));
                final int which = i;
                row.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (listener != null) listener.onClick(dialog, which);
                });
                dialog.content.addView(row);
            }
            return this;
        }

        /** Sets the title (shown only when not empty) and returns the dialog. */
        public BottomListDialog setTitle(String title) {
            // setTitle ends the chain by returning the dialog, so in a chain setItems has to come
            // before it. TextUtils.isEmpty treats both null and "" as empty, which keeps the title
            // row hidden.
            dialog.titleView.setText(title);
            dialog.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return dialog;
        }
    }
}
