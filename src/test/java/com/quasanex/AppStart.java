/*
 * A single Robolectric run that starts the app against the local server and a location fix, idles
 * the main looper for three seconds, then prints the texts of the screen, any showing dialog and
 * the latest toast.
 */
package com.quasanex;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quasanex.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the server stand-in on a free local port, the app pointed at it, BaseApp and MainActivity under
 * Robolectric with a location fix (-Dlat, -Dlng), then what the screen shows is printed (and drawn to
 * target/start.png where Robolectric's native graphics load).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // startServer sets the system property the app reads, so it has to run before the activity
        // is built.
        System.out.println("server: " + AppTestHelper.startServer().base());
        // The defaults apply when -Dlat or -Dlng is absent; the fix has to be in place before
        // MainActivity starts.
        AppTestHelper.setFix(Double.parseDouble(System.getProperty("lat", "30.5400")),
                Double.parseDouble(System.getProperty("lng", "114.3600")));
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long until = System.currentTimeMillis() + 3000;
        // The condition stays false for about 3000 ms, and waitFor keeps running the main looper
        // meanwhile, so answers from worker threads reach the screen before it is printed.
        AppTestHelper.waitFor(() -> System.currentTimeMillis() > until);

        View screen = activity.getWindow().getDecorView();
        System.out.println("---- screen ----");
        print(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("---- dialog ----");
            print(dialog.getWindow().getDecorView());
        }
        if (AppTestHelper.toast() != null) {
            System.out.println("---- toast: " + AppTestHelper.toast());
        }
        // Drawing is attempted only when the robolectric.graphicsMode property names NATIVE.
        if (GraphicsMode.Mode.NATIVE.name().equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: target/start.png");
        }
    }

    /**
     * Walks the tree depth-first and prints non-empty texts; a view that is not shown is skipped
     * together with all its children, and an empty EditText prints its hint in brackets.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
