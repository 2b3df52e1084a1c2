/*
 * Robolectric test that opens the notice tab for a chosen college and checks the rows, their
 * newest-first order, the footer text and the page a row opens.
 */
package com.quasanex.activity;

import static com.quasanex.AppTestHelper.*;
import static com.quasanex.activity.MainHomeFragmentTest.text;
import static com.quasanex.activity.MainShopFragmentTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListView;

import com.quasanex.activity.my.WebviewActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.utils.PreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainNoticeFragmentTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @Test
    public void collegeNoticesNewestFirstAndRowOpensItsPage() {
        // Saved before the activity starts, so the notice tab queries college 1.
        PreferencesUtils.putString(BaseApp.getContext(), "schoolSelect", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.ll_notice));
        ListView list = listOf(activity.getSupportFragmentManager().findFragmentByTag("tab2").getView());

        waitFor(() -> rows(list) > 0);
        // The first wait sees rows appear; the second runs the looper once more before counts and
        // the footer text are read.
        waitFor(() -> true);
        assertEquals(4, rows(list));
        assertEquals("校园配送员招募", text(list, 0, R.id.tv_title));
        assertEquals("2024-12-10 14:00", text(list, 0, R.id.tv_time));
        assertEquals("一点茶饮新店开业全场八折", text(list, 3, R.id.tv_title));
        // With all four rows loaded, the footer is expected to show its no-more text.
        assertEquals("没有更多了", footer(list).getText().toString());
        list.performItemClick(null, 0, 0);
        Intent page = nextStarted(activity);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // Row 0 is the newest notice, and its page address ends in 4.
        assertEquals(server.base() + "notice/4.html", page.getStringExtra("url"));
    }
}
