/*
 * Wraps an AppCompatDialog whose content is built in code. Every part starts out GONE, and each
 * setter fills in one part and makes it visible, so only the parts that were set are shown. The
 * setters return this for chaining, and show() displays the dialog.
 */
package com.mitenex.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message box: title, message and up to two buttons. A button click closes the dialog and then
 * calls the button's listener.
 */
public class MessageDialog {

    private final AppCompatDialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final Button negativeButton;
    private final Button positiveButton;

    public MessageDialog(Context context) {
        dialog = new AppCompatDialog(context);
        // The no-title window feature is requested before setContentView, because Android only
        // accepts feature requests before content is added.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF212121);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(0xFF616161);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad, 0, pad);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = new Button(context);
        negativeButton.setVisibility(View.GONE);
        // Both buttons have width 0 and weight 1. Together they share the row equally, and a
        // single visible button takes the whole row, because GONE views take no space.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        positiveButton = new Button(context);
        positiveButton.setTextColor(0xFFFF5A1F);
        positiveButton.setVisibility(View.GONE);
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog.setContentView(root);
    }

    /**
     * Returns the same object, so a chain may start with it.
     */
    public MessageDialog builder() {
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MessageDialog setTitle(String title) {
        titleView.setText(title);
        // The title is shown even when the text is empty or null.
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public MessageDialog setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public MessageDialog setPositiveButton(String text, View.OnClickListener listener) {
        bind(positiveButton, text, listener);
        return this;
    }

    public MessageDialog setNegativeButton(String text, View.OnClickListener listener) {
        bind(negativeButton, text, listener);
        return this;
    }

    /**
     * Setting the same button again replaces its text and listener. The dialog is dismissed before
     * the listener runs, and a null listener just closes the dialog.
     */
    private void bind(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onClick(v);
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
