/*
 * Second step of registration: it collects a login name and a password typed twice into
 * password-guard inputs, checks them, and sends a register request. That request carries the phone
 * number, SMS code and SMS sequence taken from the fragment arguments. A confirm click runs
 * startLoad, which validates and then starts a RequestTask with code 1; sendRequest, the
 * RequestCallback hook for that code, builds the request and hands it to AppStore, and the reply
 * comes back through handleResponse. On success the user info and a registered flag are saved and
 * LoginActivity opens; otherwise a dialog shows the server memo or the error message. cipherKey is
 * created in initViews, keys both password fields and is sent with the request.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnLongClickListener;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.RegisterResponse;
import cn.com.lanlenor.nfc.model.RegisterResquest;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.ui.activity.LoginActivity;
import cn.com.lanlenor.nfc.ui.widget.PswEditText;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.gc.materialdesign.views.ButtonRectangle;
import com.rengwuxian.materialedittext.MaterialEditText;

public class RegisterFragment2 extends BaseFragment implements RequestCallback {

    @Bind(R.id.input_login_name)
    MaterialEditText loginNameInput;
    @Bind(R.id.input_pwd)
    PswEditText pwdInput;
    @Bind(R.id.verify_input_pwd)
    PswEditText verifyPwdInput;
    @Bind(R.id.tv_confirm)
    ButtonRectangle confirmButton;

    /**
     * Filled from the arguments in initData; if no bundle was given they stay null and are passed
     * as null to the request setters.
     */
    private String phoneNo;
    private String msgVerifyCode;
    private String smsSeq;
    /**
     * A random 32-character string made in initViews, given to both password fields and sent as
     * the request's srandNum.
     */
    private String cipherKey;
    /**
     * Set in startLoad from the name input and used again in handleResponse for the saved
     * UserInfo.
     */
    private String loginName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register2;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            phoneNo = bundle.getString("phoneNo");
            msgVerifyCode = bundle.getString("code");
            smsSeq = bundle.getString("smsSeq");
            // The clear handlers, which just empty each field, are attached only when arguments
            // are present.
            pwdInput.setClearClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwdInput.setText("");
                }
            });
            verifyPwdInput.setClearClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verifyPwdInput.setText("");
                }
            });
        }
    }

    /**
     * Returning true consumes long presses on the two password fields, so no further long-click
     * handling runs for them.
     */
    OnLongClickListener longClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    };

    @Override
    protected void initViews(View view) {
        cipherKey = DateHelper.randomString(32);
        // This static license call runs before either password field is configured.
        PswEditText.setLicense("SjV3OVR3bmJUM2kyVTLoMCweQqcaxLBeSMwzB7CsuWIhK8HFlrPeyGPRuIigKDQcA9x2L3NjO1PaTqCnSGMgMQecrPN1JMiYNS1mPVtPBCusTPGzSbAgQkZVRsVwUjhNGexADKfKP2GtBArvO8dBcrxEDL81ZL3NCLxhOvihKkB2oyO5GdAfOxAENKuZDiqfLbiZrfvCKSBwHNz7zeYwECErWGInZB10rdO2DJagiURiHuUeCuG7bWCiPrRtza2ijGJ1PxwacUGrt4PhRIN7ZqApmc7lb86gSw3sAy1cAfBkAPtnALDjdKtvTD8yDnrzKyEGg+M8cDE6vMEDpbwDkhHbMKHqaGN8Ai5oyCD8Wf9=");
        pwdInput.setCipherKey(cipherKey);
        // Caps input at 20 characters, the same upper bound that validateInputs checks.
        pwdInput.setMaxLength(20);
        pwdInput.setWatchOutside(true);
        pwdInput.initPassGuardKeyBoard();
        pwdInput.setOnLongClickListener(longClickListener);
        verifyPwdInput.setCipherKey(cipherKey);
        verifyPwdInput.setMaxLength(20);
        verifyPwdInput.setWatchOutside(true);
        verifyPwdInput.initPassGuardKeyBoard();
        verifyPwdInput.setOnLongClickListener(longClickListener);
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick(View view) {
        startLoad();
    }

    /**
     * Takes output1 of each field as the password value; if validation fails nothing is sent,
     * otherwise request code 1 starts.
     */
    private void startLoad() {
        String pwd = pwdInput.getOutput1();
        String verifyPwd = verifyPwdInput.getOutput1();
        loginName = loginNameInput.getText().toString();
        if (!validateInputs(pwd, verifyPwd, loginName)) {
            return;
        }
        startRegisterTask(1);
    }

    /**
     * The checks run in a fixed order and only the first failure shows a toast. For example, a
     * name that trims to "abcde" is 5 characters long, fails the length check, and the password
     * checks are never reached. Password length comes from getOutput3, not from the length of the
     * output1 string.
     */
    private boolean validateInputs(String pwd, String verifyPwd, String loginName) {
        boolean bValidated = true;
        if (TextUtils.isEmpty(loginName)) {
            bValidated = false;
            ToastUtils.showLongToast(getActivity(), "用户名不能为空");
        } else if (loginName.trim().length() < 6 || loginName.trim().length() > 20) {
            bValidated = false;
            ToastUtils.showLongToast(getActivity(), "请输入6~20位的正确登录名称。");
        } else if (TextUtils.isEmpty(pwd)) {
            bValidated = false;
            ToastUtils.showLongToast(getActivity(), "请输入新密码");
        } else if (pwdInput.getOutput3() < 6 || pwdInput.getOutput3() > 20) {
            bValidated = false;
            ToastUtils.showLongToast(getActivity(), "请输入6~20新密码");
        } else if (TextUtils.isEmpty(verifyPwd)) {
            bValidated = false;
            ToastUtils.showLongToast(getActivity(), "请输入确认密码");
        } else if (!pwd.equals(verifyPwd)) {
            bValidated = false;
            ToastUtils.showLongToast(getActivity(), "两次输入的密码不一致");
        }
        return bValidated;
    }

    /**
     * With no network a dialog is shown and no task is created.
     */
    private void startRegisterTask(int requestCode) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            String msg = "网络无法连接，请检查你的手机是否联网！";
            showAlertDialog(msg);
        } else {
            RequestTask requestTask = new RequestTask(requestCode);
            requestTask.setCallback(this);
            requestTask.execute();
        }
    }

    @Override
    public void sendRequest(int transcode) {
        switch (transcode) {
            case 1:
                // Element 0 is used as the request date and element 1 as the request time.
                String[] dateTime = DateHelper.getDateTimeParts();
                RegisterResquest request = new RegisterResquest();
                request.setFunCode("2702");
                request.setReqDate(dateTime[0]);
                request.setReqTime(dateTime[1]);
                request.setCalling(phoneNo);
                // The name and both password outputs are read again here rather than taken from
                // the values read in startLoad.
                request.setLogonId(loginNameInput.getText().toString());
                request.setPassword(pwdInput.getOutput1());
                request.setConfirmPassword(verifyPwdInput.getOutput1());
                request.setSrandNum(cipherKey);
                request.setMsgVerifyCode(msgVerifyCode);
                request.setSmsSeq(smsSeq);
                request.setCardType("0");
                // Passes this fragment as the callback and RegisterResponse as the expected reply
                // type.
                AppStore.getInstance().sendRequestAsync(request, transcode, RegisterResponse.class, this);
                break;
        }
    }

    @Override
    public void handleModel(IModel model, int requestCode) {
        // Only passes the model on to handleLoginExpired.
        handleLoginExpired(model);
    }

    @Override
    public void handleResponse(IModel model, int requestCode) {
        // Returns without any message for a null model or a model that is not a RegisterResponse.
        if (model == null || !(model instanceof RegisterResponse)) return;
        RegisterResponse nmodel = (RegisterResponse) model;
        // Success needs both funCode "2702" and retCode "0000"; any other pair shows the reply's
        // memo instead.
        if ("2702".equals(nmodel.getFunCode()) && "0000".equals(nmodel.getRetCode())) {

            UserInfo userInfo = new UserInfo();
            userInfo.setLoginname(loginName);
            userInfo.setCustomerId(nmodel.getCustomerId());
            userInfo.setMobileNum(phoneNo);
            AppStore.getInstance().saveUserInfo(userInfo);
            // The user info and flag are saved before LoginActivity starts and the host activity
            // finishes.
            AppStore.getInstance().saveRegisteredFlag(true);

            ToastUtils.showLongToast(getActivity(), "注册成功");
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        } else {
            showAlertDialog(nmodel.getMemo());
        }
    }

    @Override
    public void handleError(Exception exc, int reqCode) {
        // The dialog text is whatever message the exception carries.
        showAlertDialog(exc.getMessage());
    }

    @Override
    public void hideProgress(int requestCode) {
        dismissLoading();
    }

    @Override
    public void showProgress(int requestCode) {
        String msg = "正在处理中，请稍等...";
        showLoading(msg, false);
    }
}
