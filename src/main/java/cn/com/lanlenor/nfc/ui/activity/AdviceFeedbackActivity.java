/*
 * Feedback screen: the user types content and presses submit, and the text is sent with the login
 * name and mobile number read in initData. validateAndSubmit rejects empty content, sets a default
 * title, then checks the network and starts a RequestTask with code 0. sendRequest builds the
 * request from those fields. A reply with return code 0000 and fun code KHLY shows thanks and
 * closes the screen; any other reply shows its memo.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import butterknife.Bind;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.model.FeedbackRequest;
import cn.com.lanlenor.nfc.model.FeedbackResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.LogUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.gc.materialdesign.views.ButtonRectangle;

/**
 * 意见反馈
 */
public class AdviceFeedbackActivity extends NfcBaseActivity implements
        OnClickListener, RequestCallback {

    @Bind(R.id.btn_submit)
    ButtonRectangle btnSubmit;
    @Bind(R.id.et_content)
    EditText etContent;

    private String loginName;
    String email;
    private String mobileNum;
    private String title;
    private String content;

    /**
     * With no network, shows a dialog and starts no task; otherwise runs a RequestTask with this
     * activity as its callback.
     */
    private void applyStatusBarTint(int requestCode) {// 判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("网络无法连接，请检查你的手机是否联网！");
            return;
        }
        RequestTask task = new RequestTask(requestCode);
        task.setCallback(this);
        task.execute();
    }

    @Override
    public boolean isNfcRequired() {
        return false;
    }

    @Override
    protected void initLayout() {
        this.setContentView(2130968606);
    }

    @Override
    protected void initViews() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        etContent.addTextChangedListener(new AdviceFeedbackTextWatcher(this));
        UserInfo userInfo = new UserInfo();
        userInfo = AppStore.getInstance().getUserInfo();
        // Login name and mobile number are read once here and reused by every later submit.
        loginName = userInfo.getLoginname();
        mobileNum = userInfo.getMobileNum();

    }

    @Override
    protected void initTitle() {
        setTitleBar("意见反馈");
    }

    // 验证数据填写是否正确
    private void validateAndSubmit() {
        // Trimmed before the check, so content made only of spaces counts as empty.
        content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showLongToast(this, "内容不得为空!");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            // title is assigned only here, so every request carries this placeholder title.
            title = "用户未填写标题";
        }
        applyStatusBarTint(0);
    }

    @Override
    public void sendRequest(int requestCode) {
        FeedbackRequest req = new FeedbackRequest();
        req.setFunCode("KHLY");
        // Index 0 of the returned parts goes to the request date and index 1 to the request time.
        String[] dateTime = DateHelper.getDateTimeParts();
        req.setReqDate(dateTime[0]);
        req.setReqTime(dateTime[1]);
        req.setCtgId("1");
        req.setCstmname(loginName);
        req.setCstmsex("1");
        req.setPhone(mobileNum);
        req.setEmail("");
        req.setTitle(title);
        req.setContent(content);

        LogUtils.logDebug("FeedbackRequest", req.toString());
        AppStore.getInstance().sendRequestAsync(req, requestCode,
                FeedbackResponse.class, this);
    }

    @Override
    public void handleModel(IModel bean, int requestCode) {
        handleSessionTimeout(bean);
    }

    @Override
    public void handleResponse(IModel bean, int requestCode) {
        if (bean instanceof FeedbackResponse) {
            FeedbackResponse resp =(FeedbackResponse) bean;
            // Success needs both return code 0000 and fun code KHLY; anything else shows the
            // server's memo.
            if (resp.getRetCode().equals("0000") && resp.getFunCode().equals("KHLY")) {
                ToastUtils.showLongToast(this, "意见反馈成功,感谢您的反馈!");
                finish();
            } else {
                showErrorDialog(resp.getMemo());
            }
        }
    }

    @Override
    public void handleError(Exception e, int requestCode) {
        // Shows the same network message whatever the exception is.
        dismissProgress();
        showErrorDialog("网络异常，请稍后再试。");
    }

    @Override
    public void showProgress(int requestCode) {
        // Unlike AddCardActivity, the dialog is shown and hidden for every request code.
        showLoadingDialog("正在提交您的反馈，请稍后...");
    }

    @Override
    public void hideProgress(int requestCode) {
        dismissProgress();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the listener is attached only to the submit button in initViews.
        switch (v.getId()) {
            case R.id.btn_submit: // 提交按钮
                validateAndSubmit();
                break;
            default:
                break;
        }
    }
}
