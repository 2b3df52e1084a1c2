package com.quasanex.hprose;

public class HproseHttpUtils {
    /**
     * Each call returns a fresh builder, so settings never carry over between requests.
     */
    public static HproseHttpBuilder post() {
        return new HproseHttpBuilder();
    }
}
