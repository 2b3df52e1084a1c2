/*
 * Exercises the address list and the address form against the test server, checking saved rows in
 * its addresses table. The first test adds a second address through the three area popups and
 * marks it default. It then makes the original address default again from the list, edits it, lets
 * an order confirmation pick the new address, and deletes it. The second test submits the form
 * with one more field right each time and expects each refusal in turn. The row, count and pick
 * helpers read list adapters directly rather than views on screen.
 */
package com.quasanex.activity.my;

import static com.quasanex.AppTestHelper.*;
import static com.quasanex.activity.shop.ShopDetailActivityTest.text;
import static com.quasanex.activity.shop.ShopDetailActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quasanex.activity.R;

import java.util.Map;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ShoppingOrderAddressActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    /**
     * getView with no convert view builds a fresh row on each call, so taps on it reach whatever
     * listeners the adapter binds for that position, even if the row is not laid out.
     */
    static View row(Activity a, int position) {
        return ((ListView) a.findViewById(R.id.m_listview)).getAdapter().getView(position, null, null);
    }

    static int count(Activity a) {
        return ((ListView) a.findViewById(R.id.m_listview)).getAdapter().getCount();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the named row of the area popup showing. */
    static void pick(String name) {
        ListView lv = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.m_listview);
        // The loop stops only on a match, so the name must be in the popup's list.
        for (int i = 0; ; i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (name.equals(text(row, R.id.lawyer_type_name))) {
                lv.performItemClick(row, i, 0);
                return;
            }
        }
    }

    static Map<String, String> address(String street) {
        return server.rows("addresses").stream().filter(r -> r.get("address").equals(street)).findFirst().orElse(null);
    }

    @Test
    public void addsSetsDefaultEditsDeletesAndPicksForAnOrder() {
        login();
        ShoppingOrderAddressActivity a = launch(ShoppingOrderAddressActivity.class, new Intent().putExtra("from", "toDetail"));
        // The menu item with id 1 starts the form; its intent is kept so the result can be handed
        // back later.
        shadowOf(a).clickMenuItem(1);
        Intent add = nextStarted(a);
        ShoppingOrderAddressDetailActivity d = launch(ShoppingOrderAddressDetailActivity.class, add);
        type(d, R.id.m_name, "小刚");
        type(d, R.id.m_mobile, "13911112222");
        click(d.findViewById(R.id.m_myprovince));
        pick("湖北省");
        pick("武汉市");
        pick("洪山区");
        type(d, R.id.m_address, "5号楼101");
        // Taps dormitory, the second sex option and the default check, then submits; hence the
        // sender_sex 2 and isdefault 1 expected below.
        for (int id : new int[]{R.id.tv_dormitory, R.id.tv_sex2, R.id.m_check, R.id.tv_submit}) click(d.findViewById(id));
        waitFor(d::isFinishing);
        Map<String, String> r = address("5号楼101");
        // The three picks are stored as area ids 42, 4201 and 420111 in the row for the street
        // typed.
        assertEquals("42 4201 420111 2 1", String.join(" ", r.get("areaid1"), r.get("areaid2"), r.get("areaid3"), r.get("sender_sex"), r.get("isdefault")));
        // Making the new address default cleared the flag on the address that was already there.
        assertEquals("0", address("东湖大学3号宿舍楼305").get("isdefault"));
        shadowOf(a).receiveResult(add, Activity.RESULT_OK, new Intent());
        waitFor(() -> count(a) == 2);
        // the old one back to default from its row, then edited
        click(row(a, 1).findViewById(R.id.m_default));
        // Once the old address is default again, it moves to row 0 with its icon selected, so the
        // default address lists first.
        waitFor(() -> "小明".equals(text(row(a, 0), R.id.m_name)) && row(a, 0).findViewById(R.id.m_default_ico).isSelected());
        click(row(a, 0).findViewById(R.id.m_edit));
        Intent edit = nextStarted(a);
        ShoppingOrderAddressDetailActivity e = launch(ShoppingOrderAddressDetailActivity.class, edit);
        type(e, R.id.m_address, "3号楼306");
        click(e.findViewById(R.id.tv_submit));
        waitFor(e::isFinishing);
        // Editing only the street keeps isdefault 1 and sender_sex 1 on that row.
        assertEquals("1 1", address("3号楼306").get("isdefault") + " " + address("3号楼306").get("sender_sex"));
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, new Intent());
        // the order confirmation picks the other one
        MyOrderDoneActivity done = MyOrderDoneActivityTest.checkOut(0, 1);
        click(done.findViewById(R.id.ll_addr));
        ShoppingOrderAddressActivity pickFor = launch(ShoppingOrderAddressActivity.class, nextStarted(done));
        waitFor(() -> count(pickFor) == 2);
        ((ListView) pickFor.findViewById(R.id.m_listview)).performItemClick(row(pickFor, 1), 1, 0);
        // The list's item click sets its result intent, which is passed to the order screen as the
        // list's returned result.
        shadowOf(done).receiveResult(pickFor.getIntent(), Activity.RESULT_OK, shadowOf(pickFor).getResultIntent());
        assertEquals("小刚  13911112222", text(done, R.id.tv_name_phone));
        // Row 1 of the first list is still the new address; deleting it leaves one row both on the
        // server and in the list.
        click(row(a, 1).findViewById(R.id.m_delete));
        waitFor(() -> server.rows("addresses").size() == 1 && count(a) == 1);
    }

    @Test
    public void refusesEachMissingFieldAndAShortPhone() {
        login();
        ShoppingOrderAddressDetailActivity d = launch(ShoppingOrderAddressDetailActivity.class, new Intent().putExtra("add", true));
        String[] toasts = {"请填写收货人", "请填写电话", "电话不少于7位", "请选择省份", "请选择城市", "请选择县区", "请输入详细地址"};
        String[] phones = {"", "", "139111", "1391111"}, areas = {"湖北省", "武汉市", "洪山区"};
        int[] rows = {R.id.m_myprovince, R.id.m_mycity, R.id.m_mydistrict};
        // Worked: at i=0 there is no name; at i=1 a name but no phone; at i=2 a six-digit phone;
        // at i=3 seven digits pass, so the province is the first thing missing; at i=4 to 6 the
        // province, city and then district are picked, leaving city, district and then street
        // missing.
        for (int i = 0; i < toasts.length; i++) {
            if (i < 4) {
                type(d, R.id.m_name, i == 0 ? "" : "小刚");
                type(d, R.id.m_mobile, phones[i]);
            } else {
                click(d.findViewById(rows[i - 4]));
                pick(areas[i - 4]);
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            }
            click(d.findViewById(R.id.tv_submit));
            assertEquals(toasts[i], toast());
        }
        // One row stays because no submit above got past the form's checks.
        assertEquals(1, server.rows("addresses").size());
    }
}
