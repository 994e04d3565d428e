/*
 * Connects SettingActivity to its inflated layout. The constructor looks up each required view in
 * source, stores eight of them in the activity's fields and gives thirteen a debouncing click
 * listener that forwards to onClickEvent. The listened views are also kept here, because unbind()
 * needs them to detach the listeners after it has nulled the activity's fields. Create one with a
 * target and the layout root once the content view exists, and call unbind() only once; the target
 * field doubles as the already-unbound flag.
 */
package com.mitenex.qxdlife.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitenex.common.widget.AppBar;
import com.daldario.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * The activity being bound. Every listener calls back into it, and unbind() clears it.
     */
    protected T target;

    /**
     * References to every view that gets a click listener, held so unbind() can remove the
     * listeners. The six views from tvBtnLogoutCarIDView to questionsView are also stored in
     * target fields; the other seven live only here.
     */
    private View tvBtnLogoutCarIDView;
    private View faceIdView;
    private View serverRulerView;
    private View vipRulerView;
    private View privacyRulerView;
    private View questionsView;
    private View modifySafetyView;
    private View modifyUserInfoView;
    private View clearCacheView;
    private View checkUpdateView;
    private View feedbackView;
    private View logoutView;
    private View aboutUsView;

    public SettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // R here is the imported com.daldario.R, so the app bar id comes from that resource class,
        // while every other id is written out against com.juao.qxdpro.R. findRequiredViewAsType
        // fails with the quoted description if the id is missing or the view has another type.
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBar.class);
        target.tv_cache_size = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.tv_cache_size, "field 'tv_cache_size'", AppCompatTextView.class);

        View view;
        // A view that is both a field and a click target is found once, cast into the field, kept
        // for unbind() and given a listener. The description names both uses, so the error for a
        // missing id points at either one.
        view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.tvBtnLogoutCarID,
                "field 'tvBtnLogoutCarID' and method 'onClickEvent'");
        target.tvBtnLogoutCarID = Utils.castView(view, com.juao.qxdpro.R.id.tvBtnLogoutCarID, "field 'tvBtnLogoutCarID'",
                TextView.class);
        tvBtnLogoutCarIDView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // re-enabled on the main looper, so a double tap calls onClickEvent only once. The view is
        // passed through so the switch can read its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.tv_btn_faceId, "field 'tv_btn_faceId' and method 'onClickEvent'");
        target.tv_btn_faceId = Utils.castView(view, com.juao.qxdpro.R.id.tv_btn_faceId, "field 'tv_btn_faceId'",
                TextView.class);
        faceIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.tv_server_ruler,
                "field 'tv_server_ruler' and method 'onClickEvent'");
        target.tv_server_ruler = Utils.castView(view, com.juao.qxdpro.R.id.tv_server_ruler, "field 'tv_server_ruler'",
                TextView.class);
        serverRulerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.tv_vip_ruler, "field 'tv_vip_ruler' and method 'onClickEvent'");
        target.tv_vip_ruler = Utils.castView(view, com.juao.qxdpro.R.id.tv_vip_ruler, "field 'tv_vip_ruler'",
                TextView.class);
        vipRulerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.tv_yinsi_ruler,
                "field 'tv_yinsi_ruler' and method 'onClickEvent'");
        target.tv_yinsi_ruler = Utils.castView(view, com.juao.qxdpro.R.id.tv_yinsi_ruler, "field 'tv_yinsi_ruler'",
                TextView.class);
        privacyRulerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.tv_questions, "field 'tv_questions' and method 'onClickEvent'");
        target.tv_questions = Utils.castView(view, com.juao.qxdpro.R.id.tv_questions, "field 'tv_questions'",
                TextView.class);
        questionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });

        // From here on the views get listeners but are never stored in the activity, so
        // SettingActivity reaches them only through the View passed to onClickEvent.
        view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.tv_btn_modify_user_safety, "method 'onClickEvent'");
        modifySafetyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });

        view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.tv_btn_modify_user_info, "method 'onClickEvent'");
        modifyUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.rl_btn_clear_cache, "method 'onClickEvent'");
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.rl_btn_check_update, "method 'onClickEvent'");
        checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.tv_btn_feedback, "method 'onClickEvent'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.btn_logout, "method 'onClickEvent'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });

        view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.tv_about_us, "method 'onClickEvent'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind() may run only once. A second call finds target already null and throws before
        // touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the eight fields means any later use in SettingActivity sees null instead of a
        // view from a layout that is no longer bound.
        target.mAppBar = null;
        target.tv_cache_size = null;
        target.tvBtnLogoutCarID = null;
        target.tv_btn_faceId = null;
        target.tv_server_ruler = null;
        target.tv_vip_ruler = null;
        target.tv_yinsi_ruler = null;
        target.tv_questions = null;

        // Each listener is an anonymous class that holds target. Removing it stops a view that
        // outlives this binding from keeping the activity reachable, and each stored reference is
        // then dropped too.
        tvBtnLogoutCarIDView.setOnClickListener(null);
        tvBtnLogoutCarIDView = null;
        faceIdView.setOnClickListener(null);
        faceIdView = null;
        serverRulerView.setOnClickListener(null);
        serverRulerView = null;
        vipRulerView.setOnClickListener(null);
        vipRulerView = null;
        privacyRulerView.setOnClickListener(null);
        privacyRulerView = null;
        questionsView.setOnClickListener(null);
        questionsView = null;
        modifySafetyView.setOnClickListener(null);
        modifySafetyView = null;
        modifyUserInfoView.setOnClickListener(null);
        modifyUserInfoView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;

        // Cleared last, so the guard above fires on any later call.
        this.target = null;
    }
}
