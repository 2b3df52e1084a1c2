/*
 * Tests publishing a lost-and-found post with one photo from the board, and the refusals when no
 * one is logged in or fields are empty. The server starts once for the class, so the refusal test
 * counts posts before it acts and works whichever test runs first. The publish test writes a small
 * PNG to the cache directory and returns it as the picker's select_result. It then checks the
 * stored post row, and that a pull to refresh puts the new post at the top of the board.
 */
package com.quasanex.activity.my;

import static com.quasanex.AppTestHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.Manifest.permission.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;

import com.quasanex.activity.R;
import com.quasanex.activity.login.LoginActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.entity.LoseListEntity;
import com.quasanex.utils.PreferencesUtils;

import java.io.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoseCreateActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @Test
    public void publishesWithAPhotoAndTheBoardShowsItAfterAPull() throws Exception {
        login();
        PreferencesUtils.putString(BaseApp.getContext(), "schoolSelect", "1");
        // Granted up front so that tapping the photo tile starts the picker activity that
        // nextStarted reads below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, CAMERA);
        LoseListActivity board = Robolectric.buildActivity(LoseListActivity.class).setup().get();
        ListView lv = LoseListActivityTest.listOf(board.getWindow().getDecorView());
        // College 1 starts with four posts on the board.
        waitFor(() -> LoseListActivityTest.rows(lv) == 4);
        assertEquals("发布信息", shadowOf(board).getOptionsMenu().findItem(1).getTitle().toString());
        shadowOf(board).clickMenuItem(1);
        LoseCreateActivity create = Robolectric.buildActivity(LoseCreateActivity.class, nextStarted(board)).setup().get();
        create.tvTitle.setText("捡到一副耳机");
        create.tvContent.setText("操场看台捡到白色耳机。");
        create.tvQq.setText("987654");
        create.gvPhoto.getAdapter().getView(0, null, create.gvPhoto).findViewById(R.id.iv_img).performClick();
        Intent picker = nextStarted(create);
        File png = new File(create.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(png.getPath())));
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, picked);
        // One picked photo plus the add tile gives two grid items.
        assertEquals(2, create.gvPhoto.getAdapter().getCount());
        click(create.tvSubmit);
        waitFor(create::isFinishing);
        assertEquals("发布成功", toast());
        // Index 5 is the sixth stored post, the one just published. Its college_id comes from
        // schoolSelect and its userid from the logged-in user.
        Map<String, String> post = server.rows("posts").get(5);
        assertEquals("1/" + server.userId(PHONE), post.get("college_id") + "/" + post.get("userid"));
        // The stored image path is upload/3_ followed by digits and a png or jpg extension.
        assertTrue(post.get("imgs").matches("upload/3_\\d+\\.(png|jpg)"));

        LoseListActivityTest.pull(board.findViewById(R.id.mListView));
        waitFor(() -> LoseListActivityTest.rows(lv) == 5);
        assertEquals("捡到一副耳机", ((LoseListEntity) lv.getItemAtPosition(0)).getTitile());
    }

    @Test
    public void refusesMissingFieldsAndAsksForLogin() {
        // Post count before the test, so the final check holds whether or not the publish test ran
        // first.
        int posts = server.rows("posts").size();
        LoseCreateActivity create = Robolectric.buildActivity(LoseCreateActivity.class).setup().get();
        click(create.tvSubmit);
        // Without a login, submit starts LoginActivity before any field is checked.
        assertEquals(LoginActivity.class.getName(), nextStarted(create).getComponent().getClassName());
        login();
        // Each row holds a title, a content and the expected toast. No contact field is ever
        // filled, so the last step stops at the contact check.
        String[][] steps = {{"", "", "请输入标题"}, {"标题", "", "请输入内容"}, {"标题", "内容", "请至少填写一种联系方式"}};
        for (String[] s : steps) {
            create.tvTitle.setText(s[0]);
            create.tvContent.setText(s[1]);
            click(create.tvSubmit);
            assertEquals(s[2], toast());
        }
        assertEquals(posts, server.rows("posts").size());
    }
}
