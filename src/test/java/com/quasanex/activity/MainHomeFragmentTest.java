/*
 * Robolectric tests of the home tab: loading the category grid, slideshow and nearest shops with
 * and without a location fix, the update dialog, the entries each element opens, switching college
 * and ending the slideshow timer with the activity.
 */
package com.quasanex.activity;

import static com.quasanex.AppTestHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quasanex.activity.my.LoseListActivity;
import com.quasanex.activity.my.WebviewActivity;
import com.quasanex.activity.shop.ShopDetailActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.entity.ShopEntity;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.widget.SlideShowView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainHomeFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainHomeFragment home;

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    /** The text a row of an adapter view shows in the view with the given id. */
    static String text(AdapterView<?> list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        home = (MainHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("tab0");
        // The grid's adapter appearing marks the end of the first load.
        waitFor(() -> home.gvCategory.getAdapter() != null);
    }

    @Test
    public void fixLoadsGridSlidesAndNearestShopsWhoseEntriesOpen() {
        // The fix, the chosen college and the server's latest version are all read while the
        // screen starts, so they are set before open().
        setFix(30.54, 114.36);
        PreferencesUtils.putString(BaseApp.getContext(), "schoolSelect", "1");
        PreferencesUtils.putString(BaseApp.getContext(), "schoolSelectName", "东湖大学");
        server.setLatestVersion("1.1", "2");
        open();

        assertEquals("东湖大学", home.tvSchool.getText().toString());
        assertEquals(5, home.gvCategory.getCount());
        assertEquals("美食", text(home.gvCategory, 0, R.id.tv_name));
        assertEquals("校园之家", text(home.gvCategory, 4, R.id.tv_name));
        // Ten rows with the nearest first; the loop checks that each distance is no smaller than
        // the one before it.
        assertEquals(10, home.mListView.getCount());
        assertEquals("校园便利店", text(home.mListView, 0, R.id.tv_name));
        assertEquals("0.03km", text(home.mListView, 0, R.id.tv_distance));
        for (int i = 1; i < 10; i++) {
            assertTrue(Double.parseDouble(text(home.mListView, i, R.id.tv_distance).replace("km", ""))
                    >= Double.parseDouble(text(home.mListView, i - 1, R.id.tv_distance).replace("km", "")));
        }
        assertEquals("一点茶饮新店开业全场八折", ((TextView) home.viewSlide.findViewById(R.id.tv_tip)).getText().toString());

        // The newer version set above is expected to raise this dialog, and its OK button is
        // expected to open the download address.
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("新版本 1.1", ((TextView) update.findViewById(R.id.tv_dialog_title)).getText().toString());
        click(update.findViewById(R.id.tv_dialog_ok));
        assertEquals(server.base() + "download/app.apk", nextStarted(activity).getDataString());

        home.mListView.performItemClick(null, 0, 0);
        Intent shop = nextStarted(activity);
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("6", shop.getStringExtra("id"));
        home.gvCategory.performItemClick(null, 4, 4);
        assertEquals(LoseListActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // Pager pages are created as needed, so the test waits for a second child before clicking
        // page 1.
        ViewGroup pager = home.viewSlide.findViewById(R.id.viewPager);
        waitFor(() -> pager.getChildCount() > 1);
        pager.getChildAt(1).performClick();
        Intent page = nextStarted(activity);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.base() + "notice/2.html", page.getStringExtra("url"));
        pager.getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        // Page 0's entry is expected to start the shop screen only after an answer arrives, so the
        // test polls for the intent instead of reading it at once.
        waitFor(() -> (started[0] = nextStarted(activity)) != null);
        assertEquals(ShopDetailActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("一点茶饮", ((ShopEntity) started[0].getSerializableExtra("entity")).getShopname());

        // Category 0 is expected to switch to the shop tab with that category applied; the loop
        // skips the last entry, the footer.
        home.gvCategory.performItemClick(null, 0, 0);
        waitFor(() -> true);
        MainShopFragment shops = (MainShopFragment) activity.getSupportFragmentManager().findFragmentByTag("tab1");
        assertTrue(shops.isVisible() && home.isHidden());
        AdapterView<?> list = MainShopFragmentTest.listOf(shops.getView());
        waitFor(() -> list.getCount() > 1);
        for (int i = 0; i < list.getCount() - 1; i++) {
            assertEquals("美食", text(list, i, R.id.tv_type));
        }
        click(activity.findViewById(R.id.ll_home));
        home.gvCategory.performItemClick(null, 3, 3);
        // Back on home, category 3 must reload the shop tab that is already open; the count of 3
        // includes the footer.
        waitFor(() -> list.getCount() == 3 && "水果".equals(text(list, 0, R.id.tv_type)));
        assertTrue(shops.isVisible());

        // another college's two banners replace the four, also with the third page made
        ((ViewPager) pager).setCurrentItem(1, false);
        click(home.tvSchool);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitFor(() -> "冬季用餐安全提示".equals(((TextView) home.viewSlide.findViewById(R.id.tv_tip)).getText().toString()));
        // Page 1 was current, yet only the two pages of the new college remain.
        assertEquals(2, pager.getChildCount());
    }

    @Test
    public void noFixStillLoadsAsksPermissionAndPickedCollegeReloads() throws Exception {
        server.setLatestVersion("1.0", "1");
        // No setFix in this test, so the screen starts without a location.
        open();

        assertEquals("获取位置失败，请定位权限、是否联网等", toast());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertEquals("", text(home.mListView, 0, R.id.tv_distance));
        // With no college saved, the college picker is expected; picking item 1 saves its id and
        // name and reloads the shops.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, picker.getListView().getCount());
        picker.getListView().performItemClick(null, 1, 1);
        assertEquals("2", PreferencesUtils.getString(activity, "schoolSelect"));
        assertEquals("南山学院", home.tvSchool.getText().toString());
        waitFor(() -> home.mListView.getCount() == 2);
        assertEquals("南山食堂小炒", text(home.mListView, 0, R.id.tv_name));

        // the slideshow's timer ends with the screen
        Field timer = SlideShowView.class.getDeclaredField("scheduledExecutorService");
        timer.setAccessible(true);
        // Driving the lifecycle through destroy must shut down the slideshow's executor, which is
        // read through reflection.
        controller.pause().stop().destroy();
        assertTrue(((ExecutorService) timer.get(home.viewSlide)).isShutdown());
    }
}
