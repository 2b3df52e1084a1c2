/*
 * Tests profile editing: the nickname and birthday are saved to the server's user row, the address
 * row opens its screen, and an avatar is picked, cropped square, uploaded and shown on the
 * personal tab. The server restarts and the user logs in before each test. The avatar goes through
 * three screens in a fixed order: picker, crop, then back to the profile. Each screen's result is
 * delivered by hand with receiveResult.
 */
package com.quasanex.activity.my;

import static com.quasanex.AppTestHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.quasanex.activity.MainActivity;
import com.quasanex.activity.R;
import com.quasanex.base.BaseApp;
import com.quasanex.entity.UserInfoEntity;
import com.quasanex.widget.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

    @Before
    public void fresh() throws Exception {
        startServer();
        login();
    }

    /**
     * PHONE's row in the server's users table. get throws if there is no such row.
     */
    private static Map<String, String> user() {
        return server.rows("users").stream().filter(u -> PHONE.equals(u.get("phone"))).findFirst().get();
    }

    /**
     * When logged in, tapping the personal tab's info row starts the profile screen, which is
     * built from that intent.
     */
    private static MyInfoActivity open(MainActivity main) {
        click(main.findViewById(R.id.ll_info));
        return Robolectric.buildActivity(MyInfoActivity.class, nextStarted(main)).setup().get();
    }

    @Test
    public void savesNicknameAndPickedBirthday() {
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        TextView name = (TextView) info.findViewById(R.id.tv_name);
        TextView birthday = (TextView) info.findViewById(R.id.tv_birthday);
        // The fields fill only after the server replies, so the birthday is awaited before the
        // name is checked.
        waitFor(() -> "2000-05-20".equals(birthday.getText().toString()));
        assertEquals("小明", name.getText().toString());
        name.setText("");
        click(info.findViewById(R.id.tv_submit));
        assertEquals("请输入昵称", toast());
        name.setText("阿明");
        click(info.findViewById(R.id.ll_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March and the label reads 1999-03-05.
        date.updateDate(1999, 2, 5);
        click(date.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals("1999-03-05", birthday.getText().toString());
        click(info.findViewById(R.id.tv_submit));
        waitFor(() -> "保存成功".equals(toast()));
        // The save is asynchronous, so the stored birthday is polled before the nickname is read.
        waitFor(() -> "1999-03-05".equals(user().get("birthday")));
        assertEquals("阿明", user().get("user_nicename"));
        click(info.findViewById(R.id.ll_addr));
        Intent addr = nextStarted(info);
        assertEquals(ShoppingOrderAddressActivity.class.getName(), addr.getComponent().getClassName());
        assertEquals("toDetail", addr.getStringExtra("from"));
    }

    @Test
    public void avatarIsCroppedUploadedAndShownOnPersonalTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 3)).setup().get();
        waitFor(() -> "小明".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString()));
        MyInfoActivity info = open(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(info.findViewById(R.id.ll_head));
        Intent picker = nextStarted(info);
        File png = new File(info.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 300x200 image, so a crop result with equal width and height shows that the crop
            // made it square.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getPath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Intent crop = nextStarted(info);
        ClipImageViewActivity clip = Robolectric.buildActivity(ClipImageViewActivity.class, crop).setup().get();
        CropImageView view = (CropImageView) clip.findViewById(R.id.cropImageView);
        waitFor(() -> view.getDrawable() != null);
        // Menu item 1 confirms the crop. It finishes the screen, and the cropped bitmap is left in
        // BaseApp.mCropBitmap.
        shadowOf(clip).clickMenuItem(1);
        assertTrue(clip.isFinishing());
        assertEquals(BaseApp.mCropBitmap.getWidth(), BaseApp.mCropBitmap.getHeight());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        // The upload is asynchronous, so the test polls until the user's avatar path points into
        // upload/.
        waitFor(() -> user().get("avatar").startsWith("upload/"));
        // Fetches the stored avatar from the server to prove the uploaded file is not empty.
        try (InputStream in = new URL(server.base() + user().get("avatar")).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        // Each poll taps the info row again and reads the UserInfoEntity passed to the profile
        // screen, until the tab has reloaded the new avatar.
        waitFor(() -> {
            click(main.findViewById(R.id.ll_info));
            UserInfoEntity shown = (UserInfoEntity) nextStarted(main).getSerializableExtra("item");
            return user().get("avatar").equals(shown.getAvatar());
        });
    }
}
