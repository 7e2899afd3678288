/*
 * When run, passes CreditActivity's WebView and its current URL to the static shareHandler through
 * onTitleReceived.
 */
package cn.com.lanlenor.nfc.ui.activity;

class CreditUrlRunnable implements Runnable {
    final CreditActivity activity;

    CreditUrlRunnable(CreditActivity outClass) {
        this.activity = outClass;
    }

    public void run() {
        CreditActivity.shareHandler.onTitleReceived(activity.webView, activity.webView.getUrl());
    }
}
