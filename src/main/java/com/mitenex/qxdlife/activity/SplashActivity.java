/*
 * Shows a full-screen splash with a five-second skip countdown while it asks for fine-location
 * permission, then opens MainActivity. Navigation needs two conditions: jumpRequested, set by
 * tapping the skip text or by the timer ending, and hasLocationPermission, set when the permission
 * check or request completes. Whichever of the two arrives last triggers navigateToMain. If the
 * screen is not resumed at that moment, navigateToMain only counts the request, and onResume
 * repeats it.
 */
package com.mitenex.qxdlife.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.juao.qxdpro.R;
import com.mitenex.analytics.AnalyticsTracker;
import com.mitenex.common.util.PermissionUtil;
import com.mitenex.common.util.PreferenceUtil;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.map.LocationManager2;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {
    /**
     * Set when the user taps skip or the countdown ends. tryNavigateToMain checks it so a
     * permission result does not cut the countdown short.
     */
    private boolean jumpRequested = false;
    private boolean isResumed;
    /**
     * Counts navigation attempts made while the screen was paused; any value above zero makes
     * onResume navigate once.
     */
    private int pendingNavigateCount = 0;
    /**
     * True once permission is found granted, or after any permission result arrives.
     */
    private boolean hasLocationPermission;
    private CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are applied before super.onCreate so the splash is drawn full-screen
        // from its first frame.
        getWindow().setBackgroundDrawable(null);
        applyImmersiveFlags();
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = getWindow().getDecorView();
            // Hide both the navigation bar and the status bar.
            // SYSTEM_UI_FLAG_FULLSCREEN is only available on Android 4.1 and higher, but as
            // a general rule, you should design your app to hide the status bar whenever you
            // hide the navigation bar.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;

            decorView.setSystemUiVisibility(uiOptions);
        }
        super.onCreate(savedInstanceState);

        // When the app's task already has activities and this launch is a plain launcher start,
        // the splash closes at once, so the existing screens come back instead of starting the app
        // again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        // The countdown starts before the permission request, so the timer runs while the system
        // permission prompt is showing.
        initLayout();
        requestLocationPermission();
    }

    private void initLayout() {
        setContentView(R.layout.act_splash);

        startCountdown();
    }

    private void requestLocationPermission() {
        // If permission is already granted, location starts now and only the countdown or a tap
        // decides when to navigate.
        hasLocationPermission = PermissionUtil.hasPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION});

        if (hasLocationPermission) {
            LocationManager2.getInstance().start();
        } else {

            // 用户拒绝权限申请后提示打开权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AlertDialog.Builder(this)
                        .setTitle(com.daldario.R.string.warm_tips)
                        .setMessage("为了给您提供更好的服务,请允许以下权限。")
                        .setCancelable(false)
                        .setPositiveButton("", (dialog, which) -> {
                            ActivityCompat.requestPermissions(SplashActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    10011);
                        })
                        .setNegativeButton("", (dialog, which) -> {
                            // Declining here navigates without setting hasLocationPermission, so
                            // this path bypasses that check.
                            navigateToMain();
                        })
                        .show();

            } else {
                // Request code 10011 must match the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        10011); // 第一次进入打开权限
            }
        }
    }

    @SuppressLint("CheckResult")
    private void startCountdown() {
        // The total is 5000 ms, so the first label gets (int) (5000 / 1000) = 5.
        final float duration = 5000F;
        final TextView tvJump = findViewById(R.id.tv_jump);
        tvJump.setOnClickListener(v -> {
            jumpRequested = true;
            if (hasLocationPermission) {
                navigateToMain();
            }
        });
        tvJump.setText(String.format(Locale.CHINA, "", (int) (duration / 1000)));
        tvJump.setVisibility(View.VISIBLE);

        // The timer ticks every 1000 ms, and each tick shows whole seconds left, rounded down; for
        // example, 3999 ms shows 3.
        countDownTimer = new CountDownTimer((long) duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvJump.setText(String.format(Locale.CHINA, "", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The timer ending has the same effect as tapping skip.
                jumpRequested = true;
                if (hasLocationPermission) {
                    navigateToMain();
                }
            }
        };
        countDownTimer.start();

    }

    private void applyImmersiveFlags() {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            View decorView = getWindow().getDecorView();

            // Hide both the navigation bar and the status bar.
            // SYSTEM_UI_FLAG_FULLSCREEN is only available on Android 4.1 and higher, but as
            // a general rule, you should design your app to hide the status bar whenever you
            // hide the navigation bar.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;

            decorView.setSystemUiVisibility(uiOptions);

        }
    }

    /**
     * Called after a permission result. It does nothing until both conditions hold, then opens the
     * main screen after a 1500 ms delay on the main looper.
     */
    private void tryNavigateToMain() {
        if (!jumpRequested || !hasLocationPermission) {
            return;
        }

        new Handler(getMainLooper()).postDelayed(this::navigateToMain, 1500);
    }

    /**
     * Calls that arrive while the screen is paused are only counted here. onResume replays them,
     * so startActivity is never made from the background.
     */
    private void navigateToMain() {
        if (!isResumed) {
            Logger.d("当前界面不可见，将在界面可见时打开新界面");
            pendingNavigateCount++;
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        // The splash finishes after starting MainActivity, so Back from the main screen does not
        // return to it.
        finish();
    }

    @Override
    protected void onResume() {
        isResumed = true;
        // Replays a navigation that was deferred while the screen was paused.
        if (pendingNavigateCount > 0) {
            navigateToMain();
        }
        AnalyticsTracker.onPageStart(this, getString(R.string.burying_point_splash));
        super.onResume();
    }

    @Override
    protected void onPause() {
        isResumed = false;
        AnalyticsTracker.onPageEnd(this, getString(R.string.burying_point_splash));
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag is set whatever the user chose; only starting location depends on the grant.
        // Navigation then waits only for jumpRequested.
        if (requestCode == 10011) {
            if (PermissionUtil.allGranted(grantResults)) {
                LocationManager2.getInstance().start();
            }
            hasLocationPermission = true;
            tryNavigateToMain();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed, so the splash cannot be closed with the back key.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from running on a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // On leaving the splash, the one-time guide flag is marked as shown.
        if (PreferenceUtil.shouldShowGuide()) {
            PreferenceUtil.markGuideShown();
        }
        super.onDestroy();
    }
}
