/*
 * Reads the installed package's versionCode through the PackageManager. Each getInstance call
 * builds a new instance that holds the application context.
 */
package com.quasanex.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 设备与安装包信息
 */
public class DeviceUtils {
    private final Context mContext;

    private DeviceUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static DeviceUtils getInstance(Context context) {
        return new DeviceUtils(context);
    }

    /**
     * 已安装版本的 versionCode，取不到时为 0
     */
    public int getAppVersion() {
        try {
            // The lookup is for this app's own package, so NameNotFoundException is not expected;
            // 0 is the fallback.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
