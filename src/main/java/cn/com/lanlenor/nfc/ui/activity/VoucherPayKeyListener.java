package cn.com.lanlenor.nfc.ui.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener whose onKey returns false for every key, so each key event goes on to the view's
 * own handling.
 */
class VoucherPayKeyListener implements View.OnKeyListener {

    final VoucherPayActivity activity;

    VoucherPayKeyListener(VoucherPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // 不拦截按键事件
        return false;
    }
}
