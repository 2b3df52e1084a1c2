// Stand-in for the push service: keeps the debug flag and logs init; no push connection is made.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        if (sDebug) {
            Log.d("JPushInterface", "init without a push connection: " + context.getPackageName());
        }
    }
}
