/*
 * Wraps an AppCompatDialog built from one layout and lets the caller set texts and buttons through
 * chained calls. The layout holds a later/now button row, a single download button and a progress
 * section, and the caller switches between these by the visibility setters. create must run before
 * the progress fields are read, since it is what looks them up; every other setter finds its view
 * anew on each call.
 */
package com.mitenex.update;

import android.app.Activity;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.juao.qxdpro.R;

/**
 * The update dialog: version and notes with later/now buttons (or one button for a forced update),
 * then the download progress with a cancel button.
 */
public class UpdateDialog {

    private final AppCompatDialog dialog;
    /**
     * These stay null until create runs; download code writes progress through these public
     * fields.
     */
    public ProgressBar progressBar;
    public TextView progressText;
    public TextView sizeText;

    public UpdateDialog(Activity activity) {
        // The content view is set here, so every lookup below finds its view even before show.
        dialog = new AppCompatDialog(activity, R.style.Dialog_Bottom_Translucent);
        dialog.setContentView(R.layout.dialog_update);
    }

    public UpdateDialog create() {
        progressBar = dialog.findViewById(R.id.update_progress_bar);
        progressText = dialog.findViewById(R.id.tv_percent);
        sizeText = dialog.findViewById(R.id.tv_total_size);
        return this;
    }

    private View view(int id) {
        return dialog.findViewById(id);
    }

    public UpdateDialog setTitle(String title) {
        ((TextView) view(R.id.tv_title)).setText(title);
        return this;
    }

    public UpdateDialog setVersion(String version) {
        ((TextView) view(R.id.tv_version)).setText(version);
        return this;
    }

    public UpdateDialog setContent(String content) {
        ((TextView) view(R.id.tv_description)).setText(content);
        return this;
    }

    public UpdateDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** The positive button keeps the dialog open (it turns into the download progress). */
    public UpdateDialog setPositiveButton(String text, View.OnClickListener listener) {
        Button button = (Button) view(R.id.update_now);
        button.setText(text);
        // This replaces any earlier listener and does not dismiss, so the caller must hide the
        // buttons and show progress itself.
        button.setOnClickListener(listener);
        return this;
    }

    /** The negative button closes the dialog, then calls the listener. */
    public UpdateDialog setNegativeButton(String text, View.OnClickListener listener) {
        Button button = (Button) view(R.id.bt_update_later);
        button.setText(text);
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed; a null listener only closes it.
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onClick(v);
        });
        return this;
    }

    public void setSingleButtonListener(View.OnClickListener listener) {
        view(R.id.bt_download).setOnClickListener(listener);
    }

    public void setCancelDownloadListener(View.OnClickListener listener) {
        view(R.id.bt_cancel).setOnClickListener(listener);
    }

    public void setTipVisibility(int visibility) {
        view(R.id.tips).setVisibility(visibility);
    }

    public void setButtonLayoutVisibility(int visibility) {
        view(R.id.ll_bt).setVisibility(visibility);
    }

    public void setSingleButtonVisibility(int visibility) {
        view(R.id.bt_download).setVisibility(visibility);
    }

    public void setProgressLayoutVisibility(int visibility) {
        view(R.id.ll_update_progress).setVisibility(visibility);
    }

    public void setContentVisibility(int visibility) {
        view(R.id.tv_description).setVisibility(visibility);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
