/*
 * Holds app configuration strings; Server is the quasanex.server system property, or its default,
 * with App/ appended, and WX_PAY_FROM can be set at run time.
 */
package com.quasanex.base;

public class ConfigUtils {
    public final static String APP_ID = "YOUR_WECHAT_APP_ID";
    public final static String ServerBase = System.getProperty("quasanex.server", "https://api.shopping.example/");
    public final static String Server = ServerBase + "App/";

    public final static String WX_PAY_FROM_SHOPPING = "shopping";
    public final static String WX_PAY_FROM_WALLET = "wallet";
    public static String WX_PAY_FROM = "";
}
