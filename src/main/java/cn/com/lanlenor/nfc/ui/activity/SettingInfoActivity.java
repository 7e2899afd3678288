/*
 * Settings screen that offers an update check and logout, and links to help, privacy, feedback,
 * supported-model and recharge-setting screens. Clicks reach onClick, and openCardMode for the
 * aboutUs row, which either starts another activity or calls startRequest. startRequest checks
 * connectivity and runs a RequestTask with this activity as its RequestCallback. Every callback is
 * keyed by request code, 1 for the update check and 2 for logout. Accepted update results are
 * cached in AppStore, so a later checkUpdate answers from the cache without another request.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.exception.RequestException;
import cn.com.lanlenor.nfc.model.CheckUpdateRequest;
import cn.com.lanlenor.nfc.model.CheckUpdateResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.QuitLoginRequest;
import cn.com.lanlenor.nfc.model.QuitLoginResponse;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service.UpdateAPPService;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.widget.TitleBar;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.NfcHelper;
import cn.com.lanlenor.nfc.utils.ToastUtils;

public class SettingInfoActivity extends NfcBaseActivity implements
		RequestCallback {

	/**
	 * Only request code 2 (logout) is handled here. Its model goes to handleSessionTimeout and the
	 * screen closes. Code 1 is ignored.
	 */
	@Override
	public void handleModel(IModel model, int requestCode) {
		if (2 == requestCode) {
			handleSessionTimeout(model);
			finish();
		}
	}

	// 软件版本
	@Bind(R.id.aboutCheckUpdateVersion_tv)
	TextView aboutCheckUpdateVersion;

	@Bind(R.id.aboutCheckUpdate_ll)
	LinearLayout aboutCheckUpdate;
	
	@Bind(R.id.aboutUs_ll)
	LinearLayout aboutUs;
	
	@Bind(R.id.aboutQuickSetting_ll)
	LinearLayout aboutQuickSetting;
	
	@Bind(R.id.aboutVersionState_ll)
	LinearLayout aboutVersionState;
	
	@Bind(R.id.aboutFeedback_ll)
	LinearLayout aboutFeedback;
	
	@Bind(R.id.aboutSupportMobileType_ll)
	LinearLayout aboutSupportMobileType;
	
	@Bind(R.id.titleBar)
	TitleBar titleBar;
	
	/**
	 * Shown or hidden in initViews from AppStore's login state. It is not re-evaluated after that.
	 */
	@Bind(R.id.logout_ll)
	LinearLayout logoOutLayout;

	/**
	 * The row this opens is hidden in initViews when fewer than two NFC modes are available.
	 */
	@OnClick(R.id.aboutUs_ll)
	public void openCardMode() {
		Intent intent = new Intent(SettingInfoActivity.this,
				CardModeActivity.class);
		startActivity(intent);
	}

	/**
	 * The two instanceof checks are independent rather than else-if, and a null model is ignored.
	 * Logout counts as successful on funCode 2705 alone, with no retCode check. The stored user
	 * info is then cleared through clearUserInfoKeepLogin, and LoginActivity replaces this screen.
	 */
	@Override
	public void handleResponse(IModel model, int requestCode) {
		if (model != null) {
			if (model instanceof QuitLoginResponse) {
				QuitLoginResponse response = (QuitLoginResponse) model;
				if ("2705".equals(response.getFunCode())) {
					AppStore.getInstance().clearUserInfoKeepLogin();
					ToastUtils.showToast(this, "退出成功");
					Intent intentLogin = new Intent(this, LoginActivity.class);
					startActivity(intentLogin);
					finish();
				}
			}

			if (model instanceof CheckUpdateResponse) {
				CheckUpdateResponse response = (CheckUpdateResponse) model;
				// A response with any other funCode or retCode changes nothing. The label and
				// AppStore's checking flag keep their previous values.
				if ("KHDGX".equals(response.getFunCode())
						&& "0000".equals(response.getRetCode())) {
					updateResponse = response;
					AppStore.getInstance().setCheckUpdateResponse(response);
					// haveUpdate "1" means a newer version and "2" means up to date. Any other
					// value, for example "3", only resets the label to 检测更新 and leaves AppStore's
					// stored status as it was.
					if ("1".equals(response.getHaveUpdate())) {
						aboutCheckUpdateVersion.setText("发现新版本");
						AppStore.getInstance().setUpdateStatus("发现新版本");
						AppStore.getInstance().setCheckingUpdate(false);
						// The dialog appears only if checkUpdate set updatePromptPending before
						// starting this request.
						if (updatePromptPending) {
							showUpdateDialog(response.getVersionName(),
									response.getContent(),
									response.getDownLoadUrl());
						}
					} else if ("2".equals(response.getHaveUpdate())) {
						aboutCheckUpdateVersion.setText("已是最新版本");
						AppStore.getInstance().setUpdateStatus("已是最新版本");
						AppStore.getInstance().setCheckingUpdate(false);
					} else {
						aboutCheckUpdateVersion.setText("检测更新");
						AppStore.getInstance().setCheckingUpdate(false);
					}
				}
			}
		}
	}

	/**
	 * For code 1 the label and AppStore's checking flag are reset before the error branch below,
	 * so a failed check never leaves the row stuck in a checking state.
	 */
	@Override
	public void handleError(Exception exception, int requestCode) {
		if (requestCode == 1) {
			aboutCheckUpdateVersion.setText("检测更新");
			AppStore.getInstance().setCheckingUpdate(false);
		}
		// A RequestException message is shown for both request codes. Other errors stay silent
		// for the update check and show a generic message for logout.
		if (exception instanceof RequestException) {
			showErrorDialog(exception.getMessage());
		} else {
			if (requestCode == 1) {
				return;
			}
			showErrorDialog("网络异常，请稍后再试。");
		}
	}

	/**
	 * ButterKnife.bind needs the views inflated by setContentView, so the two calls must stay in
	 * this order.
	 */
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_setting_soft);
		ButterKnife.bind(this);
	}
	
	@Override
	protected void initTitle() {
		showBarMessage("软件设置", new SettingInfoResultClickListener(this)); 
	}
	
	@Override
	protected void initData() {
	}

	/**
	 * Example: if countAvailableModes returns 1, aboutUs is hidden; if it returns 2 or more, it
	 * stays visible.
	 */
	@Override
	protected void initViews() {
		if (NfcHelper.countAvailableModes(this) < 2) {
			aboutUs.setVisibility(View.GONE);
		}
		if (AppStore.getInstance().isLoggedIn()) {
			logoOutLayout.setVisibility(View.VISIBLE);
		} else {
			logoOutLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void showProgress(int requestCode) {
		// Only logout shows a progress dialog. hideProgress still dismisses for both codes.
		if (requestCode == 2) {
			showLoadingDialog("正在处理中，请稍等...");
		}
	}

	@Override
	public void hideProgress(int requestCode) {
		dismissProgress();
	}

	/**
	 * Holds the last accepted update response. It is set in handleResponse alongside the copy
	 * stored in AppStore.
	 */
	private CheckUpdateResponse updateResponse;
	/**
	 * Set only by checkUpdate when no cached response exists. handleResponse reads it to decide
	 * whether to pop the update dialog.
	 */
	private boolean updatePromptPending;

	/**
	 * With a cached response the answer is immediate. haveUpdate "1" opens the dialog, and any
	 * other value, including "2", shows the already-latest toast. Without a cache it marks the
	 * prompt as pending and starts request code 1.
	 */
	public void checkUpdate() {
		CheckUpdateResponse response = AppStore.getInstance()
				.getCheckUpdateResponse();
		if (response != null) {
			if ("1".equals(response.getHaveUpdate())) {
				showUpdateDialog(response.getVersionName(),
						response.getContent(), response.getDownLoadUrl());
			} else {
				ToastUtils.showToast(this, "你使用的已是最新版本");
			}
		} else {
			updatePromptPending = true;
			startRequest(REQUEST_CODE_CHECK_UPDATE);
		}
	}

	/**
	 * The version string becomes the dialog's title and desc its message. The download URL goes
	 * only to the confirm listener, and the cancel listener gets just the activity.
	 */
	private void showUpdateDialog(String version, String desc,
			String downloadUrl) {
		showCustomDialog(version, desc, "立即更新", "取消更新",
				new SettingInfoItemClickListener(this,
						downloadUrl),
				new SettingInfoUpdateClickListener(this));
	}

	/**
	 * When the network is unavailable, only the error dialog appears. No task is created, so none
	 * of the RequestCallback methods run for this request code.
	 */
	private void startRequest(int requestCode) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showErrorDialog("网络不可用，请检查网络配置后重试！");
			return;
		}
		RequestTask task = new RequestTask(requestCode);
		task.setCallback(this);
		task.execute();
	}

	/**
	 * handleModel, handleError and showProgress compare against the literals 1 and 2, so these
	 * values must stay in step with them.
	 */
	private static final int REQUEST_CODE_LOGOUT = 2;
	private static final int REQUEST_CODE_CHECK_UPDATE = 1;

	/**
	 * The file name is the text after the last slash. For "a/b/app.apk", lastIndexOf returns 3 and
	 * the name is "app.apk". With no slash, lastIndexOf is -1, so the start is 0 and the whole
	 * string is used. A URL ending in a slash yields an empty name.
	 */
	void downloadUpdate(String downloadUrl) {
		String base = "/";
		String fileName = downloadUrl.substring(
				downloadUrl.lastIndexOf(base) + base.length(),
				downloadUrl.length());
		UpdateAPPService.startDownload(downloadUrl, fileName);
	}

	/**
	 * DateHelper supplies the date in element 0 and the time in element 1. Logout reads customerId
	 * and sessionId from AppStore's user info. The update request adds the mobile number only when
	 * user info exists, and always sends the installed version name.
	 */
	@Override
	public void sendRequest(int requestCode) {
		String dateTime[] = DateHelper.getDateTimeParts();
		switch (requestCode) {
		case REQUEST_CODE_LOGOUT:

			QuitLoginRequest request = new QuitLoginRequest();

			UserInfo userInfo = AppStore.getInstance().getUserInfo();

			request.setFunCode("2705");
			request.setReqDate(dateTime[0]);
			request.setReqTime(dateTime[1]);
			request.setCustomerId(userInfo.getCustomerId());
			request.setSessionId(userInfo.getSessionId());
			AppStore.getInstance().sendRequestAsync(request, requestCode,
					QuitLoginResponse.class, this);
			break;

		case REQUEST_CODE_CHECK_UPDATE:
			CheckUpdateRequest requestVersion = new CheckUpdateRequest();
			requestVersion.setFunCode("KHDGX");
			requestVersion.setReqDate(dateTime[0]);
			requestVersion.setReqTime(dateTime[1]);
			if (AppStore.getInstance().getUserInfo() != null) {
				requestVersion.setCalling(AppStore.getInstance().getUserInfo()
						.getMobileNum());
			}
			requestVersion.setClientVer(DeviceUtils
					.getVersionName(getApplicationContext()));
			AppStore.getInstance().sendRequestAsync(requestVersion,
					requestCode, CheckUpdateResponse.class, this);
			break;
		}
	}

	/**
	 * titleBar, aboutCheckUpdateVersion_tv, aboutUs_ll and aboutVersionState_ll have no case below
	 * and fall to default. The aboutUs row's action comes from openCardMode.
	 */
	@OnClick({ R.id.commonProblem_ll, R.id.privacyRules_ll,
			R.id.logout_ll, R.id.titleBar, R.id.aboutCheckUpdateVersion_tv,
			R.id.aboutCheckUpdate_ll, R.id.aboutUs_ll, R.id.aboutQuickSetting_ll,
			R.id.aboutVersionState_ll, R.id.aboutFeedback_ll,
			R.id.aboutSupportMobileType_ll })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.privacyRules_ll:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.commonProblem_ll:
			Intent intent3 = new Intent(SettingInfoActivity.this,
					CommonProblemActivity.class);
			startActivity(intent3);
			break;
		case R.id.logout_ll:
			startRequest(REQUEST_CODE_LOGOUT);
			break;
			
		case R.id.aboutCheckUpdate_ll:
			checkUpdate();
			break;
		case R.id.aboutSupportMobileType_ll:
			startActivity(new Intent(this, SupportModelsActivity.class));
			break;
			
		case R.id.aboutQuickSetting_ll:
			startActivity(new Intent(this, QuickRechargeSettingActivity.class));
			break;
		case R.id.aboutFeedback_ll:
			startActivity(new Intent(this, AdviceFeedbackActivity.class));
			break;
		default:
			break;
		}
	}
}
