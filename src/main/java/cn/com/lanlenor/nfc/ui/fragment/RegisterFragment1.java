/*
 * Runs the first step of phone registration. getAuthCodeClick records phoneNo, starts a one-second
 * countdown Timer and sends request 1 (funCode 2701), whose reply supplies smsSeq. goToNextClick
 * validates the inputs, then sends request 2 (DXYZ) with the phone number, the typed code and
 * smsSeq. sendRequest builds both requests and sends them through AppStore with this fragment as
 * callback. handleResponse tells the replies apart by type; a verified number with no existing
 * logonId is announced as a PhoneBindEvent on EventBus.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.event.PhoneBindEvent;
import cn.com.lanlenor.nfc.model.CheckAuthCodeRequest;
import cn.com.lanlenor.nfc.model.CheckAuthCodeResponse;
import cn.com.lanlenor.nfc.model.GetMessageTestRequest;
import cn.com.lanlenor.nfc.model.GetMessageTestResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.WebActivity;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.FormatUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.gc.materialdesign.views.ButtonRectangle;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;

import java.util.Timer;

public class RegisterFragment1 extends BaseFragment implements RequestCallback {

    @Bind(R.id.et_register_input_authCode)
    MaterialEditText etRegisterInputAuthCode;
    @Bind(R.id.btn_register_next)
    ButtonRectangle btnRegisterNext;

    @Bind(R.id.cb_regitser_agree_agreement)
    CheckBox cbRegitserAgreeAgreement;
    @Bind(R.id.et_register_input_phoneNo)
    MaterialEditText etRegisterInputPhoneNo;

    @Bind(R.id.btn_register_get_authCode)
    ButtonRectangle btnRegisterGetAuthCode;
    @Bind(R.id.tv_regitser_agree_agreement)
    TextView tvRegitserAgreeAgreement;

    /**
     * The number captured at the last get-code tap. goToNextClick requires the field to still
     * match it.
     */
    String phoneNo;
    private RequestTask requestTask;
    /**
     * Null until a 2701 reply succeeds. It is sent back with the DXYZ check.
     */
    private String smsSeq;
    /**
     * Cancelled and cleared both on a successful verification and in onDestroy.
     */
    Timer timer;
    /**
     * Starts at 60 and is decreased by continueCountdown. A successful verification resets it to
     * 60.
     */
    int countdown = 60;
    /**
     * Holds the text of the auth-code field at verification time. It is passed as PhoneBindEvent's
     * third argument.
     */
    String verifiedPhone;

    public RegisterFragment1() {
    }

    /**
     * One second of the resend countdown has passed.
     */
    void continueCountdown() {
        countdown--;
    }

    /**
     * WebActivity receives the page through the extras "web_url" and "title".
     */
    private void openWebPage(String url, String title) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        startActivity(intent);

    }

    private void requestData(int requestCode) {

        // With no network, a dialog is shown and nothing is sent. A timer already started by
        // getAuthCodeClick keeps running.
        if (NetworkUtils.isNetworkAvailable(getActivity()) == false) {
            showAlertDialog("网络无法连接，请检查你的手机是否联网！");
            return;
        }

        requestTask = new RequestTask(requestCode);
        requestTask.setCallback(this);
        requestTask.execute();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register1;
    }


    @Override
    public void sendRequest(int requestCode) {
        // Only codes 1 and 2 build a request. Any other code sends nothing.
        switch (requestCode) {
            case 1:
                // Element 0 is used as the request date and element 1 as the request time.
                String[] reqTime = DateHelper.getDateTimeParts();
                GetMessageTestRequest getMessageTestRequest = new GetMessageTestRequest();
                getMessageTestRequest.setFunCode("2701");
                getMessageTestRequest.setReqDate(reqTime[0]);
                getMessageTestRequest.setReqTime(reqTime[1]);
                getMessageTestRequest.setCalling(phoneNo);
                getMessageTestRequest.setChannelCode("3103");
                getMessageTestRequest.setSmsBusiType("1");
                getMessageTestRequest.setImei(DeviceUtils.getImei(getActivity()));
                AppStore.getInstance().sendRequestAsync(getMessageTestRequest, requestCode, GetMessageTestResponse.class, this);
                break;

            case 2:
                reqTime = DateHelper.getDateTimeParts();
                CheckAuthCodeRequest checkAuthCodeRequest = new CheckAuthCodeRequest();
                checkAuthCodeRequest.setFunCode("DXYZ");
                checkAuthCodeRequest.setReqDate(reqTime[0]);
                checkAuthCodeRequest.setReqTime(reqTime[1]);
                // Reads the live field text rather than phoneNo. goToNextClick has already checked
                // that the two are equal before sending code 2.
                checkAuthCodeRequest.setCalling(etRegisterInputPhoneNo.getText().toString());
                checkAuthCodeRequest.setMsgVerifyCode(etRegisterInputAuthCode.getText().toString());
                // Null if no 2701 reply has succeeded yet.
                checkAuthCodeRequest.setSmsSeq(smsSeq);
                checkAuthCodeRequest.setSmsBusiType("1");
                AppStore.getInstance().sendRequestAsync(checkAuthCodeRequest, requestCode, CheckAuthCodeResponse.class, this);
                break;
        }

    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    public void handleResponse(IModel result, int requestCode) {
        // A null result is ignored. Success requires the echoed funCode and retCode "0000"; any
        // other reply shows its memo.
        if (result != null) {
            if (result instanceof GetMessageTestResponse) {
                GetMessageTestResponse response = (GetMessageTestResponse) result;
                if ("2701".equals(response.getFunCode()) && "0000".equals(response.getRetCode())) {
                    smsSeq = response.getSmsSeq();
                    etRegisterInputAuthCode.requestFocus();
                } else {
                    showAlertDialog(response.getMemo());
                }
            }
            if (result instanceof CheckAuthCodeResponse) {
                CheckAuthCodeResponse response = (CheckAuthCodeResponse) result;
                if ("DXYZ".equals(response.getFunCode()) && "0000".equals(response.getRetCode())) {

                    // An empty logonId means the number has no account yet, so binding continues.
                    // A non-empty one means it is already registered.
                    if(TextUtils.isEmpty(response.getLogonId())){
                        // Resets the get-code button and stops the countdown, so a fresh code can
                        // be requested later.
                        countdown = 60;
                        btnRegisterGetAuthCode.setText("获取验证码");
                        btnRegisterGetAuthCode.setEnabled(true);
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }

                        verifiedPhone = etRegisterInputAuthCode.getText().toString();
                        // Posts type 1 with the phone captured at request time, the typed code and
                        // the SMS sequence.
                        EventBus.getDefault().post(new PhoneBindEvent(1, phoneNo, verifiedPhone, smsSeq));
                    }else {

                        ToastUtils.showLongToast(getActivity(),"该手机号已被注册");
                    }

                } else {
                    showAlertDialog(response.getMemo());
                }
            }

        }
    }

    @Override
    public void handleError(Exception error, int requestCode) {
        // The exception's own message is shown, whatever the request code.
        showAlertDialog(error.getMessage());
    }

    @Override
    public void showProgress(int requestCode) {
        showLoading("正在处理中，请稍等...", false);
    }


    @Override
    protected void initData() {
        // The text watcher is attached to the auth-code field, not the phone field.
        etRegisterInputAuthCode.addTextChangedListener(new PhoneTextWatcher(this));

    }


    @OnClick(R.id.btn_register_get_authCode)
    public void getAuthCodeClick(View view) {

        // phoneNo is overwritten before validation, so even a rejected number becomes the one that
        // goToNextClick compares against.
        phoneNo = etRegisterInputPhoneNo.getText().toString();
        if (FormatUtils.isPhoneNumber(phoneNo)) {
            // The countdown task runs at once and then every 1000 ms until cancelled, and the
            // button is disabled for that time.
            timer = new Timer();

            timer.schedule(new RegisterFragment1CountdownTask(this), 0, 1000);

            btnRegisterGetAuthCode.setEnabled(false);
            requestData(1);
        } else {
            ToastUtils.showLongToast(getActivity(), "请输入正确的手机号码");
        }

    }


    @Override
    public void handleModel(IModel result, int requestCode) {
        // Every model reaching this callback is first checked for an expired login.
        handleLoginExpired(result);

    }

    @Override
    public void hideProgress(int requestCode) {
        dismissLoading();

    }


    @OnClick(R.id.tv_regitser_agree_agreement)
    public void checkBoxClick(View view) {
        // Opens a page bundled in the app's assets, so it needs no network.
        openWebPage("file:///android_asset/html/index.html", "一卡通协议");
    }


    /**
     * Checks run in order, and the first failing one shows its toast and returns. Only when all
     * pass is request 2 sent.
     */
    @OnClick(R.id.btn_register_next)
    public void goToNextClick(View view) {

        //手机号空
        if (TextUtils.isEmpty(etRegisterInputPhoneNo.getText().toString())) {
            ToastUtils.showLongToast(getActivity(), "请输入手机号");
            return;
        }
        //手机号不为空，但并没有请求验证码
        if (!TextUtils.isEmpty(etRegisterInputPhoneNo.getText().toString()) && TextUtils.isEmpty(phoneNo)) {

            ToastUtils.showLongToast(getActivity(), "请获取验证码");
            return;
        }

        //手机号跟获取验证码的不相同
        if (!etRegisterInputPhoneNo.getText().toString().equals(phoneNo)) {
            ToastUtils.showLongToast(getActivity(), "手机号和您获取验证码的手机号不一致");
            return;
        }

        //验证码为空
        if (TextUtils.isEmpty(etRegisterInputAuthCode.getText().toString())) {
            ToastUtils.showLongToast(getActivity(), "请获取验证码");
            return;
        }

        //验证码长度不对
        if (etRegisterInputAuthCode.getText().toString().length() != 6) {
            ToastUtils.showLongToast(getActivity(), "请输入正确验证码");
            return;
        }

        //协议没有选中
        if (!cbRegitserAgreeAgreement.isChecked()) {
            ToastUtils.showLongToast(getActivity(), "您未同意一卡通协议");
            return;
        }
        //校验验证码
        requestData(2);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown task, so it no longer ticks after the fragment is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding follows super.onDestroyView, and the bound fields are null from here on.
        ButterKnife.unbind(this);
    }

}
