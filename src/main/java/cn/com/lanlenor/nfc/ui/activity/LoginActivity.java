/*
 * Logs a user in from a name field and an encrypted password field, then opens MainActivity.
 * initViews prepares the password widget with a fresh random key and fills in the name from
 * AppStore, and clickEvent routes the login, name-list and register taps. login checks the input
 * and the network, then runs a RequestTask with this activity as its callback, so sendRequest
 * builds the request while handleResponse and handleError take the outcome. loginName is shared:
 * login stores the trimmed name, sendRequest sends it and handleResponse falls back to it.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.LoginRequest;
import cn.com.lanlenor.nfc.model.LoginResponse;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.widget.PswEditText;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DialogUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Login with name (or phone number) and password (2704). On success the user and the session are
 * stored and the main screen opens. The remembered login name fills the name field and its
 * drop-down list when "remember" is ticked.
 */
public class LoginActivity extends BaseActivity implements RequestCallback {

    @Bind(R.id.et_login_name)
    EditText loginNameInput;
    @Bind(R.id.et_login_password)
    PswEditText passwordInput;
    @Bind(R.id.cb_remember_name)
    CheckBox rememberCheck;

    /**
     * Set from the remembered name in initViews and from the trimmed field text in login;
     * sendRequest reads it, so login must set it before the task runs.
     */
    String loginName;
    /**
     * "1" while the name list is open, "0" otherwise.
     */
    private String flag = "0";
    /**
     * Kept in a field because sendRequest must send the exact key that initViews gave the password
     * widget.
     */
    private String cipherKey;
    /**
     * Holds the last opened name list so showDropDown can dismiss it; it stays null until a list
     * has been shown.
     */
    private PopupWindow namePopup;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initTitle() {
        setTitleBar("登录");
    }

    @Override
    protected void initViews() {
        // The password goes out encrypted under this key, which is sent along as srandNum.
        cipherKey = DateHelper.randomString(32);
        passwordInput.setCipherKey(cipherKey);
        passwordInput.setMaxLength(20);
        passwordInput.setWatchOutside(true);
        passwordInput.initPassGuardKeyBoard();
        passwordInput.setOnLongClickListener(new LoginLongClickListener(this));
        // The box starts from the stored choice; LoginCheckedChangeListener receives later
        // changes.
        rememberCheck.setChecked(AppStore.getInstance().isSaveUserName());
        rememberCheck.setOnCheckedChangeListener(new LoginCheckedChangeListener(this));
        // The list holds at most one name, so the field gets the last user's name only when
        // remembering is on; otherwise it stays empty.
        List<String> names = getLoginNames();
        if (!names.isEmpty()) {
            loginName = names.get(0);
            loginNameInput.setText(loginName);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * The login names remembered on this phone: the last user's, when "remember" is ticked.
     */
    private List<String> getLoginNames() {
        List<String> names = new ArrayList<String>();
        String name = AppStore.getInstance().getUserInfo().getLoginname();
        // Both conditions must hold: a stored name with the box unticked still gives an empty
        // list, and so does a ticked box with no name stored.
        if (AppStore.getInstance().isSaveUserName() && !TextUtils.isEmpty(name)) {
            names.add(name);
        }
        return names;
    }

    @OnClick({R.id.btn_login, R.id.tv_login_names, R.id.tv_login_register})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_names:
                // flag picks the direction: "0" asks showDropDown to open the list and anything
                // else asks it to close, so repeated taps toggle the list.
                showDropDown("0".equals(flag) ? 0 : 1);
                break;
            case R.id.tv_login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 0 opens the list of remembered names under the name field, 1 closes it.
     */
    public void showDropDown(int state) {
        if (state == 0) {
            List<String> names = getLoginNames();
            // With no remembered name nothing opens and flag stays "0", so the next tap tries to
            // open the list again.
            if (!names.isEmpty()) {
                flag = "1";
                namePopup = DialogUtils.showSelectListPopup(this, loginNameInput,
                        new LoginResultCallback(this), true, names);
            }
        } else {
            // Guarded because the list may never have been created or may already be closed.
            if (namePopup != null && namePopup.isShowing()) {
                namePopup.dismiss();
            }
            flag = "0";
        }
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public PswEditText getPasswordEdit() {
        return passwordInput;
    }

    private void login() {
        // Trimmed so that a name of only spaces counts as empty; for example "  " fails the check
        // below.
        loginName = loginNameInput.getText().toString().trim();
        // The checks run in the order name, password, network; the first one that fails shows its
        // message and no request is sent.
        if (TextUtils.isEmpty(loginName)) {
            ToastUtils.showLongToast(this, "用户名不能为空");
        } else if (passwordInput.getOutput3() == 0) {
            ToastUtils.showLongToast(this, "请输入密码");
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("网络无法连接，请检查你的手机是否联网！");
        } else {
            // Request code 1 is the only code used here, and each callback method below receives
            // it.
            RequestTask task = new RequestTask(1);
            task.setCallback(this);
            task.execute();
        }
    }

    @Override
    public void sendRequest(int requestCode) {
        String[] dateTime = DateHelper.getDateTimeParts();
        LoginRequest request = new LoginRequest();
        request.setFunCode("2704");
        request.setReqDate(dateTime[0]);
        request.setReqTime(dateTime[1]);
        request.setLogonId(loginName);
        request.setPassword(passwordInput.getOutput1());
        request.setSrandNum(cipherKey);
        request.setImei(AppStore.getInstance().getDeviceKey());
        // LoginResponse is named as the expected reply type, and this activity receives the
        // result.
        AppStore.getInstance().sendRequestAsync(request, requestCode, LoginResponse.class, this);
    }

    @Override
    public void showProgress(int requestCode) {
        showLoadingDialog("正在登录，请稍等...");
    }

    @Override
    public void hideProgress(int requestCode) {
        dismissProgress();
    }

    @Override
    public void handleResponse(IModel model, int requestCode) {
        // Replies of any other type are ignored, which leaves the screen as it is.
        if (!(model instanceof LoginResponse)) {
            return;
        }
        LoginResponse response = (LoginResponse) model;
        // Only funCode 2704 together with retCode 0000 counts as success; any other pair,
        // including a reply for another function, goes to the failure branch.
        if ("2704".equals(response.getFunCode()) && "0000".equals(response.getRetCode())) {
            UserInfo userInfo = new UserInfo();
            // The reply names the account, also when the phone number was typed.
            userInfo.setLoginname(TextUtils.isEmpty(response.getLogonId()) ? loginName : response.getLogonId());
            userInfo.setCustomerId(response.getCustomerId());
            userInfo.setMobileNum(response.getMobileNum());
            userInfo.setSessionId(response.getSessionId());
            // The new user and session are stored through AppStore before MainActivity starts, so
            // they are in place when that screen opens.
            AppStore.getInstance().saveUserInfo(userInfo);
            // An open MainActivity gets this in onNewIntent.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isComefromLogin", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // Finishing removes the login screen, so Back from MainActivity does not return here.
            finish();
        } else {
            // On failure the password is cleared and must be typed again, while the name stays.
            passwordInput.clear();
            showErrorDialog(response.getMemo());
        }
    }

    @Override
    public void handleModel(IModel model, int requestCode) {
    }

    @Override
    public void handleError(Exception e, int requestCode) {
        // Every exception gets the same generic network message; the exception itself is not
        // shown.
        showErrorDialog("网络异常，请稍后再试。");
    }
}
