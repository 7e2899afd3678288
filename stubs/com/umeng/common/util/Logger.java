// Stand-in for Umeng's logger: writes to logcat.
package com.umeng.common.util;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
