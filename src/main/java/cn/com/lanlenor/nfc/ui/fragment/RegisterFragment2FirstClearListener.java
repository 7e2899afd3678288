/*
 * Click listener that empties RegisterFragment2's pwdInput field by calling its clear method.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class RegisterFragment2FirstClearListener implements View.OnClickListener {

    final RegisterFragment2 fragment;

    RegisterFragment2FirstClearListener(RegisterFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only pwdInput is cleared; verifyPwdInput has its own listener.
        fragment.pwdInput.clear();
    }
}
