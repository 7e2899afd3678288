/*
 * Key listener that returns false for every key, so all key events are left unconsumed.
 */
package cn.com.lanlenor.nfc.utils;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

final class KeyIgnoreListener implements OnKeyListener {
    KeyIgnoreListener() {
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
