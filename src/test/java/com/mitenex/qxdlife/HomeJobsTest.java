package com.mitenex.qxdlife;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.juao.qxdpro.R;
import com.mitenex.qxdlife.activity.MainActivity;
import com.mitenex.qxdlife.activity.ProductDetailActivity;
import com.mitenex.qxdlife.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Home and shopping jobs (issue 5). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest {

    private static void settle() {
        AppUi.pass(1500);
        AppUi.await(() -> false);
    }

    private static Activity click(Activity a, int id, String name) throws Exception {
        a.findViewById(id).performClick();
        settle();
        Intent next = AppUi.nextStarted(a);
        System.out.println("click " + name + " -> " + next + " toast=" + ShadowToast.getTextOfLatestToast());
        if (next == null) return null;
        Activity b = AppUi.open(next);
        settle();
        AppUi.show(b, name);
        return b;
    }

    @Test
    public void explore() throws Exception {
        MainActivity main = AppUi.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        SearchActivity search = AppUi.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        settle();
        AppUi.show(search, "search");
        EditText et = search.findViewById(R.id.etSearch);
        et.setText("火锅");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent r = AppUi.nextStarted(search);
        Activity result = AppUi.open(r);
        settle();
        AppUi.show(result, "searchResult");

        AppUi.login("13800138000");
        ProductDetailActivity.openProductDetail("101");
        Activity detail = AppUi.open(AppUi.nextStarted(main));
        settle();
        AppUi.show(detail, "detail");
        for (int id : new int[]{R.id.rl_order, R.id.rl_recommend, R.id.image_notice, R.id.tab_im, R.id.image_share}) {
            try {
                click(detail, id, detail.getResources().getResourceEntryName(id));
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
        }
    }
}
