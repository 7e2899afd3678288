/*
 * Backs the settings screen. Its rows open the feedback, supported-model, quick-recharge and about
 * screens, and it runs an app update check as request action 1. The check is sent on the first
 * onResume and each time the fragment is shown again. startRequest hands the action to a
 * RequestTask with this fragment as callback, sendRequest builds the matching request, and the
 * result returns through handleResponse or handleError. An accepted update result sets the version
 * label and is cached in AppStore, so a later tap in checkUpdate can answer without a network
 * call. Action 2 builds a quit-login request.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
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
import cn.com.lanlenor.nfc.ui.activity.AboutActivity;
import cn.com.lanlenor.nfc.ui.activity.AdviceFeedbackActivity;
import cn.com.lanlenor.nfc.ui.activity.QuickRechargeSettingActivity;
import cn.com.lanlenor.nfc.ui.activity.WebActivity;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

/**
 * 设置
 */
@SuppressLint("ValidFragment")
public class SettingFragment extends BaseFragment implements RequestCallback {
    /**
     * Bound to R.id.aboutCheckUpdateVersion_tv, which is also the click target for checkUpdate. Its text shows the
     * last update-check result and is reset to "检测更新" when a check fails or gets an unknown
     * status.
     */
    @Bind(R.id.aboutCheckUpdateVersion_tv)
    TextView                    version;
    /**
     * Row for quick-recharge settings and the click target of openQuickSetting. The binder's
     * unbind sets it to null.
     */
    @Bind(R.id.aboutQuickSetting_ll)
    LinearLayout                quickSetting;

    /**
     * Assigned from each accepted update response. checkUpdate reads the copy cached in AppStore,
     * not this field.
     */
    private CheckUpdateResponse updateResponse;
    /**
     * Makes onResume send the update check only on this instance's first resume. Later checks come
     * from onHiddenChanged.
     */
    private boolean             firstResumed;
    /**
     * Set only by a tap on the version row. The dialog opens after a response only when this is
     * true, and each successful update response sets it back to false.
     */
    private boolean             checkUpdateRequested;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_layout;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initData() {
    }

