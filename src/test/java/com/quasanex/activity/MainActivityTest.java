/*
 * Robolectric tests for MainActivity's four bottom tabs and for hosting ExternalFragment, against
 * a server started once for the class.
 */
package com.quasanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.quasanex.AppTestHelper;
import com.quasanex.alipay.ExternalFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class, so both tests share one server with fresh seed data.
        AppTestHelper.startServer();
    }

    @Test
    public void startsAndSwitchesThroughTheFourTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tabs[i] and shown[i] pair up, and the fragment for tab i is expected under the tag tab
        // plus i.
        int[] tabs = {R.id.ll_home, R.id.ll_shop, R.id.ll_notice, R.id.ll_personal};
        Class<?>[] shown = {MainHomeFragment.class, MainShopFragment.class, MainNoticeFragment.class, MainPersonalFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // A condition that is already true still runs the main looper once, so the tab
            // transaction commits before the checks.
            AppTestHelper.waitFor(() -> true);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("tab" + i);
            assertEquals(shown[i], fragment.getClass());
            assertTrue(fragment.isVisible());
            // Earlier tab fragments must be hidden rather than removed after each switch.
            for (int j = 0; j < i; j++) {
                assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab" + j).isHidden());
            }
        }
    }

    @Test
    public void externalFragmentShowsItsView() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment external = new ExternalFragment();
        // commitNow attaches the fragment synchronously, so its view exists straight away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, external).commitNow();
        assertNotNull(external.getView());
    }
}
