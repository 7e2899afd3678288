// Stand-in for ShareSDK's QQ platform, the type its QQ helpers in src/main/java drive: the account store, listener and ready flag.
package cn.sharesdk.tencent.qq;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

public class QQ extends Platform {

    final PlatformDb db = new PlatformDb();
    PlatformActionListener listener;
    boolean ready;

    @Override
    public String getName() {
        return "QQ";
    }

    /** Authorisation is done: the action that waited for it completes. */
    void afterRegister(int action, Object extra) {
        if (listener != null) {
            listener.onComplete(this, action, new HashMap<String, Object>());
        }
    }
}
