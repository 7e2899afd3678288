/*
 * Hosts a web page in a WebView and turns markers in its navigation URLs into app actions:
 * dialing, sharing, login, opening a nested copy of this activity, and closing one copy, all
 * copies but the root, or all of them. Every instance pushes itself onto a static stack in
 * initWebView, and closeActivity, closeToRoot and the back markers remove entries from it. A child
 * opened for result can return a URL under result code 100, which the parent loads in
 * onActivityResult. onResume chooses between reloading from the intent, reloading the home page,
 * and calling a page hook.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.lanlenor.nfc.R;

import java.util.Stack;

public class CreditActivity extends NfcBaseActivity {

    /**
     * Static flag: when set, the next resumed instance whose URL contains homePath at a position
     * after its first character reloads and clears the flag.
     */
    public static boolean needReload = false;
    public static String homePath = "/chome/index";

    /**
     * Static. Share and login URLs are acted on only while this is non-null.
     */
    public static WebTitleListener shareHandler;

    protected Boolean needRefresh = false;
    protected Boolean hasError = false;
    protected String url;
    //兑吧标题颜色
    protected String navColor;
    //兑吧标题上字体颜色
    protected String titleColor;
    protected WebView webView;
    protected String shareTitle;
    protected TextView shareButton;
    protected String shareLink;
    protected String shareImage;
    protected String shareContent;
    /**
     * Used both as the request code for nested copies and as the result code a child sets, which
     * onActivityResult compares against.
     */
    private int requestCode = 100;
    /**
     * Shared by all instances. Its bottom entry is the root copy that closeToRoot keeps.
     */
    private static Stack<CreditActivity> activityStack;

    /**
     * Built once from the first WebView's default agent plus a fixed suffix, then reused by later
     * instances.
     */
    private static String userAgent;

    /**
     * The layout is set in initWebView, called from initBundle, instead of here.
     */
    @Override
    protected void initLayout() {
    }

    private void initWebView(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_credit);
        this.webView = (WebView) this.findViewById(R.id.webView);
        this.url = getIntent().getStringExtra("url");
        // A missing url extra aborts setup before this instance is pushed onto the stack.
        if (this.url == null) {
            throw new RuntimeException("url can't be blank");
        }
        if (activityStack == null) {
            activityStack = new Stack<CreditActivity>();
        }
        activityStack.push(this);
        configureWebSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = this.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        // Exposes a bridge object that holds this activity to page scripts under a fixed name.
        this.webView.addJavascriptInterface(new CreditActivityRef(this), "duiba_app");
        if (userAgent == null) {
            userAgent = this.webView.getSettings().getUserAgentString() + " Duiba/" + "1.0.8";
        }
        this.webView.getSettings().setUserAgentString(userAgent);
        this.webView.setWebChromeClient(new CreditChromeClient(this));
        this.webView.setWebViewClient(new CreditWebViewClient(this));
        showLoadingDialog("正在加载中，请稍等...");
        this.webView.loadUrl(this.url);

    }

    public void closeActivity(Activity activity) {
        if (activity != null) {
            // Removes the instance from wherever it sits in the stack, not only the top, then
            // finishes it. A null argument does nothing.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        initWebView(savedInstanceState);
    }

    protected void onPageStarted(WebView webView, String url) {
    }

    protected void setShareData(String shareTitle, String shareContent, String shareImage, String shareLink) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareLink = shareLink;
        this.shareImage = shareImage;
    }

    /**
     * Returns true when the URL is handled here. The page's own start URL is reloaded in place,
     * tel: opens the dialer, and http and https URLs are sorted by path and marker. Any other
     * scheme returns false.
     */
    protected boolean shouldOverrideUrl(WebView view, String url) {
        Uri u = Uri.parse(url);
        boolean result = false;
        if (this.url.equals(url)) {
            view.loadUrl(url);
            result = true;
        } else if (url.startsWith("tel:")) {
            startActivity(new Intent("android.intent.action.DIAL", u));
            result = true;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            if("/client/dbshare".equals(u.getPath())) {
                String content = u.getQueryParameter("content");
                if(CreditActivity.shareHandler != null && content != null) {
                    // The content parameter is split on a literal "|", escaped because split takes
                    // a regex. It must give exactly four parts, in the order title, content, image
                    // and link, such as "t|c|i|l". Any other count is ignored, but the URL is
                    // still consumed.
                    String[] keys = content.split("\\|");
                    if (keys.length == 4) {
                        setShareData(keys[0], keys[1], keys[2], keys[3]);
                        if (shareButton != null) {
                            shareButton.setVisibility(View.VISIBLE);
                            shareButton.setClickable(true);
                        }
                    }
                }
                result = true;
            } else if("/client/dblogin".equals(u.getPath())) {
                if(CreditActivity.shareHandler != null) {
                    // The login handling is posted to the WebView's message queue instead of
                    // running inside this callback.
                    this.webView.post(new CreditUrlRunnable(this));
                }
                result = true;
            } else {
                // Marker order matters. "dbbackrootrefresh" contains "dbbackroot", and both
                // contain "dbback", so the longer markers must be tested first. Each marker is
                // replaced with "none" before the URL is passed on.
                if(url.contains("dbnewopen")) {
                    Intent intent = new Intent();
                    intent.setClass(this, this.getClass());
                    intent.putExtra("navColor",navColor);
                    intent.putExtra("titleColor",titleColor);
                    intent.putExtra("url", url.replace("dbnewopen", "none"));
                    // Opens a new copy with the cleaned URL and the current colors; its result
                    // returns through onActivityResult.
                    this.startActivityForResult(intent, requestCode);
                } else if (url.contains("dbbackrefresh")) {
                    url = url.replace("dbbackrefresh", "none");
                    Intent intent = new Intent();
                    intent.putExtra("url", url);
                    intent.putExtra("navColor",navColor);
                    intent.putExtra("titleColor",titleColor);
                    // The result code is this.requestCode (100), the value the parent's
                    // onActivityResult matches before loading the returned URL.
                    setResult(this.requestCode, intent);
                    closeActivity(this);
                } else if (url.contains("dbbackrootrefresh")) {
                    url = url.replace("dbbackrootrefresh", "none");
                    // With only this copy open it just closes. Otherwise the root is flagged so
                    // its onResume reloads, and every copy above the root is popped.
                    if(activityStack.size() == 1) {
                        closeActivity(this);
                    } else {
                        activityStack.get(0).needRefresh = true;
                        this.closeToRoot();
                    }

                } else if(url.contains("dbbackroot")) {
                    url = url.replace("dbbackroot", "none");
                    if(activityStack.size() == 1) {
                        closeActivity(this);
                    } else {
                        this.closeToRoot();
                    }
                } else if(url.contains("dbback")) {
                    url = url.replace("dbback", "none");
                    closeActivity(this);
                } else {
                    // APK links go to an external viewer and return directly. Every other branch
                    // falls through to result = true.
                    if(url.endsWith(".apk") || url.contains(".apk?")) {
                        startActivity(new Intent("android.intent.action.VIEW", u));
                        return true;
                    } else {
                        view.loadUrl(url);
                    }
                }
                result = true;
            }
        }
        return result;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initTitle() {
        showBarMessage("积分商城", new CreditCloseClickListener(this));
    }

    protected void finishWithResult() {
        // Result code 99 differs from 100, so a parent's onActivityResult does not reload after a
        // plain back.
        setResult(99, new Intent());
        closeActivity(this);
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    protected void configureWebSettings() {
        WebSettings settings = this.webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is turned on only on API 19 and later, and only for builds
            // marked debuggable.
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setSavePassword(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setSupportZoom(true);
        CookieManager.getInstance().setAcceptCookie(true);
        // The plugin state is set only above API 8.
        if (Build.VERSION.SDK_INT > 8) {
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        settings.setSupportMultipleWindows(true);
        this.webView.setLongClickable(true);
        this.webView.setScrollbarFadingEnabled(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.webView.setDrawingCacheEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void closeToRoot() {
        // Pops size − 1 entries so only the bottom one remains; with 3 copies, for example, 2 are
        // popped and finished.
        int arraySize = activityStack.size();
        for (int i = 0; i < arraySize - 1; i++) {
            CreditActivity activity = activityStack.pop();
            activity.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == this.requestCode) {
            // Only a child result that carries a url is loaded. Other results, including code 99
            // from back, are ignored.
            if (data.getStringExtra("url") != null) {
                this.url = data.getStringExtra("url");
                this.webView.loadUrl(this.url);
                this.needRefresh = false;
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back always closes this copy through finishWithResult instead of moving back in the
        // WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // In order: a root flagged by dbbackrootrefresh reloads its intent URL, a pending static
        // needReload reloads a home page, and otherwise the page's onDBNewOpenBack hook is called
        // if the page defines it.
        if (needRefresh) {
            this.url = getIntent().getStringExtra("url");
            webView.loadUrl(this.url);
            needRefresh = false;
        } else if (needReload && this.url.indexOf(homePath) > 0) {
            webView.reload();
            needReload = false;
        } else {
            // evaluateJavascript exists from API 19 on; older versions run the same script through
            // a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new CreditValueCallback(this));
            } else {
                webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
            }
        }
    }
}
