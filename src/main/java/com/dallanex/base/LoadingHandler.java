/*
 * Overrides dispatchMessage, so any message shows the fragment's loading dialog as long as the
 * fragment's loading flag is set.
 */
package com.dallanex.base;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
    final BaseHttpFragment fragment;

    LoadingHandler(BaseHttpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if(fragment.loading) {
            fragment.showLoading("正在处理中，请稍等...");
        }
    }
}
