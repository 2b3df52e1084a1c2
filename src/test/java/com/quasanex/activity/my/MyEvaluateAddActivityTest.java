/*
 * Tests writing a review for an order and reading reviews back. The review test starts from tab 3
 * of the orders screen and fills in a rating, a choice, text and a picked PNG. It then checks the
 * stored review row, the order's new status, the shop's review tab and the user's own review list.
 * mine opens the user's reviews; the second test switches loginID to another account to see rows
 * with and without a shop reply.
 */
package com.quasanex.activity.my;

import static com.quasanex.AppTestHelper.*;
import static com.quasanex.activity.shop.ShopDetailActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.*;

import com.quasanex.activity.R;
import com.quasanex.activity.shop.ShopDetailActivity;
import com.quasanex.utils.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MyEvaluateAddActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    /**
     * Waits only until the list is non-empty, so callers see whatever the first load returned.
     */
    static View mine() {
        View root = launch(MyEvaluateActivity.class, null).getWindow().getDecorView();
        waitFor(() -> rows(root).getCount() > 0);
        return root;
    }

    @Test
    public void reviewsWithAPhotoShownInTheShopAndMyReviews() throws Exception {
        login();
        // "去评价" of seed order 2 (shop 4) in the orders list
        MyOrderActivity orders = launch(MyOrderActivity.class, null);
        View tab = MyOrderActivityTest.tab(orders, 3);
        waitFor(() -> rows(tab).getCount() == 2);
        click(rows(tab).getView(0, null, null).findViewById(R.id.tv_do));
        MyEvaluateAddActivity a = launch(MyEvaluateAddActivity.class, nextStarted(orders));
        // Submitting with nothing filled in must stop at the content check.
        click(a.findViewById(R.id.tv_submit));
        assertEquals("请输入评价意见和建议", toast());
        ((RatingBar) a.findViewById(R.id.m_ratingbar_shop)).setRating(4);
        click(a.findViewById(R.id.tv_choose2));
        ((EditText) a.findViewById(R.id.tv_content)).setText("奶茶不错");
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GridView grid = (GridView) a.findViewById(R.id.gv_photo);
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_img));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getPath());
        // Returns the picker's result as a select_result list holding one path.
        shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent().putExtra("select_result", picked));
        click(a.findViewById(R.id.tv_submit));
        waitFor(a::isFinishing);
        Map<String, String> r = server.rows("reviews").stream().filter(x -> "2".equals(x.get("orderid"))).findFirst().get();
        // Joins content, goods score, review level, order status and image path into one string,
        // so a single failure shows every value. The image path loses its _digits.ext suffix; for
        // example, upload/4_123.png becomes upload/4.
        assertEquals("奶茶不错 4 2 8 upload/4", r.get("content") + " " + r.get("goodsscore") + " " + r.get("review_level")
                + " " + server.orderStatus("2") + " " + r.get("img").replaceAll("_\\d+\\.\\w+", ""));
        ShopDetailActivity shop = open("4");
        // Fragment 1 of the shop detail holds the reviews list, which now has two rows with the
        // new review first.
        View reviews = shop.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> rows(reviews).getCount() == 2);
        assertEquals("奶茶不错", rowText(rows(reviews), 0, R.id.tv_content));
        assertEquals("订单清单：珍珠奶茶x1 柠檬红茶x1", rowText(rows(mine()), 0, R.id.tv_list));
    }

    @Test
    public void myReviewsShowTheShopsReplies() {
        login();
        // Reviews are loaded for this loginID, another account that has five reviews.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "loginID", server.userId("13800000001"));
        ListAdapter rows = rows(mine());
        assertEquals(5, rows.getCount());
        assertEquals("抱歉，我们会改进。", rowText(rows, 0, R.id.tv_reply_content));
        // The reply block is visible only on rows that have a shop reply.
        assertEquals(View.VISIBLE, rows.getView(0, null, null).findViewById(R.id.ll_reply).getVisibility());
        assertEquals(View.GONE, rows.getView(1, null, null).findViewById(R.id.ll_reply).getVisibility());
    }
}
