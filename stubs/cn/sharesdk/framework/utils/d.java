// Stand-in for ShareSDK's obfuscated logger (cn.sharesdk.framework.utils.d): warnings go to logcat.
package cn.sharesdk.framework.utils;

import android.util.Log;

public final class d {

    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    public void w(Throwable t) {
        Log.w("ShareSDK", t);
    }
}
