/*
 * Tests the lost-and-found board: a college's posts, a post's detail with photos and a dial link,
 * and paging ten posts at a time. Its static helpers are reused by other tests in this package.
 * listOf digs the inner ListView out of the refresh widget, rows counts data rows without the
 * footer, and pull replays a drag that triggers a refresh. The server starts once for the class;
 * the paging test adds its posts to college 2, so college 1's counts in the first test stay
 * unchanged.
 */
package com.quasanex.activity.my;

import static com.quasanex.AppTestHelper.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.quasanex.activity.R;
import com.quasanex.base.BaseApp;
import com.quasanex.entity.LoseListEntity;
import com.quasanex.hprose.*;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.widget.PhotoDetailActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoseListActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    /** The ListView inside the board's PullRefreshListView. */
    static ListView listOf(View root) {
        // Takes child 1 of the widget, then that child's child 0. This depends on the widget's own
        // view structure, and every caller relies on it.
        return (ListView) ((ViewGroup) ((ViewGroup) root.findViewById(R.id.mListView)).getChildAt(1)).getChildAt(0);
    }

    static int rows(ListView lv) {
        // Footer views count in getCount, so they are subtracted. For example, 10 posts plus the
        // load-more footer gives 11 - 1 = 10.
        return lv.getCount() - lv.getFooterViewsCount();
    }

    /** A user's pull to refresh. */
    static void pull(View v) {
        // Action codes 0, 2 and 1 are MotionEvent ACTION_DOWN, ACTION_MOVE and ACTION_UP. The
        // finger drags from y=10 to y=400, a 390 pixel pull, with event times 0, 10, 20 and 30 ms.
        int[] ys = {10, 40, 400, 400}, actions = {0, 2, 2, 1}; // down, move, move, up
        for (int i = 0; i < ys.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, actions[i], 50, ys[i], 0));
        }
    }

    @Test
    public void boardListsCollegePostsAndRowOpensDetailWithPhotosAndDial() {
        // The board takes its college from the schoolSelect preference.
        PreferencesUtils.putString(BaseApp.getContext(), "schoolSelect", "1");
        LoseListActivity board = Robolectric.buildActivity(LoseListActivity.class).setup().get();
        ListView lv = listOf(board.getWindow().getDecorView());
        waitFor(() -> rows(lv) == 4);
        assertEquals("丢失一把雨伞", ((LoseListEntity) lv.getItemAtPosition(0)).getTitile());
        // Position 1 is the second post. A null view still fires the item listener, which starts
        // the detail screen.
        lv.performItemClick(null, 1, 1);
        LoseDetailActivity detail = Robolectric.buildActivity(LoseDetailActivity.class, nextStarted(board)).setup().get();
        assertEquals("出售二手自行车", detail.tvTitle.getText().toString());
        assertEquals("小明", detail.tvName.getText().toString());
        assertEquals("电话:13800000000", detail.tvPhone.getText().toString());
        assertEquals("微信:xiaoming", detail.tvWx.getText().toString());
        assertEquals(1, detail.gvPhoto.getAdapter().getCount());
        detail.gvPhoto.getAdapter().getView(0, null, detail.gvPhoto).findViewById(R.id.iv_img).performClick();
        Intent toPhoto = nextStarted(detail);
        // The photo viewer opens at the tapped index 0, and its title shows the position as 1/1.
        assertEquals(0, toPhoto.getIntExtra("position", -1));
        assertTrue(toPhoto.getStringArrayListExtra("list").get(0).endsWith("img/goods.png"));
        assertEquals("1/1", Robolectric.buildActivity(PhotoDetailActivity.class, toPhoto).setup().get().getTitle().toString());
        click(detail.tvPhone);
        Intent dial = nextStarted(detail);
        // The phone label starts ACTION_DIAL with a tel: URI, so the call itself is left to the
        // dialer.
        assertEquals(Intent.ACTION_DIAL + " tel:13800000000", dial.getAction() + " " + dial.getDataString());

        // no phone: the tap dials nothing
        lv.performItemClick(null, 2, 2);
        LoseDetailActivity noPhone = Robolectric.buildActivity(LoseDetailActivity.class, nextStarted(board)).setup().get();
        assertEquals("电话:", noPhone.tvPhone.getText().toString());
        assertEquals(0, noPhone.gvPhoto.getAdapter().getCount());
        click(noPhone.tvPhone);
        // nextStarted gives null because nothing was started, which shows that an empty phone is
        // not dialled.
        assertNull(nextStarted(noPhone));
    }

    @Test
    public void boardLoadsPagesOfTenUntilAShortPage() {
        PreferencesUtils.putString(BaseApp.getContext(), "schoolSelect", "2");
        login();
        // One-element array used as a counter that the anonymous listener can change.
        int[] added = {0};
        for (int i = 0; i < 10; i++) {
            // Adds ten posts to college 2 as the logged-in user through the app's own HTTP loader.
            // Only successes increment the counter, so any failure keeps waitFor polling.
            BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.ADDLOST, String.class, "", BaseApp.getContext(), false,
                    new HttpLoader.HttpListener() {
                        public void onSuccess(ResultData r) {
                            added[0]++;
                        }

                        public void onError(Exception e) {
                        }
                    }, server.userId(PHONE), "2", "帖子" + i, "内容", "", "", "wx", "");
        }
        waitFor(() -> added[0] == 10);
        LoseListActivity board = Robolectric.buildActivity(LoseListActivity.class).setup().get();
        ListView lv = listOf(board.getWindow().getDecorView());
        waitFor(() -> rows(lv) == 10);
        // Position 10 is the footer after ten rows, and its first child is the load-more label.
        TextView footer = (TextView) ((ViewGroup) lv.getAdapter().getView(10, null, lv)).getChildAt(0);
        assertEquals("加载更多", footer.getText().toString());
        footer.performClick();
        // The second page holds a single post. That short page turns the label into 没有更多了.
        waitFor(() -> rows(lv) == 11);
        assertEquals("南山学院二手书交换", ((LoseListEntity) lv.getItemAtPosition(10)).getTitile());
        assertEquals("没有更多了", footer.getText().toString());
    }
}
