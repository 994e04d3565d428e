/*
 * Settings screen: on init it hides btn_logout and tv_btn_faceId for a signed-out user, sets the
 * version label from a config flag and shows the combined size of two image cache folders. A
 * single click handler, attached to each view by SettingActivity_ViewBinding, sends each tapped id
 * to another screen, an agreement page, the update checker, a background cache wipe or a logout
 * confirmation. onResume and onPause report page start and page end to AnalyticsTracker under the
 * same page-name string.
 */
package com.mitenex.qxdlife.activity;

import android.annotation.SuppressLint;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.juao.qxdpro.R;
import com.mitenex.analytics.AnalyticsTracker;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.activity.DelayLoadActivity;
import com.mitenex.common.model.User;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.IoUtils;
import com.mitenex.common.util.PreferenceUtil;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.widget.AppBar;
import com.mitenex.update.AppUpdater;
import com.daldario.luban.Luban;

import java.io.File;

/**
 * 设置界面
 */

@Route(path = "/app/setting")
public class SettingActivity extends DelayLoadActivity {

    @BindView(R.id.tv_btn_faceId)
    TextView tv_btn_faceId;
    @BindView(R.id.tv_server_ruler)
    TextView tv_server_ruler;
    @BindView(R.id.tv_vip_ruler)
    TextView tv_vip_ruler;
    @BindView(R.id.tv_yinsi_ruler)
    TextView tv_yinsi_ruler;
    @BindView(R.id.tv_questions)
    TextView tv_questions;
    @BindView(R.id.tv_cache_size)
    AppCompatTextView tv_cache_size;
    @BindView(R.id.tvBtnLogoutCarID)
    TextView tvBtnLogoutCarID;
    @BindView(com.daldario.R.id.mAppBar)
    AppBar mAppBar;

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting;
    }

    @Override
    protected void afterViews() {
        setAppBar(mAppBar);
    }

    @Override
    protected void init() {
        // A signed-out user gets no logout button and no tv_btn_faceId. INVISIBLE keeps the
        // button's space in the layout, while GONE collapses the other row. Only a signed-in user
        // reaches initEvents().
        if (!BaseApplication.getCurrentUser().isLogin()) {
            LinearLayout layout = findViewById(R.id.layout_setting);
            findViewById(R.id.btn_logout).setVisibility(View.INVISIBLE);
            tv_btn_faceId.setVisibility(View.GONE);
        } else {
            initEvents();
        }

        AppCompatTextView tvVersionName = findViewById(R.id.tv_app_version_name);
        // The label's text and colour depend only on CommonConfig.isLogEnabled: red text when it
        // is true, gray when it is false.
        if (CommonConfig.isLogEnabled) {
            tvVersionName.setText("当前V1.5.0 有新版本可用");
            tvVersionName.setTextColor(getResources().getColor(com.daldario.R.color.red_FF5555));
        } else {
            tvVersionName.setText("当前V1.5.0 已为最新版本");
            tvVersionName.setTextColor(getResources().getColor(com.daldario.R.color.main_gray));
        }

        // A cache folder counts as 0 bytes when its getPhotoCacheDir returns null, so the sum is
        // still valid. For example, 3 MB of Glide cache and no Luban folder shows the formatted
        // size of 3 MB.
        long glideCacheSize = 0;
        File glideCacheDir = Glide.getPhotoCacheDir(getApplicationContext());
        if (glideCacheDir != null) {
            glideCacheSize = IoUtils.FileUtils.getDirSize(glideCacheDir);
        }
        long lubanSize = 0;
        File lubanCacheDir = Luban.getPhotoCacheDir(getApplicationContext());
        if (lubanCacheDir != null) {
            lubanSize = IoUtils.FileUtils.getDirSize(lubanCacheDir);
        }
        long totalCacheSize = glideCacheSize + lubanSize;

        tv_cache_size.setText(IoUtils.FileUtils.formatSize(totalCacheSize));
    }

    @OnClick
    void onClickEvent(View v) {
        // Every clickable row shares this handler because the binding class attaches it to each
        // id. An id with no case here, such as tvBtnLogoutCarID, falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_btn_modify_user_info:
                start(UserInfoActivity.class);
                break;
            case R.id.tv_btn_modify_user_safety:
                break;
            case R.id.rl_btn_clear_cache:
                // Glide requires clearDiskCache to run off the main thread, so the disk wipe, the
                // Luban folder clear and the preference reset run on a new thread. The size label
                // is emptied at once, without waiting for that thread to finish.
                new Thread(() -> {
                    Glide.get(getApplicationContext()).clearDiskCache();
                    IoUtils.FileUtils.clearDir(Luban.getPhotoCacheDir(getApplicationContext()));
                    PreferenceUtil.clear("hasSelected");
                }).start();
                tv_cache_size.setText("");
                ToastUtils.showToast("");
                break;
            case R.id.rl_btn_check_update:
                AppUpdater.getInstance().checkUpdate(this, true);
                break;
            case R.id.tv_btn_feedback:
                start(FeedBackActivity.class);
                break;
            case R.id.tv_btn_faceId:
                break;
            case R.id.tv_server_ruler:
                NavigationHelper.openUriSafely("https://api-dev.service.example/agreement/fwxy.html");
                break;
            case R.id.tv_vip_ruler:
                NavigationHelper.openUriSafely("https://api-dev.service.example/agreement/hyxy.html");
                break;
            case R.id.tv_yinsi_ruler:
                NavigationHelper.openUriSafely("https://api-dev.service.example/agreement/ysxy.html");
                break;
            case R.id.tv_questions:
                NavigationHelper.openUriSafely("https://api-dev.service.example/agreement/cjwt.html");
                break;
            case R.id.tv_about_us:
                NavigationHelper.openUriSafely("https://api-dev.service.example/agreement/cjwt.html");
                break;
            case R.id.btn_logout:
                // Logout only happens after confirmation. The positive button logs the user out,
                // calls AnalyticsTracker.prepare and closes this screen; the negative button just
                // dismisses the dialog.
                new AlertDialog.Builder(this).setMessage(R.string.logout_confirm)
                        .setPositiveButton(R.string.logout, (dialogInterface, i) -> {
                            User.logout(mContext);
                            AnalyticsTracker.prepare();
                            finish();
                        })
                        .setNegativeButton(com.daldario.R.string.cancel, (dialogInterface, i) -> {
                        }).show();
                break;
        }
    }

    @Override
    protected void onResume() {
        AnalyticsTracker.onPageStart(this, getString(R.string.burying_point_setting));
        super.onResume();
    }

    @Override
    protected void onPause() {
        AnalyticsTracker.onPageEnd(this, getString(R.string.burying_point_setting));
        super.onPause();
    }

    @SuppressLint("CheckResult")
    private void initEvents() {
    }
}
