/*
 * Drives the onboarding pages, the function guide, the image popup and the address list under
 * Robolectric. Each screen is opened through AppUi, and the next started intent shows where a tap
 * leads. The function-guide test opens MainActivity first and keeps it alive, because the tab
 * switch and the popup it checks happen on that main screen once the guide closes. The locale test
 * changes the JVM-wide default and restores it in a finally block, so later tests in the same
 * process start from the usual locale.
 */
package com.mitenex.qxdlife;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.juao.qxdpro.R;
import com.mitenex.qxdlife.activity.AddressActivity;
import com.mitenex.qxdlife.activity.FunctionGuidActivity;
import com.mitenex.qxdlife.activity.GuideActivity;
import com.mitenex.qxdlife.activity.MainActivity;
import com.mitenex.qxdlife.activity.MovementActivity;
import com.mitenex.qxdlife.activity.MyMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The guides, the activity popup and the address demo list, which nothing in the app starts. */
@RunWith(RobolectricTestRunner.class)
public class GuideJobsTest {

    @Test
    public void guidePagesEndWithNextWhichOpensMain() throws Exception {
        GuideActivity guide = AppUi.open(new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));
        ViewPager pages = AppUi.findFirst(guide.getWindow().getDecorView(), ViewPager.class);
        View next = guide.findViewById(R.id.bt_next);
        assertTrue(AppUi.texts(pages).contains(guide.getString(R.string.title_guide_one)));
        assertEquals(View.GONE, next.getVisibility());
        // The default of true passed here means the assertion only holds if opening the guide has
        // already written false for this key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(guide).getBoolean("show_guide", true));

        // Four pages on from the first is the fifth page, where the next button is expected to
        // have turned visible.
        pages.setCurrentItem(pages.getCurrentItem() + 4);
        AppUi.await(() -> true);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertTrue(AppUi.texts(pages).contains(guide.getString(R.string.title_guide_five)));
        next.performClick();
        assertEquals(MainActivity.class.getName(), AppUi.nextStarted(guide).getComponent().getClassName());
        // The guide closes itself at the same moment it starts the main screen.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void functionGuideChoiceSwitchesMainToItsTabAndShowsTheActivityWindow() throws Exception {
        AppUi.login("13800138000");
        // The main screen must exist before the guide closes, since the tab switch and the started
        // popup checked below are made on it.
        MainActivity main = AppUi.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ActivityController<FunctionGuidActivity> controller = Robolectric.buildActivity(FunctionGuidActivity.class).setup();
        FunctionGuidActivity guide = controller.get();
        guide.findViewById(R.id.bt_carowner).performClick();
        ViewPager pages = guide.findViewById(R.id.view_pager);
        // The choice made through bt_carowner gives a pager of four pages.
        assertEquals(4, pages.getAdapter().getCount());
        guide.findViewById(R.id.bt_finsh).performClick();
        assertTrue(guide.isFinishing());
        assertEquals("xsyd_2.4.2", PreferenceManager.getDefaultSharedPreferences(guide).getString("show_user_guide", null));
        // Running the guide's lifecycle to the end lets everything tied to its closing happen
        // before the main screen's state is read.
        controller.pause().stop().destroy();

        FragmentTabHost tabs = main.findViewById(R.id.mFragmentTabHost);
        // Tab indexes count from zero, so 2 is the third tab.
        assertEquals(2, tabs.getCurrentTab());
        Intent popup = AppUi.nextStarted(main);
        assertEquals(MovementActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(TestAppContext.backend() + "img/activity_600x800.png", popup.getStringExtra("iconUrl"));
        assertEquals("qxdlife://go/app/member", popup.getStringExtra("linkUrl"));
    }

    @Test
    public void functionGuideOpensWhereTheDecimalSeparatorIsAComma() {
        java.util.Locale old = java.util.Locale.getDefault();
        // The German locale writes decimals with a comma, so any number the guide formats or
        // parses with the default locale meets that separator.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            FunctionGuidActivity guide = Robolectric.buildActivity(FunctionGuidActivity.class).setup().get();
            assertTrue(guide.findViewById(R.id.bt_carowner).isShown());
        } finally {
            // Locale.setDefault changes the whole JVM, which the other tests share, so the old
            // default goes back even when the assertion fails.
            java.util.Locale.setDefault(old);
        }
    }

    @Test
    public void activityPopupOpensItsLinkAndCloses() throws Exception {
        AppUi.login("13800138000");
        MovementActivity popup = AppUi.open(new Intent(RuntimeEnvironment.getApplication(), MovementActivity.class)
                .putExtra("iconUrl", TestAppContext.backend() + "img/activity_600x800.png").putExtra("linkUrl", "qxdlife://go/app/mymessage"));
        // Tapping the image follows the linkUrl extra and closes the popup; the link ending in
        // mymessage resolves to MyMessageActivity.
        popup.findViewById(R.id.mImageView).performClick();
        assertTrue(popup.isFinishing());
        assertEquals(MyMessageActivity.class.getName(), AppUi.nextStarted(popup).getComponent().getClassName());
    }

    @Test
    public void addressDemoListShowsItsThirtyRows() throws Exception {
        AddressActivity demo = AppUi.open(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        RecyclerView rows = AppUi.findFirst(demo.getWindow().getDecorView(), RecyclerView.class);
        // The adapter holds thirty rows, and the first row's first text view reads the name with 1
        // appended.
        assertEquals(30, rows.getAdapter().getItemCount());
        assertEquals("刘德华1", AppUi.texts(rows.findViewHolderForAdapterPosition(0).itemView).get(0));
    }

}
