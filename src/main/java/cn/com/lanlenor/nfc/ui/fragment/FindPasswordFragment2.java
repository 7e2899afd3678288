/*
 * Second step of password recovery: the user takes one of the logon names passed in the arguments,
 * enters a new password twice in PswEditText fields, and submits. initViews creates a 32-character
 * random string that both password fields use as their cipher key; the same string is also sent
 * with the request. initData reads nameList, code and smsSeq from the arguments. The confirm
 * button validates the input and starts request 1. On success, the response handler stores the
 * login name in the saved user info, marks the password as reset, opens the login screen and
 * finishes the current activity.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.FindPwdRequest;
import cn.com.lanlenor.nfc.model.FindPwdResonse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.LoginActivity;
import cn.com.lanlenor.nfc.ui.widget.PswEditText;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.gc.materialdesign.views.ButtonRectangle;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;

public class FindPasswordFragment2 extends BaseFragment implements RequestCallback {
	@Bind(R.id.fidn_password_name)
	MaterialEditText loginName;
	@Bind(R.id.find_password_new)
	PswEditText newPwd;
	@Bind(R.id.find_password_confirm)
	PswEditText verifyPwd;
	@Bind(R.id.find_password_button)
	ButtonRectangle confirmButton;
	@Bind(R.id.name_down)
	ImageView downArrow;


	/**
	 * The popup and its view are built on first use and then reused, so the rows reflect nameList
	 * as it was at that moment.
	 */
	PopupWindow namePopup;
	private ArrayList<String> nameList;
	private View popupView;
	/**
	 * smsSeq and code come from the arguments; srandNum is set once in initViews and shared by
	 * both fields and the request.
	 */
	private String smsSeq,code,srandNum;
	/**
	 * A single listener instance is shared by both password fields.
	 */
	OnLongClickListener longClickListener = new FindPasswordFragment2LongClickListener(this);


	private void startRequest(int requestCode) {
		if (!NetworkUtils.isNetworkAvailable(getActivity()))
			showAlertDialog("网络无法连接，请检查你的手机是否联网！");
		else {
			RequestTask requestTask = new RequestTask(requestCode);
			requestTask.setCallback(this);
			requestTask.execute();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_findpwd2;
	}

	@Override
	protected void initViews(View view) {
		// Must be set before setCipherKey below; a fresh value is created each time the views are
		// initialised.
		srandNum = DateHelper.randomString(32);
		newPwd.setLicense("SjV3OVR3bmJUM2kyVTLoMCweQqcaxLBeSMwzB7CsuWIhK8HFlrPeyGPRuIigKDQcA9x2L3NjO1PaTqCnSGMgMQecrPN1JMiYNS1mPVtPBCusTPGzSbAgQkZVRsVwUjhNGexADKfKP2GtBArvO8dBcrxEDL81ZL3NCLxhOvihKkB2oyO5GdAfOxAENKuZDiqfLbiZrfvCKSBwHNz7zeYwECErWGInZB10rdO2DJagiURiHuUeCuG7bWCiPrRtza2ijGJ1PxwacUGrt4PhRIN7ZqApmc7lb86gSw3sAy1cAfBkAPtnALDjdKtvTD8yDnrzKyEGg+M8cDE6vMEDpbwDkhHbMKHqaGN8Ai5oyCD8Wf9=");
		newPwd.setCipherKey(srandNum);
		// Both fields limit input to 20, the same upper bound that validateInput checks.
		newPwd.setMaxLength(20);
		newPwd.setWatchOutside(true);
		newPwd.initPassGuardKeyBoard();
		newPwd.setOnLongClickListener(longClickListener);
		verifyPwd.setCipherKey(srandNum);
		verifyPwd.setMaxLength(20);
		verifyPwd.setWatchOutside(true);
		verifyPwd.initPassGuardKeyBoard();
		verifyPwd.setOnLongClickListener(longClickListener);
	}

	@Override
	public void handleResponse(IModel model, int requestCode) {
		if(model instanceof  FindPwdResonse) {
			FindPwdResonse findPwdResonse = (FindPwdResonse) model;
			// Success needs function code CZDLMM and return code 0000; anything else shows the
			// server memo.
			if (!"CZDLMM".equals(findPwdResonse.getFunCode()) || !"0000".equals(findPwdResonse.getRetCode())) {
				showAlertDialog(findPwdResonse.getMemo());
			}else {
				// Only the login name in the stored user info changes; the rest is saved back as
				// it was read.
				UserInfo info = AppStore.getInstance().getUserInfo();
				info.setLoginname(loginName.getText().toString());
				AppStore.getInstance().saveUserInfo(info);
				AppStore.getInstance().setPasswordReset(true);
				ToastUtils.showLongToast(getActivity(),"密码修改成功。" );
				startActivity(new Intent(getActivity(),LoginActivity.class));
				// Finishing the host activity after starting the login screen removes the recovery
				// flow from the back stack.
				getActivity().finish();
			}
		}
	}

	@Override
	public void handleError(Exception e, int requestCode) {
		showAlertDialog(e.getMessage());
	}

	@Override
	public void showProgress(int requestCode) {
		showLoading("正在处理中，请稍等...", false);
	}

	@Override
	protected void initData() {
		Bundle extras = getArguments();
		if (extras != null) {
			nameList = extras.getStringArrayList("nameList");
		}
		// With at least one name, the field is filled with the first name and disabled, so it can
		// only be changed through the drop-down. With exactly one name, the arrow is also hidden.
		if (nameList != null && nameList.size() > 0) {
			downArrow.setClickable(true);
			downArrow.isFocusable();
			if (nameList.size() == 1)
				downArrow.setVisibility(View.GONE);
			loginName.setText(nameList.get(0));
			loginName.setEnabled(false);

		}
		code = extras.getString("code");
		// code and smsSeq are passed unchanged into the reset request.
		smsSeq = extras.getString("smsSeq");
		newPwd.setClearClickListener(new NewPasswordClearListener(this));
		verifyPwd.setClearClickListener(new VerifyPasswordClearListener(this));

	}

	@Override
	public void sendRequest(int requestCode) {
		String time[] = DateHelper.getDateTimeParts();
		// Only request code 1 is handled; other codes send nothing.
		switch (requestCode) {
			case 1:
				FindPwdRequest findPwdRequest = new FindPwdRequest();
				findPwdRequest.setFunCode("CZDLMM");
				findPwdRequest.setReqDate(time[0]);
				findPwdRequest.setReqTime(time[1]);
				findPwdRequest.setLogonId(loginName.getText().toString());
				// Both fields were given srandNum as their cipher key, and srandNum is sent with
				// the request as well.
				findPwdRequest.setNewPassword(newPwd.getOutput1());
				findPwdRequest.setConfirmPassword(verifyPwd.getOutput1());
				findPwdRequest.setMsgVerifyCode(code);
				findPwdRequest.setSmsSeq(smsSeq);
				findPwdRequest.setSrandNum(srandNum);
				AppStore.getInstance().sendRequestAsync(findPwdRequest, 1, FindPwdResonse.class, this);
				break;
		}
	}

	// toggles a drop-down below the login name listing every account bound to the phone number
	private void showNamePopup() {
		// Built once, with one row per name and a new click listener for each row.
		if (popupView == null) {
			popupView = layoutInflater.inflate(R.layout.dropdown_username_layout, null);
			LinearLayout namesLayout = (LinearLayout) popupView.findViewById(R.id.namelist_layout);
			namesLayout.setBackgroundResource(R.drawable.dropdown_header);
			String name;
			for (int i = 0; i < nameList.size(); i++) {
				name = nameList.get(i);
				View nameView = layoutInflater.inflate(R.layout.dropdownitem, null);
				TextView usernameView = (TextView) nameView.findViewById(R.id.name_item);
				usernameView.setText(name);
				usernameView.setOnClickListener(new FindPasswordFragment2DropdownListener(this));
				namesLayout.addView(nameView);
			}
		}
		if (namePopup == null) {
			// The width is fixed to the login field's width when the popup is first created.
			namePopup = new PopupWindow(popupView, loginName.getWidth(),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Setting a background together with outside-touchable lets a tap outside the popup
			// dismiss it.
			namePopup.setBackgroundDrawable(new BitmapDrawable());
			namePopup.setOutsideTouchable(true);
		}
		// Acts as a toggle: a second tap on the arrow hides the popup.
		if (namePopup.isShowing()) {
			namePopup.dismiss();
		}else
			namePopup.showAsDropDown(loginName, 0, 0);


	}

	@Override
	public void handleModel(IModel imodel, int requestCode) {
		handleLoginExpired(imodel);
	}

	@Override
	public void hideProgress(int requestCode) {
		dismissLoading();
	}

	/**
	 * Stops at the first failed check and shows its toast. The length check uses
	 * newPwd.getOutput3(), not newP's string length, and accepts 6 to 20 inclusive: 5 fails, while
	 * 6 and 20 pass. The final check compares the two getOutput1 values.
	 */
	private boolean validateInput(String newP, String affirmP,String userName) {
		if (TextUtils.isEmpty(userName)) {
			ToastUtils.showLongToast(getActivity(), "账号不能为空");
			return false;
		} else if (TextUtils.isEmpty(newP)) {
			ToastUtils.showLongToast(getActivity(), "请输入新密码");
			return false;
		} else if (newPwd.getOutput3() < 6 || newPwd.getOutput3() > 20) {
			ToastUtils.showLongToast(getActivity(), "请输入6~20新密码");
			return false;
		} else if (TextUtils.isEmpty(affirmP)) {
			ToastUtils.showLongToast(getActivity(), "请输入确认密码");
			return false;
		} else if (!newP.equals(affirmP)) {
			ToastUtils.showLongToast(getActivity(), "两次输入的密码不一致");
			return false;
		}
		return true;
	}

	@OnClick(R.id.name_down)
	public void onDownClick(View view) {
		showNamePopup();
	}


	@OnClick(R.id.find_password_button)
	public void onConfirmClick(View view) {

		// Request 1 starts only when every check in validateInput passes.
		if (validateInput(newPwd.getOutput1(),verifyPwd.getOutput1(),loginName.getText().toString()))
			startRequest(1);
	}
}
