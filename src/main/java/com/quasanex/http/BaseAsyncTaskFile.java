/*
 * Sends text fields and files to one URL as a multipart/form-data POST on a background thread and
 * hands the reply to a listener. On the UI thread, onPreExecute shows an optional progress dialog,
 * then calls dataSubmit. On the worker, doInBackground posts and passes the raw body to dataParse.
 * Back on the UI thread, onPostExecute dismisses the dialog, then calls dataSuccess or dataError.
 * The mTag given at construction is passed to every callback, so one listener can serve several
 * requests. Any exception, including a non-200 status, becomes a null result and so dataError, and
 * a null from dataParse does too.
 */
package com.quasanex.http;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.quasanex.widget.MyProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 后台以 multipart/form-data 提交文字字段和文件，结果经 BaseAsyncTaskInterface 的 dataParse 解析后回调
 * dataSuccess，失败回调 dataError
 */
public class BaseAsyncTaskFile extends AsyncTask<Map<String, String>, Void, Object> {
    /**
     * The boundary must not appear inside any field value or file content, or the server will
     * split the body in the wrong place.
     */
    private static final String BOUNDARY = "----QuasanexFormBoundary";
    /**
     * Multipart framing needs CRLF line endings, not a bare newline.
     */
    private static final String LINE_END = "\r\n";

    private final Context mContext;
    private final boolean mShowProgress;
    private final int mTag;
    private final String mUrl;
    private final BaseAsyncTaskInterface mListener;
    private final Map<String, File> mFiles;
    private Dialog mDialog;

    public BaseAsyncTaskFile(Context context, boolean showProgress, int tag, String url,
                             BaseAsyncTaskInterface listener, Map<String, File> files) {
        mContext = context;
        mShowProgress = showProgress;
        mTag = tag;
        mUrl = url;
        mListener = listener;
        mFiles = files;
    }

    @Override
    protected void onPreExecute() {
        if (mShowProgress) {
            mDialog = new MyProgressDialog(mContext, true);
            mDialog.show();
        }
        mListener.dataSubmit(mTag);
    }

    @Override
    protected Object doInBackground(Map<String, String>... params) {
        try {
            // Only the first map passed to execute is used. Extra maps are ignored, and passing
            // none means no text fields.
            return mListener.dataParse(mTag, post(params.length > 0 ? params[0] : null));
        } catch (Exception e) {
            System.out.println("上传错误：" + e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // mDialog is only created when showProgress was true, so this check covers the case with
        // no dialog.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (result != null) {
            mListener.dataSuccess(mTag, result);
        } else {
            mListener.dataError(mTag);
        }
    }

    private String post(Map<String, String> fields) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
        // The connection waits up to 15 s to connect and 30 s per read before throwing, which ends
        // in dataError.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        try {
            OutputStream out = conn.getOutputStream();
            if (fields != null) {
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    // Each text part is the boundary line, a Content-Disposition line naming the
                    // field, a blank line, then the value and CRLF. A null value is written as the
                    // text null because of string concatenation.
                    out.write(("--" + BOUNDARY + LINE_END
                            + "Content-Disposition: form-data; name=\"" + field.getKey() + "\"" + LINE_END + LINE_END
                            + field.getValue() + LINE_END).getBytes("UTF-8"));
                }
            }
            if (mFiles != null) {
                for (Map.Entry<String, File> file : mFiles.entrySet()) {
                    out.write(("--" + BOUNDARY + LINE_END
                            + "Content-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\""
                            + file.getValue().getName() + "\"" + LINE_END
                            + "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
                    // copy closes the file stream even on failure but leaves out open, so later
                    // parts can follow.
                    copy(new FileInputStream(file.getValue()), out);
                    out.write(LINE_END.getBytes("UTF-8"));
                }
            }
            // The closing boundary ends with two extra dashes; without it the server cannot tell
            // the body is complete.
            out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
            out.flush();
            out.close();
            // The status is checked only after the whole body has been sent. Any code other than
            // 200, including other 2xx codes, throws and ends in dataError.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(conn.getInputStream(), body);
            // The reply is decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } finally {
            // disconnect runs on every path, including the thrown non-200 case.
            conn.disconnect();
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1. Only in is closed, so the caller keeps
     * ownership of out.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
    }
}
