/*
 * Makes the back key step back through the layout's WebView history while there is history to go
 * back to; otherwise the key event is not consumed and passes on.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class WebLayoutKeyListener implements OnKeyListener {

  final WebLayout layout;

  WebLayoutKeyListener(WebLayout layout) {
    this.layout = layout;
  }

  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Only key-down is acted on, so the matching key-up returns false.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (layout.webView.canGoBack()) {
          layout.webView.goBack();
          return true;
        }
      }
    }
    return false;
  }
}
