/*
 * Alert dialog built from the dialog_alert layout. onCreate fills the title and content, and
 * replaces a button's text only when a non-empty string was given; otherwise the layout's own text
 * stays. It routes the cancel and ok taps to the listener, each time passing this dialog and null.
 * The listener's onDialogCreate is called last, after the views are set up. Neither button closes
 * the dialog by itself; any closing is up to the listener.
 */
package com.quasanex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quasanex.activity.R;
import com.quasanex.utils.StringUtils;

/**
 * 提示框：标题、内容、取消和确定两个按钮，点击交给 DialogAlertListener
 */
public class DialogAlert extends Dialog {
    /**
     * Must be non-null: onCreate and both buttons call it without a check.
     */
    private final DialogAlertListener mListener;
    private final String mTitle;
    private final String mContent;
    private final String mCancelText;
    private final String mOkText;

    public DialogAlert(Context context, DialogAlertListener listener, String title, String content,
                       String cancelText, String okText) {
        super(context);
        mListener = listener;
        mTitle = title;
        mContent = content;
        mCancelText = cancelText;
        mOkText = okText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must precede setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert);
        TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_dialog_content);
        TextView tvCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        TextView tvOk = (TextView) findViewById(R.id.tv_dialog_ok);
        tvTitle.setText(StringUtils.nullStrToEmpty(mTitle));
        tvContent.setText(StringUtils.nullStrToEmpty(mContent));
        if (!StringUtils.isEmpty(mCancelText)) {
            tvCancel.setText(mCancelText);
        }
        if (!StringUtils.isEmpty(mOkText)) {
            tvOk.setText(mOkText);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDialogCancel(DialogAlert.this, null);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDialogOk(DialogAlert.this, null);
            }
        });
        mListener.onDialogCreate(this, null);
    }
}
