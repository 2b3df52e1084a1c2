/*
 * Tests the orders screen's tabs. It checks the counts at start, a new unpaid order from checkout
 * showing in tabs 0 and 1, a long press deleting only an unpaid order, and reorder opening tab 1
 * of the main screen. tab returns the root view of page i by its pager fragment tag, and the
 * review test reuses it.
 */
package com.quasanex.activity.my;

import static com.quasanex.AppTestHelper.*;
import static com.quasanex.activity.shop.ShopDetailActivityTest.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.quasanex.activity.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    static View tab(MyOrderActivity a, int i) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + i).getView();
    }

    @Test
    public void listsOrdersByTabDeletesAnUnpaidOneAndOrdersAgain() {
        login();
        MyOrderActivity a = launch(MyOrderActivity.class, null);
        // Tab 0 holds all three starting orders and tab 3 holds two of them.
        waitFor(() -> rows(tab(a, 0)).getCount() == 3 && rows(tab(a, 3)).getCount() == 2);
        assertEquals("已送达", rowText(rows(tab(a, 2)), 0, R.id.tv_status));
        String[] labels = {"确认", "去评价", "再来一单"};
        for (int i = 0; i < 3; i++) assertEquals(labels[i], rowText(rows(tab(a, 0)), i, R.id.tv_do));
        // a new unpaid order refreshes the tabs
        MyOrderDoneActivityTest.submit(MyOrderDoneActivityTest.checkOut(0, 1));
        waitFor(() -> rows(tab(a, 1)).getCount() == 1 && rows(tab(a, 0)).getCount() == 4);
        assertEquals("去付款", rowText(rows(tab(a, 1)), 0, R.id.tv_do));
        // a long press offers nothing on a paid order and deletes the unpaid one
        ListView all = find(tab(a, 0));
        // Clears earlier dialogs, so a null latest dialog means the long press showed none.
        ShadowDialog.reset();
        // The list now has four rows: position 3 is a starting paid order and position 0 the new
        // unpaid one.
        all.getOnItemLongClickListener().onItemLongClick(all, null, 3, 3);
        assertNull(ShadowDialog.getLatestDialog());
        all.getOnItemLongClickListener().onItemLongClick(all, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(tab(a, 0)).getCount() == 3);
        String id = server.lastOrderId(PHONE);
        // Deleting sets deleted to 1 on the order row instead of removing the row.
        assertEquals("1", server.rows("orders").stream().filter(o -> o.get("orderid").equals(id)).findFirst().get().get("deleted"));
        click(rows(tab(a, 3)).getView(1, null, all).findViewById(R.id.tv_do));
        Intent again = nextStarted(a);
        // Compares the short class name without its leading dot together with the index extra.
        assertEquals("MainActivity 1", again.getComponent().getShortClassName().substring(1) + " " + again.getIntExtra("index", 0));
    }
}
