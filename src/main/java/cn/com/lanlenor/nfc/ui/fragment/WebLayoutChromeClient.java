/*
 * Chrome callbacks for the WebLayout. JavaScript alerts appear in the app's own message dialog
 * instead of the system one, and load progress drives the layout's progress bar.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.com.lanlenor.nfc.utils.DialogUtils;

class WebLayoutChromeClient extends WebChromeClient {
  final WebLayout layout;

  WebLayoutChromeClient(WebLayout layout) {
    this.layout = layout;
  }

  // 覆盖系统alert弹出框
  public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
    DialogUtils dialogUtil = new DialogUtils();
    // layout.context must be an Activity, or this cast throws.
    dialogUtil.showMessageDialog((Activity) layout.context, message, null);
    // Confirming at once lets the page's script continue without waiting for the dialog. Returning
    // true keeps the WebView from showing its own alert.
    result.confirm();
    return true;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // 設置载入进度
    layout.progressBar.setProgress(newProgress);
    // The bar's value is read back, and the bar is hidden once it reaches 100.
    if (layout.progressBar.getProgress() == 100) {
      layout.progressBar.setVisibility(View.INVISIBLE);
    }
  }
}
