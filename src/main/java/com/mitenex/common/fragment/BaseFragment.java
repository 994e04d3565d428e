/*
 * Base for support-library fragments. onCreateView inflates the layout named by getLayoutId and
 * binds it with ButterKnife, and onViewCreated then calls afterViews, so subclasses can use bound
 * fields there. Rx subscriptions registered through addDisposable are cleared when the view is
 * destroyed, and again when the fragment is destroyed. A progress dialog is created on first use
 * and then reused. userVisible is kept current from resume, stop, hide/show changes and pager
 * visibility hints.
 */
package com.mitenex.common.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitenex.common.AppResources;
import com.mitenex.common.widget.MessageProgressDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach and kept from then on; null before the fragment is attached.
     */
    protected Context mContext;
    protected View rootView;
    private Unbinder unbinder;
    protected CompositeDisposable disposables;
    protected MessageProgressDialog mProgressDialog;
    // 当前是否对用户可见
    public boolean userVisible = true;

    //获得Fragment所在的上下文
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    //视图创建完成后执行初始化
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.afterViews();
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes every subscription made for this view; nulling the container makes the
        // next addDisposable create a fresh one.
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
            // rootView is nulled here, so findViewById must not be called after onDestroyView.
            rootView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Covers subscriptions added after onDestroyView, or when no view was ever created.
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void afterViews();

    protected <T extends View> T findViewById(int id) {
        // Valid only between onCreateView and onDestroyView, because rootView is null outside that
        // range.
        return rootView.findViewById(id);
    }

    protected void addDisposable(Disposable... disposables) {
        // The first call creates the container holding the given disposables; later calls add to
        // it.
        if (this.disposables == null)
            this.disposables = new CompositeDisposable(disposables);
        else this.disposables.addAll(disposables);
    }

    public void showProgressDialog() {
        // Built once and reused; getContext must be non-null, so call this only while the fragment
        // is attached.
        if (mProgressDialog == null)
            mProgressDialog = new MessageProgressDialog(getContext(), getString(AppResources.StringRes.please_wait), true);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void start(Class<?> targetClass) {
        Intent intent = new Intent(getContext(), targetClass);
        startActivity(intent);
    }

    public void onResume() {
        super.onResume();
        // isVisible() is true only when the fragment is added, not hidden, and has an attached
        // view.
        userVisible = isVisible();
    }

    public void onHiddenChanged(boolean hidden) {
        userVisible = !hidden;
    }

    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        userVisible = isVisible;
    }

    public void onStop() {
        super.onStop();
        // A stopped fragment counts as not visible, whatever hints came before.
        userVisible = false;
    }

}
