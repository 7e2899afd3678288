/*
 * Forwards each page title the WebView reports to CreditActivity.onPageStarted, together with the
 * WebView that sent it.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CreditChromeClient extends WebChromeClient {
    final CreditActivity activity;

    CreditChromeClient(CreditActivity outClass) {
        this.activity = outClass;
    }

    public void onReceivedTitle(WebView view, String title) {
        activity.onPageStarted(view, title);
    }
}
