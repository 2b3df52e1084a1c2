/*
 * Checks the search screen. An empty keyword is refused, and a goods search lists matches whose
 * first result opens its shop. After switching to shop search, a new keyword lists shops whose
 * first result opens with its id.
 */
package com.quasanex.activity.shop;

import static com.quasanex.AppTestHelper.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.quasanex.activity.R;
import com.quasanex.base.BaseApp;
import com.quasanex.utils.PreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShopSearchActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    private static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void keywordRequiredThenGoodsOrShopsFoundAndOneOpens() {
        // Stored before setup, so preferences already hold the value when the screen is built.
        PreferencesUtils.putString(BaseApp.getContext(), "schoolSelect", "1");
        ShopSearchActivity activity = Robolectric.buildActivity(ShopSearchActivity.class).setup().get();
        // The ListView sits two levels inside mListView, as child 0 of its child 1.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.mListView)).getChildAt(1)).getChildAt(0);

        // Calls the editor action directly, as the keyboard's search key would.
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", toast());
        assertEquals(0, list.getCount());

        activity.etSearch.setText("奶茶");
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getCount() > 1);
        // The wait accepts any count above one; this assertion pins it to exactly two.
        assertEquals(2, list.getCount());
        assertEquals("一点茶饮", name(list, 0));
        // A null view is passed, so the click depends on the position alone.
        list.performItemClick(null, 0, 0);
        ActivityController<ShopDetailActivity> detail = Robolectric.buildActivity(ShopDetailActivity.class, nextStarted(activity)).setup();
        assertEquals("一点茶饮", ((TextView) detail.get().findViewById(R.id.tv_name)).getText().toString());
        // The detail screen is torn down before the search screen carries on.
        detail.pause().stop().destroy();

        click(activity.tvType);
        assertEquals("商家", activity.tvType.getText().toString());
        // Tapped before any new search, the first row opens id 4.
        list.performItemClick(null, 0, 0);
        assertEquals("4", nextStarted(activity).getStringExtra("id"));
        activity.etSearch.setText("果");
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searches after the switch are by shop: 果 finds four, the first being 百果园 with id 8.
        waitFor(() -> list.getCount() == 4);
        assertEquals("百果园", name(list, 0));
        list.performItemClick(null, 0, 0);
        Intent shop = nextStarted(activity);
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("8", shop.getStringExtra("id"));
    }
}
