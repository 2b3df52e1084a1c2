/*
 * Shows a short toast using BaseApp's application context, from either text or a string resource
 * id, so callers need no Activity.
 */
package com.quasanex.utils;

import android.widget.Toast;

import com.quasanex.base.BaseApp;

/**
 * 提示，用应用的 Context 显示
 */
public class MyToast {

    public static void showToast(String msg) {
        Toast.makeText(BaseApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(BaseApp.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
