package cn.com.lanlenor.nfc.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the SMS code field: the next button is enabled while it holds text.
 */
class PhoneTextWatcher implements TextWatcher {

    final RegisterFragment1 fragment;

    PhoneTextWatcher(RegisterFragment1 fragment) {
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
        fragment.btnRegisterNext.setEnabled(s.length() > 0);
    }
}
