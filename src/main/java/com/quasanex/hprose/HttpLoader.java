/*
 * Wraps HproseHttpPost so that callers get an optional loading dialog and one success or error
 * callback per request. One process-wide instance comes from getInstance, keeping only the
 * application context. Each post overload shows the dialog if asked and sends the plain arguments,
 * plus a map or a list of maps in the second and third overloads. On reply it closes the dialog
 * and calls the HttpListener. A null parse result becomes onError with an empty Exception, so
 * onSuccess only ever sees a non-null ResultData.
 */
package com.quasanex.hprose;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quasanex.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class HttpLoader<T> {

    /**
     * Created on the first getInstance call and never replaced, so the context passed to later
     * calls is ignored.
     */
    private static HttpLoader sInstance;
    private Context mContext;
    /**
     * Shared by every request through the singleton: overlapping requests reuse one dialog, and
     * the first reply to arrive closes it.
     */
    private Dialog progressDialog;

    private HttpLoader(Context context) {
        // Keeping the application context means the singleton does not hold on to whichever
        // Activity called first.
        mContext = context.getApplicationContext();
    }

    /**
     * synchronized so that two threads calling it first at the same time still create only one
     * instance.
     */
    public static synchronized HttpLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HttpLoader(context);
        }
        return sInstance;
    }

    public interface HttpListener<T> {
        void onSuccess(ResultData<T> data);

        void onError(Exception e);
    }

    /**
     * Must be called on a thread with a Looper, because HproseHttpPost.execute creates its Handler
     * there. context is used only to build the dialog; clazz and dataStr tell ResultData what type
     * the payload becomes and which key holds it.
     */
    public void post(String url, String method, final Class<T> clazz, final String dataStr, Context context, boolean isShowProgress, final HttpListener listener, Object... args) {
        if (isShowProgress) {
            showDialog(context);
        }
        // params with no args gives an empty array, so the request is sent with no arguments and
        // no signing string.
        HproseHttpUtils.post().url(url, method).params(args).build()
                .execute(new ResponseListener() {
                    @Override
                    public void onSuccess(ResultData data) {
                        cancelDialog();
                        // A null result, as after an unreadable reply, becomes onError(new Exception()).
                        if (data != null) {
                            listener.onSuccess(data);
                        } else {
                            listener.onError(new Exception());
                        }
                    }

                    @Override
                    public void onExceptionError(Exception e) {
                        cancelDialog();
                        listener.onError(e);
                    }
                }, clazz, dataStr);
    }

    /**
     * Same flow as the plain overload, but the map is sent as one more argument after args; it is
     * dropped when args or the map is empty.
     */
    public void post(String url, String method, final Class<T> clazz, final String dataStr, Context context, boolean isShowProgress, final HttpListener listener, HashMap<String, String> map, Object... args) {
        if (isShowProgress) {
            showDialog(context);
        }
        HproseHttpUtils.post().url(url, method).params(map, args).build()
                .execute(new ResponseListener() {
                    @Override
                    public void onSuccess(ResultData data) {
                        cancelDialog();
                        if (data != null) {
                            listener.onSuccess(data);
                        } else {
                            listener.onError(new Exception());
                        }
                    }

                    @Override
                    public void onExceptionError(Exception e) {
                        cancelDialog();
                        listener.onError(e);
                    }
                }, clazz, dataStr);
    }

    /**
     * Same flow again, with the list of maps appended after args under the same rules for empty
     * input.
     */
    public void post(String url, String method, final Class<T> clazz, final String dataStr, Context context, boolean isShowProgress, final HttpListener listener, ArrayList<HashMap<String, String>> listMap, Object... args) {
        if (isShowProgress) {
            showDialog(context);
        }
        HproseHttpUtils.post().url(url, method).params(listMap, args).build()
                .execute(new ResponseListener() {
                    @Override
                    public void onSuccess(ResultData data) {
                        cancelDialog();
                        if (data != null) {
                            listener.onSuccess(data);
                        } else {
                            listener.onError(new Exception());
                        }
                    }

                    @Override
                    public void onExceptionError(Exception e) {
                        cancelDialog();
                        listener.onError(e);
                    }
                }, clazz, dataStr);
    }

    //加载显示对话框
    private void showDialog(Context context) {
        // Showing can fail, for instance when the context's window is gone; the error is only
        // printed and the request still goes ahead.
        try {
            // Reuses an existing dialog, so a second request made while one is pending shows the
            // same dialog again instead of a new one.
            if (progressDialog == null) {
                progressDialog = new MyProgressDialog(context, true);
            }
            progressDialog.show();
        } catch (Exception e) {
            System.out.println("显示弹窗showDialog:" + e.toString());
        }
    }

    //关闭对话框
    private void cancelDialog() {
        try {
            if (progressDialog != null) {
                // The listener clears progressDialog once cancel() fires onCancel, so the next
                // showDialog builds a fresh dialog with that caller's context.
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        progressDialog = null;
                    }
                });
                progressDialog.cancel();
            }
        } catch (Exception e) {
            System.out.println("关闭弹窗cancelDialog:" + e.toString());
        }
    }
}
