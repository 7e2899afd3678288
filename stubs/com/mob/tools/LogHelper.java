// Stand-in for MobTools' logger: warnings go to logcat.
package com.mob.tools;

import android.util.Log;

public final class LogHelper {

    private static final LogHelper INSTANCE = new LogHelper();

    public static LogHelper getInstance() {
        return INSTANCE;
    }

    public void w(Throwable t) {
        Log.w("MobTools", t);
    }
}
