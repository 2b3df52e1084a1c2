/*
 * Static layout helpers: one encodes a bitmap as JPEG bytes, and two resize a view so its height
 * keeps a given width-to-height ratio, based on the screen width in pixels.
 */
package com.quasanex.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

public class Utils {

    /**
     * 位图压成 jpeg 字节
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 is on the 0–100 scale, and the stream collects whatever compress writes.
        bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * 控件占满屏幕宽度，高度按 width:height 的比例
     */
    public static void setPicHeight(Context context, View view, int width, int height) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // This is integer math, so width must be nonzero. For example, a 1080 px screen with ratio
        // 16:9 gives 1080*9/16 = 607 after truncation.
        params.height = screenWidth * height / width;
        view.setLayoutParams(params);
    }

    /**
     * 图片宽度 = (屏幕宽度 - marginDp) * scale，高度按 width:height 的比例
     */
    public static void setPicHeightExLinearLayout(Activity context, ImageView view, int width, int height, float scale, float marginDp) {
        // The dp margin is converted to pixels before it is subtracted. At density 3, a 20 dp
        // margin becomes 60 px, so a 1080 px screen with scale 0.5 gives a picture width of 510.
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, context.getResources().getDisplayMetrics());
        int picWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels - margin) * scale);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = picWidth;
        params.height = picWidth * height / width;
        view.setLayoutParams(params);
    }
}
