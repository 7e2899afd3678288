/*
 * Reports completion to the listener with action 9 and the prepared result map once the provider's
 * value differs from the value captured at construction; otherwise handleMessage reschedules
 * itself, at most five times.
 */
package cn.sharesdk.sina.weibo;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class AuthCheckHandler implements Handler.Callback {
    /**
     * Counts rechecks across reschedules; once it reaches 5, the listener is never called if the
     * value stayed equal.
     */
    int retryCount;
    final com.mob.tools.utils.c provider;
    final String initialValue;
    final PlatformActionListener listener;
    final HashMap result;
    final WeiboHelper helper;

    AuthCheckHandler(WeiboHelper helper, com.mob.tools.utils.c provider, String initialValue, PlatformActionListener listener, HashMap result) {
        this.helper = helper;
        this.provider = provider;
        this.initialValue = initialValue;
        this.listener = listener;
        this.result = result;
        this.retryCount = 0;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Completes once the value has changed, otherwise checks again every 500 ms, at most 5 times
        String current = this.provider.z();
        // initialValue must be non-null, and a null current value counts as changed because
        // equals(null) is false.
        if (!this.initialValue.equals(current)) {
            if (this.listener != null) {
                this.listener.onComplete(this.helper.platform, 9, this.result);
            }
        } else if (this.retryCount < 5) {
            this.retryCount++;
            com.mob.tools.utils.k.a(0, 500L, this);
        }
        // Returns true in every branch, so each message counts as handled.
        return true;
    }
}
