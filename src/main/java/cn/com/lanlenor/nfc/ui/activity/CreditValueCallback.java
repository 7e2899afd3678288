/*
 * Accepts a string value through WebView's ValueCallback interface and ignores it.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.webkit.ValueCallback;

class CreditValueCallback implements ValueCallback<String> {
    final CreditActivity activity;

    CreditValueCallback(CreditActivity outClass) {
        this.activity = outClass;
    }

    public void onReceiveValue(String value) {
        // 忽略返回值
    }
}
