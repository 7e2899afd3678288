/*
 * Callback contract that receives a title string together with the WebView it belongs to.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.webkit.WebView;

public interface WebTitleListener {
    void onTitleReceived(WebView view, String title);
}
