package com.quasanex.activity.my;

import static com.quasanex.AppTestHelper.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quasanex.activity.R;
import com.quasanex.base.BaseApp;
import com.quasanex.utils.PreferencesUtils;
import com.quasanex.widget.PhotoDetailActivity;
import com.quasanex.widget.pulltorefreshlv.PullRefreshListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoseListActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @Before
    public void college() {
        PreferencesUtils.putString(BaseApp.getContext(), "schoolSelect", "1");
    }

    /** The ListView inside the board's PullRefreshListView. */
    static ListView listOf(View root) {
        return (ListView) ((ViewGroup) ((ViewGroup) root.findViewById(R.id.mListView)).getChildAt(1)).getChildAt(0);
    }

    static int rows(ListView lv) {
        return lv.getCount() - lv.getFooterViewsCount();
    }

    /** Drags the list down far enough and lets go, as a user pulls to refresh. */
    static void pull(View root) {
        PullRefreshListView v = root.findViewById(R.id.mListView);
        long t = 0;
        float[] ys = {10, 40, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, t += 10, actions[i], 50, ys[i], 0));
        }
    }

    @Test
    public void boardListsCollegePostsAndRowOpensDetailWithPhotosAndDial() {
        LoseListActivity board = Robolectric.buildActivity(LoseListActivity.class).setup().get();
        ListView lv = listOf(board.getWindow().getDecorView());
        waitFor(() -> rows(lv) == 4);
        assertEquals("丢失一把雨伞", ((com.quasanex.entity.LoseListEntity) lv.getItemAtPosition(0)).getTitile());
        lv.performItemClick(null, 1, 1);
        Intent toDetail = nextStarted(board);
        LoseDetailActivity detail = Robolectric.buildActivity(LoseDetailActivity.class, toDetail).setup().get();
        assertEquals("出售二手自行车", detail.tvTitle.getText().toString());
        assertEquals("小明", detail.tvName.getText().toString());
        assertEquals("电话:13800000000", detail.tvPhone.getText().toString());
        assertEquals("微信:xiaoming", detail.tvWx.getText().toString());
        assertEquals(1, detail.gvPhoto.getAdapter().getCount());
        View cell = detail.gvPhoto.getAdapter().getView(0, null, detail.gvPhoto);
        cell.findViewById(R.id.iv_img).performClick();
        Intent toPhoto = nextStarted(detail);
        assertEquals(0, toPhoto.getIntExtra("position", -1));
        assertTrue(toPhoto.getStringArrayListExtra("list").get(0).endsWith("img/goods.png"));
        PhotoDetailActivity photo = Robolectric.buildActivity(PhotoDetailActivity.class, toPhoto).setup().get();
        assertEquals("1/1", photo.getTitle().toString());
        click(detail.tvPhone);
        Intent dial = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());

        // a post with no phone: tapping the phone line does nothing
        lv.performItemClick(null, 2, 2);
        LoseDetailActivity noPhone = Robolectric.buildActivity(LoseDetailActivity.class, nextStarted(board)).setup().get();
        assertEquals("电话:", noPhone.tvPhone.getText().toString());
        assertEquals(0, noPhone.gvPhoto.getAdapter().getCount());
        click(noPhone.tvPhone);
        assertNull(nextStarted(noPhone));
    }
}
