/*
 * Collects the path, the remote method name and the arguments for one Hprose call through chained
 * setters, then build() hands them to a new HproseHttpPost. Each params overload replaces mParams;
 * the map and list-map overloads also set their extra value, which otherwise stays null. If no
 * params overload is called, mParams stays null, and the call fails inside HproseHttpPost.run and
 * reaches the listener as an error.
 */
package com.quasanex.hprose;

import java.util.ArrayList;
import java.util.HashMap;

public class HproseHttpBuilder {

    /**
     * mUrl is appended to the service base address, and mMethod is the remote method name.
     */
    protected String mUrl = null;
    protected String mMethod = null;
    protected Object[] mParams = null;
    protected HashMap mMap = null;
    protected ArrayList<HashMap<String, String>> mListMap = null;

    public HproseHttpBuilder url(String url, String method) {
        this.mUrl = url;
        this.mMethod = method;
        return this;
    }

    /**
     * With no arguments this stores an empty array, which HproseHttpPost treats as a call with no
     * parameters.
     */
    public HproseHttpBuilder params(Object... params) {
        this.mParams = params;
        return this;
    }

    public HproseHttpBuilder params(HashMap map, Object... params) {
        this.mMap = map;
        this.mParams = params;
        return this;
    }

    public HproseHttpBuilder params(ArrayList<HashMap<String, String>> listMap, Object... params) {
        this.mListMap = listMap;
        this.mParams = params;
        return this;
    }

    public HproseHttpPost build() {
        return new HproseHttpPost(mUrl, mMethod, mMap, mListMap, mParams);
    }
}
