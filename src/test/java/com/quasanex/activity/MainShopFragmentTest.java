/*
 * Robolectric test of the shop tab: pages of ten through the load-more footer, then a category
 * filter and a distance sort picked from the drop-down menu, along with the helpers that reach
 * into PullRefreshListView and the menu.
 */
package com.quasanex.activity;

import static com.quasanex.AppTestHelper.*;
import static com.quasanex.activity.MainHomeFragmentTest.text;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quasanex.base.BaseApp;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.widget.drowdownmenu.TabEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainShopFragmentTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    /** The ListView inside a screen's PullRefreshListView. */
    static ListView listOf(View root) {
        // Follows PullRefreshListView's layout, where child 1 is the body frame and its child 0 is
        // the ListView; reordering those views breaks this helper.
        return (ListView) ((ViewGroup) ((ViewGroup) root.findViewById(R.id.mListView)).getChildAt(1)).getChildAt(0);
    }

    static int rows(ListView list) {
        // getCount includes the load-more footer, which is subtracted here.
        return list.getCount() - list.getFooterViewsCount();
    }

    /** The load-more line under the rows. */
    static TextView footer(ListView list) {
        // The last adapter position is the footer's wrapper frame, and its child 0 is the
        // TextView.
        return (TextView) ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
    }

    /** Opens the drop-down's tab and picks the entry with that name. */
    private static void pick(MainShopFragment tab, int index, String name) {
        // Child 0 of the menu holds the tab headers; child 2 holds the open panel, whose third
        // child is the entry list.
        click(((ViewGroup) tab.mDropDownMenu.getChildAt(0)).getChildAt(index));
        ListView menu = (ListView) ((ViewGroup) tab.mDropDownMenu.getChildAt(2)).getChildAt(2);
        for (int i = 0; i < menu.getCount(); i++) {
            // Every entry whose name matches is clicked; the entries are expected to be TabEntity
            // instances.
            if (name.equals(((TabEntity) menu.getItemAtPosition(i)).getName())) {
                menu.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void pagesOfTenThenCategoryAndDistanceSortFromTheMenu() {
        setFix(30.54, 114.36);
        PreferencesUtils.putString(BaseApp.getContext(), "schoolSelect", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.ll_shop));
        MainShopFragment tab = (MainShopFragment) activity.getSupportFragmentManager().findFragmentByTag("tab1");
        ListView list = listOf(tab.getView());

        // Ten rows is the first page, and the category list saved in preferences must be written
        // as well.
        waitFor(() -> rows(list) == 10 && PreferencesUtils.getString(activity, "cateList", "").contains("饮品"));
        assertEquals("一点茶饮", text(list, 0, R.id.tv_name));
        assertEquals("4.9分", text(list, 0, R.id.tv_score));
        assertEquals("加载更多", footer(list).getText().toString());
        // The tap is expected to bring the total to 12 and end the data.
        click(footer(list));
        waitFor(() -> rows(list) == 12);
        assertEquals("没有更多了", footer(list).getText().toString());
        // Another tap must add nothing once no more data is expected.
        click(footer(list));
        waitFor(() -> true);
        assertEquals(12, rows(list));

        // Filtering to one category restarts the list with five shops.
        pick(tab, 0, "美食");
        waitFor(() -> rows(list) == 5);
        assertEquals("川味小厨", text(list, 1, R.id.tv_name));
        assertEquals("没有更多了", footer(list).getText().toString());
        pick(tab, 1, "距离");
        // The distance sort keeps the category filter, which the loop and the tab label confirm.
        waitFor(() -> "兰州拉面".equals(text(list, 1, R.id.tv_name)));
        for (int i = 0; i < 5; i++) {
            assertEquals("美食", text(list, i, R.id.tv_type));
        }
        assertEquals("美食 ▼", ((TextView) ((ViewGroup) tab.mDropDownMenu.getChildAt(0)).getChildAt(0)).getText().toString());
        list.performItemClick(null, 0, 0);
        Intent shop = nextStarted(activity);
        assertEquals("1", shop.getStringExtra("id"));
        // After the sort, row 0 is the shop with id 1, 0.14 km away.
        assertEquals("0.14km", text(list, 0, R.id.tv_distance));
    }
}
