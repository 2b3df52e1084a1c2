// Stand-in for the analytics service: start() only logs that the app started; nothing is sent anywhere.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    public static void start(Context context) {
        Log.i("StatService", "app started: " + context.getPackageName());
    }
}
