/*
 * Runs one Hprose remote call on its own thread and hands the reply back through an Android
 * Handler. execute creates the Handler on the calling thread's Looper and then starts the thread.
 * run builds a client for ConfigUtils.Server plus the path, appends any non-empty map and list-map
 * after the arguments, and invokes the method. It then posts what 1 with the result or what -1
 * with the exception. The Handler parses a success into ResultData and calls the matching
 * ResponseListener method on the Looper's thread.
 */
package com.quasanex.hprose;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quasanex.base.ConfigUtils;
import com.quasanex.utils.DemoUtils;
import com.quasanex.utils.LogUtil;

import hprose.client.HproseHttpClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HproseHttpPost extends Thread {
    private String mUri;
    private String mMethod;
    private Object[] mParams;
    private HashMap mMap;
    private List<HashMap<String, String>> mListMap;
    /**
     * Set by execute before start(); run posts every outcome through it, so the thread must be
     * started through execute.
     */
    private Handler handle = null;

    public HproseHttpPost(String uri, String method, HashMap map, ArrayList<HashMap<String, String>> listMap, Object... params) {
        this.mUri = uri;
        this.mMethod = method;
        this.mMap = map;
        this.mParams = params;
        this.mListMap = listMap;
    }

    /**
     * clazz and dataStr go straight to ResultData.parse: dataStr names the JSON key holding the
     * payload and clazz the type it becomes. A Thread can start only once, so each HproseHttpPost
     * serves a single call.
     */
    public <T> void execute(final ResponseListener responseListener, final Class<T> clazz, final String dataStr) {

        // new Handler() binds to the current thread's Looper, so replies are handled on that
        // thread; calling execute from a thread without a Looper throws.
        handle = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (msg.what == -1) {
                    Exception e = (Exception) msg.obj;
                    responseListener.onExceptionError(e);
                } else if (msg.what == 1) {
                    // The raw result from client.invoke is taken to be JSON text.
                    String json = (String) msg.obj;
                    ResultData<T> resultData = new ResultData<T>();
                    // parse returns null for an empty or unreadable reply, so onSuccess can
                    // receive null.
                    responseListener.onSuccess(resultData.parse(json, clazz, dataStr));
                }
            }
        };

        // start runs run() on a new thread; calling execute again on the same object would throw
        // IllegalThreadStateException.
        this.start();
    }

    public void run() {
        super.run();
        try {
            Object result = null; //数据请求回传的json数据

            HproseHttpClient client = new HproseHttpClient();
            client.setKeepAlive(false);
            // The service address is ConfigUtils.Server followed by the builder's path; the method
            // name goes separately to invoke.
            client.useService(ConfigUtils.Server + mUri);
            // Only a non-empty argument list leads to signing and to the map and list-map merge;
            // with no arguments, a map or list-map given to the builder is not sent.
            if (mParams.length > 0) {
                try {
                    LogUtil.d("hproseCall", "url:" + ConfigUtils.Server + mUri + mMethod);
                    // The signing text is the method name followed by each argument's string form;
                    // for example, method getShop with arguments 3 and "a" gives "getShop3a".
                    String signText = mMethod;
                    for (int i = 0; i < mParams.length; i++) {
                        signText = signText + mParams[i];
                        LogUtil.d("hproseCall", "签名param1[" + i + "]:" + mParams[i]);
                    }
                    signToken(signText);
                    // Arrays.asList is fixed-size, so it is copied into an ArrayList before the
                    // map and then the list-map are appended after the original arguments.
                    ArrayList<Object> listObj = new ArrayList<>(Arrays.asList(mParams));//先将参数数组转为List对象
                    if (mMap != null && (!mMap.isEmpty())) {
                        listObj.add(mMap);
                    }
                    if (mListMap != null && (!mListMap.isEmpty())) {
                        listObj.add(mListMap);
                    }
                    // The merged list replaces mParams, so the remote method receives the
                    // arguments, then the map, then the list-map, each extra only when non-empty.
                    mParams = listObj.toArray();
                    for (int i = 0; i < mParams.length; i++) {
                        signText = signText + mParams[i];
                        LogUtil.d("hproseCall", "param1[" + i + "]:" + mParams[i]);
                    }
                    result = client.invoke(mMethod, mParams);
                    // A null result throws here, so it is reported through the what == -1 path
                    // rather than as a success.
                    LogUtil.d("hproseCall", "result:" + result.toString());
                } catch (Throwable e) {
                    Log.e("数据请求错误：", e.toString());
                    // A failed call goes to the catch below and is delivered as what == -1.
                    throw e instanceof Exception ? (Exception) e : new Exception(e);
                }
            } else {
                try {
                    LogUtil.d("hproseCall", "url:" + ConfigUtils.Server + mUri + mMethod);

                    result = client.invoke(mMethod); // 调用方法
                    LogUtil.d("hproseCall", "result:" + result.toString());
                } catch (Throwable e) {
                    Log.e("数据请求错误：", e.toString());
                    // A failed call goes to the catch below and is delivered as what == -1.
                    throw e instanceof Exception ? (Exception) e : new Exception(e);
                }
            }
            // Reached only when invoke returned normally; what 1 carries the raw result to the
            // Handler.
            Message msg = handle.obtainMessage(1);
            msg.obj = result;
            handle.sendMessage(msg);
        } catch (Exception e) {
            Message msg = handle.obtainMessage(-1);
            msg.obj = e;
            handle.sendMessage(msg);
            e.printStackTrace();
        }
    }

    /**
     * Hashes the text and the key separately with DemoUtils.md5, then hashes the two digests
     * joined in that order.
     */
    private String signToken(String token) {
        String key = "YOUR_SIGN_KEY";
        String sign = DemoUtils.md5(DemoUtils.md5(token) + DemoUtils.md5(key));
        return sign;
    }

    //合并数组
    private Object[] concat(Object[] first, Object[] second) {
        // Copies first into an array sized for both, then places second after it; for example [a,
        // b] and [c] give [a, b, c].
        Object[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

}
