package com.mitenex.qxdlife;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;

import com.juao.qxdpro.R;
import com.mitenex.qxdlife.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the launcher activity as a phone starts it, its timers run, and each activity
 * it starts is followed. Every screen reached is written to target/screens/ and its texts printed; then
 * each tab of the main screen is tapped as a user would. Not part of the test suite; run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + TestAppContext.backend());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity screen = AppUi.open(launch);
        for (int step = 0; step < 5 && screen != null; step++) {
            AppUi.show(screen, step + "-" + screen.getClass().getSimpleName());
            AppUi.pass(6000);
            Intent next = AppUi.nextStarted(screen);
            if (next == null || next.getComponent() == null) {
                System.out.println("== started outside the app: " + next);
                break;
            }
            screen = AppUi.open(next);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog " + dialog.getClass().getSimpleName() + ": "
                    + AppUi.texts(dialog.getWindow().getDecorView()));
        }
        FragmentTabHost tabs = screen == null ? null : screen.findViewById(R.id.mFragmentTabHost);
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
            tabs.getTabWidget().getChildTabViewAt(i).performClick();
            AppUi.pass(1000);
            AppUi.show(screen, "tab" + i);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                AppUi.show(AppUi.open(next), "tab" + i + "-" + next.getComponent().getShortClassName());
            }
        }
    }
}
