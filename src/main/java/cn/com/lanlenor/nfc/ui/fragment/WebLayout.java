/*
 * Wraps a WebView and a progress bar in a FrameLayout. The Activity constructor inflates the
 * layout, enables JavaScript, attaches the client, key and chrome handlers, and starts loading the
 * URL. The AttributeSet constructor only stores the context, leaving webView and progressBar null,
 * so loadPage and setOnKeyListener need the first constructor.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnKeyListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.com.lanlenor.nfc.R;

/**
 * webview 布局
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebLayout extends FrameLayout {
	WebView webView;
	ProgressBar progressBar;
	private String url;
	Context context;

	public WebLayout(Activity ctx, String url) {
		super(ctx);
		this.context = ctx;
		this.url = url;
		LayoutInflater.from(ctx).inflate(R.layout.webview_layout, this);
		webView = (WebView) findViewById(R.id.webview);
		// This named JavaScript interface is removed before JavaScript is enabled.
		webView.removeJavascriptInterface("searchBoxJavaBredge_");
		WebSettings settings = webView.getSettings();
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		settings.setJavaScriptEnabled(true);

		webView.setWebViewClient(new WebLayoutClient(this));
		webView.setOnKeyListener(new WebLayoutKeyListener(this));
		webView.setWebChromeClient(new WebLayoutChromeClient(this));
		loadPage();
	}

	public WebLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	public void loadPage() {
		progressBar.setProgress(0);
		progressBar.setVisibility(View.VISIBLE);
		// With a null or empty URL the bar is still shown at 0 but nothing loads.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	public String getUrl() {
		return url;
	}

	public WebView getWebView() {
		return webView;
	}

	/**
	 * Targets the inner WebView, not this layout, and replaces the WebLayoutKeyListener set in the
	 * constructor.
	 */
	public void setOnKeyListener(OnKeyListener listener) {
		webView.setOnKeyListener(listener);
	}

	/**
	 * Only swaps the field. The new WebView is not added to this layout and gets none of the
	 * settings or handlers from the constructor, yet loadPage will load into it.
	 */
	public void setWebView(WebView webView) {
		this.webView = webView;
	}

}
