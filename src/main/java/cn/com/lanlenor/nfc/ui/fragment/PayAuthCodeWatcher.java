package cn.com.lanlenor.nfc.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the fragment's verify code equal to the typed code; the pay confirmation sends it.
 */
class PayAuthCodeWatcher implements TextWatcher {

    final MobilePayVoucherFragment fragment;

    PayAuthCodeWatcher(MobilePayVoucherFragment fragment) {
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
        fragment.mVerifyCode = s.toString();
    }
}
