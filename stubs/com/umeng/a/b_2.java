// Stand-in for Umeng analytics' obfuscated MobclickAgent (com.umeng.a.b_2): page visits are dropped and events go to logcat only.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class b_2 {

    private b_2() {
    }

    /** Page left. */
    public static void a(Context context) {
    }

    /** Page shown. */
    public static void b(Context context) {
    }

    public static void a(Context context, String event) {
        Log.d("umeng", event);
    }

    public static void a(Context context, String event, Map<String, String> values) {
        Log.d("umeng", event + " " + values);
    }
}
