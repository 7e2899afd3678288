package cn.com.lanlenor.nfc.ui.widget;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page load progress in MyWebView's bar, and hides the bar once the page is loaded.
 */
class ProgressChromeClient extends WebChromeClient {

	final MyWebView webView;

	ProgressChromeClient(MyWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		webView.progressBar.setProgress(newProgress);
		webView.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
		super.onProgressChanged(view, newProgress);
	}
}
