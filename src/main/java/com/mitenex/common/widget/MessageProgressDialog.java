/*
 * Shows a modal progress dialog with no title, an optional message and an optional spinner colour.
 * The constructor stores the values and sets the content view. onCreate then looks up the views
 * and applies the stored message and colour. setMessage changes the text later and hides the
 * message view whenever the text is empty.
 */
package com.mitenex.common.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.mitenex.common.AppResources;

public class MessageProgressDialog extends AppCompatDialog {

    private CharSequence message;
    private TextView messageView;
    /**
     * A value of -1 keeps the layout's own bar colour. Because -1 is also the colour int for
     * opaque white, white cannot be requested.
     */
    private int progressColor = -1;

    public MessageProgressDialog(Context context, CharSequence message, int progressColor, boolean cancelable) {
        super(context, AppResources.StyleRes.MyDialog);
        this.message = message;
        this.progressColor = progressColor;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(cancelable);
        super.setContentView(AppResources.LayoutRes.l_progress_dialog);
    }

    public MessageProgressDialog(Context context, CharSequence message, boolean cancelable) {
        this(context, message, -1, cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are only looked up here, so messageView stays null until the dialog is first
        // created.
        messageView = findViewById(AppResources.IdRes.progress_dialog_message);
        messageView.setText(message);
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        }
        if (progressColor != -1) {
            ProgressWheel progressWheel = findViewById(AppResources.IdRes.progress_dialog_wheel);
            progressWheel.setBarColor(progressColor);
        }
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        // Before onCreate only the field is updated, and onCreate applies it later.
        if (messageView != null) {
            messageView.setText(message);
            if (TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void show() {
        try {
            // A second show while the dialog is visible is ignored. An IllegalStateException from
            // showing the window is caught and printed rather than thrown.
            if (isShowing()) {
                return;
            }
            super.show();
            if (!TextUtils.isEmpty(message))
                messageView.setText(message);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

}
