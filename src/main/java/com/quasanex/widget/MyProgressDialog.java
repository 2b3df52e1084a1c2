/*
 * A loading dialog with no title and a transparent window around dialog_progress. The caller
 * decides whether back cancels it; touches outside never do.
 */
package com.quasanex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.quasanex.activity.R;

/**
 * 加载中对话框
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context, boolean cancelable) {
        super(context);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }
}
