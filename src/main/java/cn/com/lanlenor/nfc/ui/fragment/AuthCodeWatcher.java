/*
 * A TextWatcher that reads the fragment's nextButton, inputPhoneNo and inputAuthCode fields
 * directly, so these must be set before text changes in either watched field.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the phone and code fields: the next button is enabled while both hold text.
 */
class AuthCodeWatcher implements TextWatcher {

    final FindPasswordFragment1 fragment;

    AuthCodeWatcher(FindPasswordFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read on every change, whichever one fired; TextUtils.isEmpty counts null
        // as empty.
        fragment.nextButton.setEnabled(!TextUtils.isEmpty(fragment.inputPhoneNo.getText())
                && !TextUtils.isEmpty(fragment.inputAuthCode.getText()));
    }
}
