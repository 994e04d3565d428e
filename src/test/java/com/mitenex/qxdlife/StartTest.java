/*
 * Drives the launcher path under Robolectric. The splash activity is started from a launcher
 * intent, and time is advanced until it hands off to the main activity. That activity is then
 * built from the captured intent so its tab host, its first fragment, the first-run agreement
 * dialog and the login redirect on the third tab can be checked.
 */
package com.mitenex.qxdlife;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;

import com.juao.qxdpro.R;
import com.mitenex.qxdlife.activity.LoginChooseActivity;
import com.mitenex.qxdlife.activity.MainActivity;
import com.mitenex.qxdlife.activity.SplashActivity;
import com.mitenex.qxdlife.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: launcher to the main screen with its four tabs, the privacy agreement, the login gate on Points. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsToMainWithTabsAndTheLoginGate() throws Exception {
        // Location is granted before the splash starts, so its start-up runs with that permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = AppUi.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Six seconds are let pass so the splash's timed hand-off has already started the next
        // activity when it is read.
        AppUi.pass(6000);
        Intent toMain = AppUi.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = AppUi.open(toMain);
        FragmentTabHost tabs = main.findViewById(R.id.mFragmentTabHost);
        assertEquals(4, tabs.getTabWidget().getTabCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
        // The dialog is told apart from other shown dialogs by its agree button, and it must still
        // be showing.
        assertTrue("privacy agreement shown on a first run", ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.tongyi) != null));

        // Index 2 is the third of the four tabs; the click is expected to start the login chooser
        // rather than show the tab.
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        Intent gate = AppUi.nextStarted(main);
        assertEquals(LoginChooseActivity.class.getName(), gate.getComponent().getClassName());
        // The host stays on tab 0, so the gate blocks the switch instead of following it.
        assertEquals(0, tabs.getCurrentTab());
    }
}
