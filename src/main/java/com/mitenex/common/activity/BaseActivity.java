/*
 * Gives activities a fixed creation sequence and a matching cleanup. onCreate sets the layout from
 * getLayoutId, binds views, then calls afterViews, so subclasses can already use bound views
 * there. Disposables added through addDisposable and the lazily created progress dialog are
 * released in onDestroy. This happens before views are unbound and before the superclass is
 * destroyed.
 */
package com.mitenex.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mitenex.common.AppResources;
import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.MessageProgressDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base activity: sets getLayoutId(), binds views with ButterKnife, then calls afterViews(). It
 * owns the disposables and the progress dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    private Unbinder unbinder;
    private CompositeDisposable disposables;
    private MessageProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views to bind exist only after the
        // layout is inflated.
        unbinder = ButterKnife.bind(this);
        afterViews();
    }

    protected abstract int getLayoutId();

    protected abstract void afterViews();

    /** Wires the app bar's back button to onBackPressed. */
    public void setAppBar(AppBar appBar) {
        if (appBar != null) {
            appBar.setBtnBackListener(v -> onBackPressed());
        }
    }

    public void addDisposable(Disposable... items) {
        // The container is created on first use. Null entries are skipped without error.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        for (Disposable item : items) {
            if (item != null) disposables.add(item);
        }
    }

    public void showProgressDialog() {
        // No dialog is shown once the activity is finishing. The dialog is built once and reused
        // by later calls.
        if (isFinishing()) return;
        if (mProgressDialog == null) {
            mProgressDialog = new MessageProgressDialog(this, getString(AppResources.StringRes.please_wait), true);
        }
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void start(Class<?> targetClass) {
        startActivity(new Intent(this, targetClass));
    }

    public void start(Class<?> targetClass, Bundle bundle) {
        Intent intent = new Intent(this, targetClass);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (disposables != null) {
            // clear disposes every added item but leaves the container usable, unlike dispose.
            disposables.clear();
        }
        // The dialog is dismissed before the activity is destroyed so it does not stay attached to
        // a dead window.
        dismissProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null so a second pass through onDestroy does not unbind twice.
            unbinder = null;
        }
        super.onDestroy();
    }
}
