package com.mitenex.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * An activity whose init() (permissions, network loads) runs on the main thread after onCreate
 * and afterViews have finished.
 */
public abstract class DelayLoadActivity extends BaseActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable initTask = () -> {
        if (!isFinishing()) init();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler.post(initTask);
    }

    protected abstract void init();

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(initTask);
        super.onDestroy();
    }
}