    /**
     * 检测更新
     */
    @OnClick(R.id.aboutCheckUpdateVersion_tv)
    public void checkUpdate(View v) {
        // After any accepted check, including background ones from onResume or onHiddenChanged,
        // this is non-null, so a tap usually reuses that result instead of sending a request.
        CheckUpdateResponse response = AppStore.getInstance().getCheckUpdateResponse();
        if (response != null) {
            // Only "1" opens the dialog. Any other value, including "2" or an unknown code, shows
            // the up-to-date toast.
            if ("1".equals(response.getHaveUpdate())) {
                showUpdateDialog(response.getVersionName(), response.getContent(), response.getDownLoadUrl());
            } else {
                Toast.makeText(getActivity(),"你使用的已是最新版本", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Set before sending so that handleResponse knows this check came from a tap and opens the
            // dialog.
            checkUpdateRequested = true;
            startRequest(1);
        }
    }

    /**
     * 意见反馈
     */
    @OnClick(R.id.aboutFeedback_ll)
    public void openFeedback(View view) {
        startActivity(new Intent(getActivity(), AdviceFeedbackActivity.class));
    }
    /**
     * 支持机型
     */
    @OnClick(R.id.aboutSupportMobileType_ll)
    public void openSupportMobile(View view) {
        openWebPage("https://203.0.113.10:29100/clientwap/jxbmd/jxbmd.jsp",
                "支持机型");
    }

    /**
     * 快捷充值设置
     */
    @OnClick(R.id.aboutQuickSetting_ll)
    public void openQuickSetting(View view) {
        Intent intent = new Intent(getActivity(), QuickRechargeSettingActivity.class);
        startActivity(intent);
    }

    /**
     * 关于我们
     */
    @OnClick(R.id.aboutUs_ll)
    public void openAboutUs(View view) {
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    /**
     * The file name is everything after the last '/'. For example, "a/b/app.apk" gives "app.apk".
     * A URL with no '/' gives lastIndexOf -1, so the whole string is used.
     */
    void downloadApk(String downloadUrl) {
        UpdateAPPService.startDownload(downloadUrl,
                downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length()));

    }

    /**
     * WebActivity receives the page under the extras "web_url" and "title".
     */
    private void openWebPage(String url, String title) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 展示更新的对话框
     */
    private void showUpdateDialog(String versionName, String description, String downloadUrl) {
        // The confirm button's listener receives the download URL. The cancel button gets an
        // AppExitOnUpdateListener bound to this fragment.
        showDialog(versionName, description, "立即更新", "取消更新", new SettingLinkClickListener(this, downloadUrl),
                new AppExitOnUpdateListener(this));
    }

    /**
     * 发送请求
     */
    void startRequest(int action) {
        // Returning here means no callback runs at all. handleError does not reset the label or the
        // checking flag, and hideProgress never runs.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showToast(getActivity(), "网络无法连接，请检查你的手机是否联网！");
            return;
        }
        // A new task is built on each call. Because this fragment is the callback, the outcome
        // arrives in handleResponse or handleError with the same action code.
        RequestTask task = new RequestTask(action);
        task.setCallback(this);
        task.execute();
    }

    @Override
    public void sendRequest(int action) {
        // Element 0 goes into reqDate and element 1 into reqTime for both request types.
        String[] reqDates = DateHelper.getDateTimeParts();
        switch (action) {
            // Reads customer and session ids without a null check, so this branch needs a
            // logged-in user.
            case 2:
                QuitLoginRequest request = new QuitLoginRequest();
                UserInfo userInfo = AppStore.getInstance().getUserInfo();
                request.setFunCode("2705");
                request.setReqDate(reqDates[0]);
                request.setReqTime(reqDates[1]);
                request.setCustomerId(userInfo.getCustomerId());
                request.setSessionId(userInfo.getSessionId());

                AppStore.getInstance().sendRequestAsync(request, action, QuitLoginResponse.class, this);
                break;
            // Unlike action 2, this works with no user: the mobile number is simply left unset.
            case 1:
                CheckUpdateRequest updateRequest = new CheckUpdateRequest();

                updateRequest.setFunCode("KHDGX");
                updateRequest.setReqDate(reqDates[0]);
                updateRequest.setReqTime(reqDates[1]);

                if (AppStore.getInstance().getUserInfo() != null) {
                    updateRequest.setCalling(AppStore.getInstance().getUserInfo().getMobileNum());
                }
                updateRequest.setClientVer(DeviceUtils.getVersionName(getActivity().getApplicationContext()));
                AppStore.getInstance().sendRequestAsync(updateRequest, action, CheckUpdateResponse.class, this);
                break;
            // Any other action builds nothing.
            default:
                break;
        }
    }

    @Override
    public void showProgress(int action) {
        // Only quit-login shows the loading dialog. hideProgress dismisses it for every action,
        // which is harmless for update checks.
        if (action == 2) {
            showLoading("正在处理中，请稍等...");
        }

    }

    @Override
    public void hideProgress(int action) {
        dismissLoading();
    }

    @Override
    public void handleResponse(IModel response, int action) {
        // A null response changes nothing, including the label and the checking flag.
        if (response != null) {
            if (response instanceof QuitLoginResponse) {
                QuitLoginResponse loginResponse = (QuitLoginResponse) response;
                // This branch checks no return code, unlike the update branch below.
                AppStore.getInstance().clearUserInfoKeepLogin();
                ToastUtils.showToast(getActivity(), "退出成功");
            }
            if (response instanceof CheckUpdateResponse) {
                CheckUpdateResponse updateResponse = (CheckUpdateResponse) response;
                // A response failing either check is ignored completely. The label, the AppStore
                // checking flag and checkUpdateRequested all keep their values.
                if ("KHDGX".equals(updateResponse.getFunCode())
                        && "0000".equals(updateResponse.getRetCode())) {
                    this.updateResponse = updateResponse;
                    // The tap flag is read and cleared before branching. The first accepted
                    // response after a tap consumes it, whether or not an update exists.
                    boolean requested = checkUpdateRequested;
                    checkUpdateRequested = false;
                    // This cache is what checkUpdate consults on the next tap.
                    AppStore.getInstance().setCheckUpdateResponse(updateResponse);
                    // "1" means an update exists and "2" means the app is current, each saved as
                    // the AppStore status text. Any other code only resets the label and saves no
                    // status.
                    if ("1".equals(updateResponse.getHaveUpdate())) {
                        version.setText("发现新版本");
                        AppStore.getInstance().setUpdateStatus("发现新版本");
                        AppStore.getInstance().setCheckingUpdate(false);
                        // Background checks stop after updating the label. Only a tap-started
                        // check reaches the dialog.
                        if (requested)
                            showUpdateDialog(updateResponse.getVersionName(), updateResponse.getContent(),
                                    updateResponse.getDownLoadUrl());
                    } else if ("2".equals(updateResponse.getHaveUpdate())) {
                        version.setText("已是最新版本");
                        AppStore.getInstance().setUpdateStatus("已是最新版本");
                        AppStore.getInstance().setCheckingUpdate(false);
                    } else {
                        version.setText("检测更新");
                        AppStore.getInstance().setCheckingUpdate(false);
                    }
                }
            }
        }

    }

    @Override
    public void handleModel(IModel response, int action) {
        handleLoginExpired(response);

    }

    @Override
    public void handleError(Exception ex, int action) {
        // A failed update check puts the label back to its prompt and clears the AppStore checking
        // flag. Other actions leave the label alone.
        if (action == 1) {
            version.setText("检测更新");
            AppStore.getInstance().setCheckingUpdate(false);
        }
        // RequestException messages are always shown. The generic toast is skipped for action 1,
        // so background update checks fail silently.
        if (ex instanceof RequestException) {
            ToastUtils.showToast(getActivity(), ex.getMessage());
        } else {
            if (action != 1)
                ToastUtils.showToast(getActivity(), "网络异常，请稍后再试。");
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs the update check every time the fragment becomes visible again, refreshing both the
        // label and the AppStore cache.
        if (hidden == false) {
            startRequest(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag limits this to the first resume. Otherwise every resume would send another
        // check on top of those from onHiddenChanged.
        if (!firstResumed) {
            firstResumed = true;
            startRequest(1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (AppStore.getInstance().isLoggedIn()) {
        }
    }

}
