/*
 * Tests the favourite-shops list. Shops 1 to 11 are collected from their detail screens, then the
 * test checks that the list pages ten at a time, shows a distance, cancels one entry and opens
 * another shop. launch, find, rows, rowText, text and open come from the shop detail test and the
 * shared helper.
 */
package com.quasanex.activity.my;

import static com.quasanex.AppTestHelper.*;
import static com.quasanex.activity.shop.ShopDetailActivityTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quasanex.activity.R;
import com.quasanex.activity.shop.ShopDetailActivity;
import com.quasanex.base.BaseApp;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @Test
    public void pagesCollectedShopsCancelsOneAndOpensAShop() {
        login();
        // Waits for each collect to reach the server before the next one, so the stored rows
        // follow the order 1 to 11.
        for (int i = 1; i <= 11; i++) {
            ShopDetailActivity shop = open("" + i);
            click(shop.findViewById(R.id.iv_collect));
            // Effectively final copy of i that the lambda can capture.
            int n = i;
            waitFor(() -> server.rows("collects").size() == n);
        }
        // A fixed location, so each row can show a distance such as 1.2km.
        BaseApp.mLongitude = "114.3600";
        BaseApp.mLatitude = "30.5400";
        MyCollectActivity a = launch(MyCollectActivity.class, null);
        View root = a.getWindow().getDecorView();
        ListView lv = find(root);
        waitFor(() -> rows(root).getCount() == 10);
        assertTrue(rowText(rows(root), 0, R.id.tv_distance).matches("[0-9.]+km"));
        TextView footer = (TextView) ((ViewGroup) lv.getAdapter().getView(10, null, lv)).getChildAt(0);
        click(footer);
        waitFor(() -> rows(root).getCount() == 11);
        assertEquals("没有更多了", footer.getText().toString());
        // cancel the newest, open the next
        click(rows(root).getView(0, null, lv).findViewById(R.id.tv_cancel));
        waitFor(() -> rows(root).getCount() == 10);
        assertFalse(server.rows("collects").stream().anyMatch(c -> c.get("shopid").equals("11")));
        lv.performItemClick(rows(root).getView(0, null, lv), 0, 0);
        Intent intent = nextStarted(a);
        assertEquals("10", intent.getStringExtra("id"));
        ShopDetailActivity shop = launch(ShopDetailActivity.class, intent);
        assertEquals("黄焖鸡米饭", text(shop, R.id.tv_name));
        waitFor(() -> shop.findViewById(R.id.iv_collect).isSelected());
    }
}
