/*
 * Shrinks an image before upload. getSmallBitmap decodes it at a reduced power-of-two sample size,
 * and getSmallPicture writes that bitmap as JPEG into the cache directory and returns the new
 * path.
 */
package com.quasanex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quasanex.base.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前把图片缩小
 */
public class FileAccessor {
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /**
     * 按 2 的倍数缩小后解码，直到再缩一半就小于 480x800
     */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halving continues only while both halves stay at or above 480x800. For 2000x3000, sample
        // 2 gives 1000x1500, and sample 4 would give 500x750, which is under 800 high, so sample
        // stays 2.
        while (options.outWidth / (sample * 2) >= MAX_WIDTH && options.outHeight / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 缩小后的副本写到缓存目录，返回它的路径
     */
    public static String getSmallPicture(String path) throws IOException {
        Bitmap bitmap = getSmallBitmap(path);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        // The name is small_ plus the source file name, so a second source with the same name
        // overwrites the earlier copy.
        File out = new File(BaseApp.getContext().getCacheDir(), "small_" + new File(path).getName());
        FileOutputStream stream = new FileOutputStream(out);
        try {
            // The copy is always JPEG at quality 80, whatever the source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } finally {
            stream.close();
        }
        return out.getPath();
    }
}
