/*
 * Checks the user's own posts screen, which has three tabs, each a ViewPager page with a post
 * list. The tab labels and underline marks must follow the current page whether it changes by
 * tapping a tab or by setCurrentItem.
 */
package com.quasanex.activity.my;

import static com.quasanex.AppTestHelper.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.quasanex.activity.R;
import com.quasanex.entity.LoseListEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyLoseListActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @Test
    public void tabsListTheUsersPostsByTypeAndKeepTheMarksInStep() {
        login();
        MyLoseListActivity activity = Robolectric.buildActivity(MyLoseListActivity.class).setup().get();
        View[] tabs = {activity.layout1, activity.layout2, activity.layout3};
        // Expected titles by tab index: tab 0 lists both posts, and tabs 1 and 2 one each.
        String[][] titles = {{"丢失一把雨伞", "出售二手自行车"}, {"出售二手自行车"}, {"丢失一把雨伞"}};
        // Visits tabs in the order 1, 2, 0, so every tap moves the pager to a new page.
        for (int i : new int[]{1, 2, 0}) {
            click(tabs[i]);
            assertTabs(activity, i);
            ListView lv = LoseListActivityTest.listOf(activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + i).getView());
            waitFor(() -> LoseListActivityTest.rows(lv) == titles[i].length);
            for (int j = 0; j < titles[i].length; j++) {
                assertEquals(titles[i][j], ((LoseListEntity) lv.getItemAtPosition(j)).getTitile());
            }
        }
        activity.vpContent.setCurrentItem(2);
        assertTabs(activity, 2);
    }

    /**
     * Only the current tab's label is selected and only its line is visible. The other lines are
     * INVISIBLE, not GONE.
     */
    private static void assertTabs(MyLoseListActivity a, int index) {
        assertEquals(index, a.vpContent.getCurrentItem());
        View[] tvs = {a.tv1, a.tv2, a.tv3};
        View[] lines = {a.ivLine1, a.ivLine2, a.ivLine3};
        for (int i = 0; i < 3; i++) {
            assertEquals(i == index, tvs[i].isSelected());
            assertEquals(i == index ? View.VISIBLE : View.INVISIBLE, lines[i].getVisibility());
        }
    }
}
