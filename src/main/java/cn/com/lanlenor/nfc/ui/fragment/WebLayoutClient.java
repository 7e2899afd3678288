/*
 * Keeps link navigation inside the layout's WebView by loading each requested URL in the same
 * view.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebLayoutClient extends WebViewClient {
  final WebLayout layout;

  WebLayoutClient(WebLayout layout) {
    this.layout = layout;
  }

  // 在WebView载入SSL资源时遇到SSL证书错误，交由系统默认处理
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    super.onReceivedSslError(view, handler, error);
  }

  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Returning true after loading tells the WebView that the app has handled this navigation
    // itself.
    view.loadUrl(url);
    return true;
  }
}
