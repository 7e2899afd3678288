// Stand-in for MobTools' obfuscated main-thread helper (com.mob.tools.utils.k): sends message what to a callback after a delay.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Message;

public final class k {

    private k() {
    }

    public static boolean a(int what, long delayMillis, Handler.Callback callback) {
        Message msg = new Message();
        msg.what = what;
        return UiHandler.sendMessageDelayed(msg, delayMillis, callback);
    }
}
