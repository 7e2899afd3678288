// Stand-in for Umeng push's main-thread handler of MessageManager (it handles no message).
package com.umeng.message;

import android.os.Handler;
import android.os.Looper;

class ManagerHandler extends Handler {

    final MessageManager manager;

    ManagerHandler(MessageManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }
}
