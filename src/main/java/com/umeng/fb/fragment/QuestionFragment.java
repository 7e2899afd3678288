/*
 * Fragment that shows the app's questions web page in a WebView. onCreate builds the page address
 * from a fixed base plus the app key. It must run before onCreateView, which inflates the layout,
 * finds the WebView, enables JavaScript and loads that address.
 */
package com.umeng.fb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import com.umeng.fb.res.IdResolver;
import com.umeng.fb.res.LayoutResolver;
import com.umeng.fb.util.AppUtils;

/**
 * 显示问题汇总的网页
 * 
 */
public class QuestionFragment extends Fragment {
	private final String tag = QuestionFragment.class.getName();

	private final String baseUrl = "https://fb.umeng.com/feedback_sdk_webview/questions.html?appkey=";
	private String url = null;
	private Context context;

	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The app key, read from the host activity's context, becomes the value of the trailing
		// query parameter.
		url = baseUrl + AppUtils.getAppKey(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutResolver.getQuestionLayout(context),
				container, false);
		webView = (WebView) view.findViewById(IdResolver.getWebViewId(context));
		WebSettings webSettings = webView.getSettings();
		// JavaScript is turned on before loadUrl so that the page's scripts run on the first load.
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl(url);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
