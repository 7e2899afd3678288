/*
 * Base for the app's fragments: onCreateView inflates the subclass layout, binds ButterKnife
 * fields, then calls initViews, initTitleBar and initData in that order, so all three can use
 * bound views. On top of this it offers helpers that build the title bar, show one loading dialog
 * at a time, show message and confirm dialogs, hide the soft keyboard and send the user back to
 * login when a session ends. The loading dialog and the alert dialog each live in a single field.
 * A new loading dialog replaces the old one, while a new alert is skipped if one is still showing.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.LoginActivity;
import cn.com.lanlenor.nfc.ui.widget.ActionClickListener;
import cn.com.lanlenor.nfc.ui.widget.ClickAction;
import cn.com.lanlenor.nfc.ui.widget.TitleBar;
import cn.com.lanlenor.nfc.utils.DialogUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.gc.materialdesign.widgets.Dialog;
import com.gc.materialdesign.widgets.ProgressDialog;

/**
 * 所有Fragment的基类
 * 
 * 
 */
public abstract class BaseFragment extends Fragment {


	/**
	 * 一些常用变量
	 */
	protected LayoutInflater layoutInflater;

	protected InputMethodManager inputMethodManager;

	protected TitleBar titleBar;

	protected Dialog alertDialog;

	private View rootView;

	/**
	 * Colour resource used both as the title bar background and as the loading dialog colour.
	 */
	private int loadingColor = R.color.appcolor_2;

	protected abstract int getLayoutId();

	protected abstract void initViews(View parent);

	protected abstract void initData();

	protected void showTip(String message) {
		// showAlert gives the dialog a fixed title and passes this fragment to the button's click
		// listener.
		showAlert(message, new BaseFragmentLoginClick(this));
	}

	protected void setupTitleBar(String title, int iconID, View.OnClickListener listener) {
		// Short form: white text on the loadingColor background, with no subtitle and no actions.
		setupTitleBar(title, iconID, "", listener, null, null, R.color.white, loadingColor);
	}

	protected void setupTitleBar(String title, int iconID, String subTitle, View.OnClickListener listener, ActionClickListener actionListener, ClickAction clickAction, int color, int colorResId) {
		// rootView is set in onCreateView, so this must run after it; if the layout has no
		// titlebar view, the whole method does nothing.
		titleBar = (TitleBar) rootView.findViewById(R.id.titlebar);
		if (titleBar != null) {
			// colorResId is the background and divider colour and color is the text colour. Both
			// are resolved through getResources, so they must be resource ids, not colour values.
			titleBar.setBackgroundColor(getResources().getColor(colorResId));
			// An icon id of 0 keeps the bar's current left image.
			if (iconID != 0)
				titleBar.setLeftImageResource(iconID);
			titleBar.setLeftText(title);
			titleBar.setLeftTextColor(getResources().getColor(color));
			if (listener != null)
				titleBar.setLeftClickListener(listener);
			titleBar.setTitle(subTitle);
			titleBar.setTitleColor(getResources().getColor(color));
			titleBar.setSubTitleColor(getResources().getColor(color));
			titleBar.setDividerColor(getResources().getColor(colorResId));
			titleBar.setActionTextColor(Color.WHITE);
			if (actionListener != null)
				titleBar.addAction(actionListener);
			if (clickAction != null)
				titleBar.addAction(clickAction);
		}
	}

	protected void setupTitleBar(String subTitle, ActionClickListener actionListener) {
		setupTitleBar("", 0, subTitle, null, actionListener, null, R.color.white, loadingColor);
	}

	protected void setupTitleBar(String subTitle, ClickAction clickAction) {
		setupTitleBar("", 0, subTitle, null, null, clickAction, R.color.white, loadingColor);
	}

	private ProgressDialog loadingDialog;

	public void showLoading(String message) {
		showLoading(message, false);
	}

	public void showLoading(String message, boolean cancelable) {
		showLoading(message, cancelable, false);
	}

	/**
	 * Any dialog already showing is dismissed, and a new one is built with the given message.
	 * cancelable is applied each time.
	 */
	protected void showLoading(String message, boolean cancelable, boolean inversed) {
		// Dismissing first means at most one loading dialog from this fragment is on screen.
		dismissLoading();
		loadingDialog = new ProgressDialog(getActivity(), message, loadingColor);
		loadingDialog.setCancelable(cancelable);
		loadingDialog.show();
	}

	public void dismissLoading() {
		// Does nothing when no dialog was ever created or it is already hidden, so callers may
		// call it at any time.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void showMessage(String message) {
		new DialogUtils().showMessageDialog(getActivity(), message,null);
	}

	protected void showDialog(String title, String message, String okLabel, String cancelLabel, View.OnClickListener bt1Listener, View.OnClickListener bt2Listener) {
		// While an alert is still showing, a second call is ignored rather than stacking dialogs,
		// and its title, message and listeners are dropped.
		if (alertDialog == null || !alertDialog.isShowing()) {
			alertDialog = new DialogUtils().showUpdateDialog(getActivity(), title, message, okLabel, cancelLabel, bt1Listener, bt2Listener);
		}
	}

	protected void dismissDialog() {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}

	protected void hideKeyboard(View view) {
		// inputMethodManager is set in onCreateView, so this works only once the view has been
		// created.
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	protected void showAlert(String message, View.OnClickListener listener) {
		new DialogUtils().showMessageDialog(getActivity(),"提示",message,listener,false);
	}

	protected void handleLoginExpired(IModel model) {
		// Stored user data is cleared first, then the login screen opens and a toast says the
		// session timed out or another device signed in.
		AppStore.getInstance().clearUserInfoKeepLogin();
		startActivity(new Intent(getActivity(), LoginActivity.class));
		ToastUtils.showToast(getActivity(), "登录超时或已在其它设备登录,请您重新登录");
	}

	protected void showAlertDialog(String message) {
		new DialogUtils().showMessageDialog(getActivity(),"提示",message,null,false);
	}

	protected void showDialog(Activity context, String title, String message,
			String buttonLabel, View.OnClickListener listener,
			View.OnClickListener cancelListener) {
		// Follows the same one-at-a-time rule as the other showDialog, but builds a confirm dialog
		// on the given activity with a single button label.
		if (alertDialog == null || !alertDialog.isShowing()) {
			alertDialog = new DialogUtils().showConfirmDialog(context,title,message, buttonLabel,listener,cancelListener);
		}
	}

	/**
	 * called from onCreateView after initViews
	 */
	public void initTitleBar(){

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		this.layoutInflater = inflater;
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(getLayoutId(), container, false);
		ButterKnife.bind(this,rootView);
		initViews(rootView);
		// initTitleBar runs after initViews so a subclass's setupTitleBar call finds rootView and
		// the bound views ready.
		initTitleBar();
        initData();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
        // Releases the bindings made in onCreateView so views are not held after the view is gone.
        ButterKnife.unbind(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
