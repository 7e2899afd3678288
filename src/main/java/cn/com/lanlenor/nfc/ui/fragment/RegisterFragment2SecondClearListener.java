/*
 * Click listener that empties RegisterFragment2's verifyPwdInput field by calling its clear
 * method.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class RegisterFragment2SecondClearListener implements View.OnClickListener {

    final RegisterFragment2 fragment;

    RegisterFragment2SecondClearListener(RegisterFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only verifyPwdInput is cleared; pwdInput has its own listener.
        fragment.verifyPwdInput.clear();
    }
}
