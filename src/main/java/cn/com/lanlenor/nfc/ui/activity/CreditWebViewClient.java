/*
 * Connects WebView page events to CreditActivity: a finished page calls dismissProgress, and each
 * URL load decision is delegated to shouldOverrideUrl.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CreditWebViewClient extends WebViewClient {
    final CreditActivity activity;

    CreditWebViewClient(CreditActivity outClass) {
        this.activity = outClass;
    }

    public void onPageFinished(WebView view, String url) {
        activity.dismissProgress();
    }

    /**
     * Returning true here stops the WebView from loading the URL itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.shouldOverrideUrl(view, url);
    }
}
