/*
 * Tests the shop screen and holds helpers that the other test classes import for opening screens
 * and reading rows and text. Every shop screen built through launch is recorded in SHOPS, and open
 * tears all of them down before building the next one. The first test fills the cart from a goods
 * row and the goods popup, checks totals and category counts, scrolls by category, and toggles the
 * collect against the server's collects table. The second test checks the login gates, the
 * empty-cart and minimum-price refusals, the review filter, the dial intent and a closed shop's
 * dialog.
 */
package com.quasanex.activity.shop;

import static com.quasanex.AppTestHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.quasanex.activity.R;
import com.quasanex.activity.login.LoginActivity;
import com.quasanex.entity.ShopEntity;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    /** Open shop screens, closed before the next opens: their goods fragments take every cart event. */
    static final List<ActivityController<?>> SHOPS = new ArrayList<>();

    /** Opens a shop as the shop list does ("entity" and "id") and waits for its goods. */
    public static ShopDetailActivity open(String id) {
        // Pause, stop and destroy go in lifecycle order; the list is then cleared so no controller
        // is torn down twice.
        SHOPS.forEach(c -> c.pause().stop().destroy());
        SHOPS.clear();
        ShopEntity e = new ShopEntity();
        // The phone ends with the id, so shop "1" gets 13900000001, which the dial check in the
        // second test expects.
        e.setShoptel("1390000000" + id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class)
                .putExtra("entity", e).putExtra("id", id);
        ShopDetailActivity a = launch(ShopDetailActivity.class, intent);
        // Returns once the shop details field is set and the goods list has child views.
        waitFor(() -> a.mEntityDetai != null && ((ViewGroup) a.findViewById(R.id.goods_recycleView)).getChildCount() > 0);
        return a;
    }

    /** Builds an activity with the intent its caller starts. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        // Only shop screens are tracked; any other activity built here stays alive.
        if (cls == ShopDetailActivity.class) SHOPS.add(c);
        return c.get();
    }

    /** A RecyclerView's row, scrolled into view. */
    public static View row(Object root, int listId, int position) {
        RecyclerView rv = (RecyclerView) view(root, listId);
        // A view holder exists only after a layout pass, hence the wait before reading it.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View view(Object root, int id) {
        // Any root that is not an Activity must be a View, or the cast throws.
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    /** Rows of the first ListView under a view, its footer left out. */
    public static ListAdapter rows(View root) {
        waitFor(() -> true);
        // The adapter is a HeaderViewListAdapter, so unwrapping it leaves only the data rows; a
        // ListView with neither header nor footer fails the cast.
        return ((HeaderViewListAdapter) find(root).getAdapter()).getWrappedAdapter();
    }

    public static ListView find(View v) {
        // Searches depth-first with children in order: a ListView ends the descent at itself, and
        // a plain view, or a group with no ListView inside, yields null.
        for (int i = 0; v instanceof ViewGroup && !(v instanceof ListView) && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView lv = find(((ViewGroup) v).getChildAt(i));
            if (lv != null) return lv;
        }
        return v instanceof ListView ? (ListView) v : null;
    }

    public static String text(Object root, int id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    public static String rowText(ListAdapter rows, int position, int id) {
        return text(rows.getView(position, null, null), id);
    }

    @Test
    public void choosesGoodsIntoTheCartAndCollectsTheShop() {
        login();
        ShopDetailActivity a = open("1");
        // 香辣鸡腿堡 (15) +, +, −; then 薯条 (8) + in the goods popup
        for (int id : new int[]{R.id.ivGoodsAdd, R.id.ivGoodsAdd, R.id.ivGoodsMinus}) click(row(a, R.id.goods_recycleView, 0).findViewById(id));
        // Tapping the row itself, not its add button, opens the goods popup read below.
        click(row(a, R.id.goods_recycleView, 2));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.ivGoodsAdd));
        // 15 + 15 − 15 leaves one 香辣鸡腿堡 at 15; adding one 薯条 at 8 makes two items for 23.00.
        assertEquals("共2件  ￥23.00 另需配送费￥2", text(a, R.id.tv_cart_total) + " " + text(a, R.id.howMoneyToDelivery));
        // Categories 0 and 2 each count one item; category 1 is skipped.
        for (int i = 0; i < 3; i += 2) assertEquals("1", text(row(a, R.id.goods_category_list, i), R.id.tv_num));
        // a category tap, past the empty 套餐, brings its first goods to the top and highlights it
        row(a, R.id.goods_recycleView, 0);
        LinearLayoutManager lm = (LinearLayoutManager) ((RecyclerView) a.findViewById(R.id.goods_recycleView)).getLayoutManager();
        assertEquals(0, lm.findFirstVisibleItemPosition());
        click(row(a, R.id.goods_category_list, 2));
        waitFor(() -> true);
        // Goods 2 heads category 2 because category 1 has no goods.
        assertEquals(2, lm.findFirstVisibleItemPosition());
        assertTrue(row(a, R.id.goods_category_list, 2).isSelected());
        click(a.findViewById(R.id.iv_collect));
        waitFor(() -> a.findViewById(R.id.iv_collect).isSelected());
        // Collecting writes the shop id to collects; the second tap removes it and clears the
        // icon's selection.
        assertEquals("1", server.rows("collects").get(0).get("shopid"));
        click(a.findViewById(R.id.iv_collect));
        waitFor(() -> server.rows("collects").isEmpty() && !a.findViewById(R.id.iv_collect).isSelected());
    }

    @Test
    public void gatesRefusalsReviewTypesAndShopInfo() {
        ShopDetailActivity a = open("1");
        // Not yet logged in here, so both checkout and collect start the login screen instead.
        for (int id : new int[]{R.id.goTOCheckOut, R.id.iv_collect}) {
            click(a.findViewById(id));
            assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        }
        login();
        click(a.findViewById(R.id.goTOCheckOut));
        assertEquals("请先选择商品", toast());
        click(row(a, R.id.goods_recycleView, 4).findViewById(R.id.ivGoodsAdd));
        // A 15.00 minimum with 10.00 still owed puts this goods item at 5.00.
        assertEquals("还差￥10.00起送", text(a, R.id.howMoneyToDelivery));
        click(a.findViewById(R.id.goTOCheckOut));
        assertEquals("未达到起送价￥15.00", toast());
        // reviews: all four, then the bad one with its reply
        click(a.findViewById(R.id.tv_tab_evaluate));
        // Fragment 1 of the manager is taken to be the reviews tab.
        View reviews = a.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> rows(reviews).getCount() == 4);
        click(reviews.findViewById(R.id.tv_type4));
        waitFor(() -> rows(reviews).getCount() == 1);
        assertEquals("抱歉，我们会改进。", rowText(rows(reviews), 0, R.id.tv_reply_content));
        click(a.findViewById(R.id.tv_tab_info));
        click(a.findViewById(R.id.ll_phone));
        assertEquals("tel:13900000001", nextStarted(a).getDataString());
        // a closed shop refuses with its dialog
        ShopDetailActivity closed = open("11");
        assertTrue(closed.findViewById(R.id.tv_isopen).isShown());
        click(row(closed, R.id.goods_recycleView, 0).findViewById(R.id.ivGoodsAdd));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The refused add leaves the cart empty.
        assertEquals("购物车是空的", text(closed, R.id.tv_cart_total));
    }
}
