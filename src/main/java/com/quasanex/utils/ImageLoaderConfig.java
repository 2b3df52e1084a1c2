/*
 * Sets up the global Universal Image Loader with memory and disk caching on by default. Bitmaps
 * use RGB_565, which needs half the memory of ARGB_8888. Three threads load images, and only one
 * size of each image is kept in memory.
 */
package com.quasanex.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载器的全局配置：内存和磁盘缓存
 */
public class ImageLoaderConfig {

    public static void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .defaultDisplayImageOptions(options)
                .build();
        // ImageLoader must be initialised before its first display call, so this runs once at
        // application start-up.
        ImageLoader.getInstance().init(config);
    }
}
