/*
 * Shows a web page in a MyWebView inside an NFC base activity that reports NFC as not required.
 * initViews configures the view and loads the web_url extra, and it shows a toast and finishes
 * when the intent or URL is missing. initTitle shows either a plain bar or a title bar with a
 * share action, depending on the isShare extra. The title bar's back listener and the hardware
 * back key follow the same rule: step back through WebView history when they can, otherwise leave
 * the activity. share builds a one-key share sheet from the app init data that AppStore holds.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.AppInitResponse;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.widget.ActionClickListener;
import cn.com.lanlenor.nfc.ui.widget.MyWebView;
import cn.com.lanlenor.nfc.utils.LogUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Web页面的Activity
 */
public class WebActivity extends NfcBaseActivity {
    private static final String TAG = WebActivity.class.getSimpleName();
    MyWebView webView;
    /**
     * A history snapshot, taken again on every back press to read the current index.
     */
    WebBackForwardList backForwardList;

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backForwardList = webView.copyBackForwardList();
            // Build.VERSION.SDK is the API level as a string. On API 18 and below, going back
            // needs a current index above 1; on later levels index 1 is enough. For example, at
            // index 1 on API 19 the view goes back to index 0, while on API 18 the same press
            // leaves the activity.
            int sdk = Integer.parseInt(Build.VERSION.SDK);
            if (webView.canGoBack() && backForwardList.getCurrentIndex() > 1
                    && sdk <= 18) {
                webView.goBack();
            } else if (webView.canGoBack()
                    && backForwardList.getCurrentIndex() >= 1 && sdk > 18) {
                webView.goBack();
            } else {
                // When neither history rule applies, the activity's normal back handling runs.
                onBackPressed();
            }
        }
    };

    final void share() {
        // ShareSDK is initialized on every call, before the share sheet is built.
        ShareSDK.initSDK(this);

        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        AppInitResponse appInitResponse = AppStore.getInstance().getAppInitResponse();
        // Every share field comes from the stored app init response, and the title link, share
        // link and site link all use the share details URL.
        oks.setTitle(appInitResponse.getShareTitle());
        // titleUrl是标题的网络链接
        oks.setTitleUrl(appInitResponse.getShareDetailsUrl());
        oks.setText(appInitResponse.getShareContent());
        oks.setUrl(appInitResponse.getShareDetailsUrl());
        oks.setImageUrl(appInitResponse.getShareImageUrl());
        // comment是我对这条分享的评论
        oks.setComment(appInitResponse.getShareContent());

        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(appInitResponse.getShareDetailsUrl());

        // 启动分享GUI
        oks.show(this);
    }

    @Override
    protected void initLayout() {
        // The layout must contain a view with id webView of type MyWebView, because initViews
        // casts it.
        setContentView(R.layout.activity_web);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        webView = (MyWebView) findViewById(R.id.webView);
        // The settings are applied before the client is set and before the page loads, so the
        // first page already gets them.
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                //https协议处理
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;// 返回false，表示由本webview加载这个url;False 不截获url
            }
        });

        // 垂直滚动条不显示
        webView.setVerticalScrollBarEnabled(false);

        Intent intent = getIntent();
        // A missing intent logs, shows a long toast and finishes; an empty or missing web_url
        // shows a short toast and finishes.
        if (intent == null) {
            LogUtils.logDebug(TAG, "intent is null.");
            ToastUtils.showLongToast(this, "打开失败！");
            finish();
        } else {
            String url = intent.getStringExtra("web_url");
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showToast(this, "打开失败！");
                finish();
            } else {
                //加载需要显示的网页
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void initTitle() {
        //判断是否显示分享按钮
        boolean isShare = getIntent().getBooleanExtra("isShare", false);
        String title = getIntent().getStringExtra("title");
        // Only a missing extra falls back to the sample bus card label; an empty title string is
        // kept as it is.
        if (title == null) {
            title = "示例公交卡";
        }

        if (!isShare) {
            showBarMessage(title, backClickListener);
        } else {
            // The share variant passes an empty second text and an action with the ic_share icon
            // that calls share.
            showTitleDialog(title, "", 2130903144, backClickListener, new ActionClickListener(R.drawable.ic_share) {
                @Override
                public void performAction(View view) {
                    share();
                }
            });
        }
    }

    @Override
    public boolean isNfcRequired() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only KEYCODE_BACK is handled, using the same index and API-level rules as
        // backClickListener.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backForwardList = webView.copyBackForwardList();
                int sdk = Integer.parseInt(Build.VERSION.SDK);
                if (webView.canGoBack()
                        && backForwardList.getCurrentIndex() > 1 && sdk <= 18) {
                    webView.goBack();
                    break;
                } else if (webView.canGoBack()
                        && backForwardList.getCurrentIndex() >= 1 && sdk > 18) {
                    webView.goBack();
                    break;
                } else {
                    onBackPressed();
                    break;
                }

        }

        // Returns false for every key, including back, and super.onKeyDown is never called, so
        // other keys get no default Activity handling from this method.
        return false;
    }
}
