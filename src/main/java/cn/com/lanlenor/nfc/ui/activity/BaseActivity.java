/*
 * Base for the app's activities. onCreate registers the activity with the application and then
 * calls the layout, bundle, view-binding, title, view and data hooks in a fixed order, so views
 * are bound before initTitle, initViews and initData run. It also provides title bar setup through
 * a TitleBar found by id, one reusable progress dialog, and one alert dialog slot. The message,
 * confirm, choice and update dialogs all share that slot and open nothing while a dialog in it is
 * showing. onDestroy unregisters the activity, and handleSessionTimeout clears stored user info
 * and opens LoginActivity.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import cn.com.lanlenor.nfc.BmacNfc;
import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.widget.ActionClickListener;
import cn.com.lanlenor.nfc.ui.widget.ClickAction;
import cn.com.lanlenor.nfc.ui.widget.TitleBar;
import cn.com.lanlenor.nfc.utils.DialogUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends FragmentActivity {
    protected InputMethodManager inputMethodManager;
    protected LayoutInflater layoutInflater;
    protected com.gc.materialdesign.b.a_2 alertDialog;
    protected com.gc.materialdesign.b.l progressDialog;
    protected Context context;
    /**
     * Color resource used as the title bar background, the divider color and the progress dialog
     * color.
     */
    protected int themeColor = R.color.mainColor;

    protected abstract void initLayout();

    protected abstract void initViews();

    protected abstract void initData();

    protected void initBundle(Bundle savedInstanceState) {}

    /**
     * Default title is the app name; subclasses override this to set their own.
     */
    protected void initTitle() {
        setTitleBar(this.getResources()
                .getString(R.string.app_name));
    }

    /**
     * Uses a FinishClickListener as the navigation listener.
     */
    protected void setTitleBar(String title) {
        showBarMessage(title, new FinishClickListener(this));
    }

    /**
     * Empty left text, fixed left icon, and white text on themeColor.
     */
    protected void showBarMessage(String title, OnClickListener onNavListener) {
        setupTitleBar("", 2130903144, title,
                onNavListener, null, null, R.color.white, themeColor);
    }

    /**
     * Despite its name, this only configures the title bar: message becomes the left text and
     * title the centre text.
     */
    protected void showTitleDialog(String title, String message, int leftId,
                                   OnClickListener onNavListener, ActionClickListener listener) {

        setupTitleBar(message, leftId, title, onNavListener, listener, null,
                R.color.white, themeColor);
    }

    protected void showInfoDialog(String info, ActionClickListener listener) {
        setupTitleBar("", 2130903144, info,
                new CloseClickListener(this), listener, null,
                R.color.white, themeColor);
    }

    protected void showMessage(Context context, String msg) {
        showAlertDialog(msg, new LoginNavigateListener(this, context));
    }

    /**
     * title sets the left text and text sets the centre title; style is the color resource for all
     * text, and bgColorId is used for both background and divider so the divider blends in.
     */
    protected void setupTitleBar(String title, int leftId, String text,
                                 OnClickListener onNavListener, ActionClickListener listener,
                                 ClickAction moneyListener, int style, int bgColorId) {

        TitleBar titleBar = (TitleBar) findViewById(R.id.lTitleBar);
        // Does nothing if the current layout has no view with this id.
        if (titleBar != null) {
            titleBar.setBackgroundColor(getResources().getColor(bgColorId));
            // leftId 0 keeps whatever left image the bar already has.
            if (leftId != 0) {
                titleBar.setLeftImageResource(leftId);
            }
            titleBar.setLeftText(title);
            titleBar.setLeftTextColor(getResources().getColor(style));
            // A null listener leaves the current left click listener in place.
            if (onNavListener != null) {
                titleBar.setLeftClickListener(onNavListener);
            }
            titleBar.setTitle(text);
            titleBar.setTitleColor(getResources().getColor(style));

            titleBar.setSubTitleColor(getResources().getColor(style));
            titleBar.setDividerColor(getResources().getColor(bgColorId));
            titleBar.setActionTextColor(Color.WHITE);
            if (listener != null) {
                titleBar.addAction(listener);
            }
            if (moneyListener != null) {
                titleBar.addAction(moneyListener);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BmacNfc) getApplication()).addActivity(this);
        context = this;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        layoutInflater = LayoutInflater.from(this);
        // The layout must be set before ButterKnife.bind, or no views can be found; title, views
        // and data run afterwards so they can use the bound fields.
        initLayout();
        initBundle(savedInstanceState);
        ButterKnife.bind(this);
        initTitle();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((BmacNfc) getApplication()).removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.b_2.a(this);
        com.umeng.a.b_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.b_2.b(this);
    }

    /**
     * 关闭提示对话框后，显示一个不可被取消的进度显示框（loading风格）.
     *
     * @param message
     */
    protected void showLoadingDialog(String message) {
        // Closes any alert first, then shows a progress dialog that cannot be cancelled.
        dismissDialog();
        showProgress(message, false);
    }

    protected void showProgress(String message, boolean cancelable) {
        showProgressDialog(message, cancelable, false);
    }

    protected void showProgressDialog(String message, boolean cancelable,
                                      boolean determinent) {
        // The dialog is created once, with the first message. Later calls reuse it and
        // apply the new message.
        if (progressDialog == null) {
            progressDialog = new com.gc.materialdesign.b.l(this, message, themeColor);
        } else {
            progressDialog.a(message);
        }
        // Cancelable is applied on every call, so a reused dialog takes the latest setting.
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    /**
     * 更新进度显示的消息显示框.
     *
     * <p>
     * 需要当前已经有一个显示中的进度框
     *
     * @param message
     */
    protected void updateProgressMessage(String message) {
        // When no dialog is showing, the message is dropped; the next showProgressDialog supplies
        // its own.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.a(message);
        }
    }

    /**
     * 关闭进度显示框
     */
    protected void dismissProgress() {
        // Does nothing when no dialog exists or it is hidden, so callers may call it on every
        // path.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard() {
        // Hides the keyboard only when the window's soft input mode is not SOFT_INPUT_STATE_HIDDEN
        // and some view has focus; that view's window token is used.
        if ((getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                && (getCurrentFocus() != null)) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 弹出一个错误消息的对话框
     *
     * @param errMsg 错误消息内容
     */
    public void showErrorDialog(String errMsg) {
        // Uses the standard alert titled 提示 with a BaseActivityClickListener.
        showAlertDialog(errMsg, new BaseActivityClickListener(this));
    }

    /**
     * 关闭提示对话框（alertDialog）
     */
    protected void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }


    /**
     * 弹出一个提示对话框
     *
     * @param message  提示消息内容
     * @param listener 监听器
     */
    protected void showAlertDialog(String message, OnClickListener listener) {
        // If an alert is already showing, the new message is dropped: for two errors in a row,
        // only the first appears.
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new DialogUtils().showMessageDialog(this, "提示",
                    message, listener, true);
        }
    }

    public void showConfirmDialog(String message,
                                  OnClickListener submitListener, OnClickListener cancelListener) {
        // Same single-slot rule as showAlertDialog, with fixed 确定 and 取消 buttons.
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new DialogUtils().showConfirmDialog(this,
                    message, "确定", "取消", submitListener, cancelListener);
        }
    }

    public void showChoiceDialog(String message, String titleL, String titleR,
                                 OnClickListener submitListener, OnClickListener cancelListener) {
        if (alertDialog == null || !alertDialog.isShowing()) {
            // Same as showConfirmDialog except that the caller supplies both button labels.
            alertDialog = new DialogUtils().showConfirmDialog(this,
                    message, titleL, titleR, submitListener, cancelListener);
        }
    }

    protected void showCustomDialog(String title, String message,
                                    String titleL, String titleR, OnClickListener submitListener,
                                    OnClickListener cancelListener) {
        // Shares the same slot, so an update dialog will not open over another alert.
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new DialogUtils().showUpdateDialog(this,
                    title, message, titleL, titleR, submitListener, cancelListener);
        }
    }

    protected void showNoticeDialog(String info) {

        // Only sets the centre text on the title bar; leftId 0 and the null listener keep the
        // existing left image and click handling.
        setupTitleBar("", 0, info, null, null, null, R.color.white, themeColor);
    }

    protected void handleSessionTimeout(IModel bean){
        // The bean is not inspected; stored user info is cleared, the login screen is started, and
        // this activity stays open beneath it.
        AppStore.getInstance().clearUserInfoKeepLogin();
        startActivity(new Intent(this, LoginActivity.class));
        ToastUtils.showToast(this, "登录超时或已在其它设备登录,请您重新登录");
    }
}
