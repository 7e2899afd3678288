/*
 * Screen that takes a card number, typed or read over NFC, and sends it to the server with the
 * logged-in user's details. Typing enables the binding button only for 16, 17 or 20 characters; an
 * NFC read goes from onCardReadReady to onConnected, which runs a CardChecker, and then to
 * onResult, which fills the card field. A click validates the entry and splits it into card
 * number, check digits and length flag, held in fields that requestUnbind reads later, so the
 * split must happen before the request is sent. Request code 1 sends the binding request; a
 * success reply starts request code 2 for a bonus point account and closes the screen.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.apdu.ApduCallback;
import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.exception.BusinessException;
import cn.com.lanlenor.nfc.exception.DeviceException;
import cn.com.lanlenor.nfc.a.repair.CardChecker;
import cn.com.lanlenor.nfc.a.repair.CheckCardResponse;
import cn.com.lanlenor.nfc.model.BonusPointAccountCreatRequest;
import cn.com.lanlenor.nfc.model.BonusPointAccountCreatResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.UnBindingRequest;
import cn.com.lanlenor.nfc.model.UnBindingResponse;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.widget.ClearEditText;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.gc.materialdesign.views.ButtonRectangle;

public class AddCardActivity extends NfcBaseBusiActivity implements
        TextWatcher, ApduCallback, RequestCallback {

    @Bind(R.id.edit_add_card_phone)
    TextView editAddCardPhone;
    @Bind(R.id.edit_add_card)
    ClearEditText editAddCard;
    @Bind(R.id.btn_binding_card)
    ButtonRectangle btnBindingCard;

    private String phoneText;
    private String cardNo;      //卡号
    /**
     * Check digits: the last four characters of a 20-character entry, the last one of a
     * 17-character entry, empty for 16.
     */
    private String cardChkNo;
    private String cardChkFlag;  // 卡片长度标志 二磁道的卡号是否大于16位,两个可选值 0-否,1-是
    private UserInfo userInfo;
    private PopupWindow popupWindow3;

    @Override
    public boolean isNfcRequired() {
        // Returns true, declaring that this screen uses NFC card reading.
        return true;
    }

    /**
     * Checks the network before anything else; with no network it shows a dialog and starts no
     * task. Codes 1 and 2 used here match the cases in sendRequest.
     */
    private void applyStatusBarTint(int requestCode) {// 判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("网络不可用，请检查网络配置后重试！");
            return;
        }
        RequestTask task = new RequestTask(requestCode);
        task.setCallback(this);
        task.execute();
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        String cardTex = arg0.toString();
        // These are the three lengths that connectShuaShuaDevice accepts; an 18-character entry,
        // for example, disables the button.
        if (cardTex.length() == 16 || cardTex.length() == 17 || cardTex.length() == 20) {
            btnBindingCard.setEnabled(true);
        } else {
            btnBindingCard.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    protected void initLayout() {
        this.setContentView(2130968605);
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    protected void initViews() {

        readChanelType();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitleBar("添加卡片");
    }


    // 显示已登录用户的手机号（中间四位隐藏），并监听卡号输入
    private void readChanelType() {
        // Caches the user here; both requests later read the login name, mobile number, customer
        // id and session id from this object.
        userInfo = AppStore.getInstance().getUserInfo();
        if (AppStore.getInstance().isLoggedIn()) {
            if (userInfo.getMobileNum() != null
                    && !userInfo.getMobileNum().equals("")) {
                // Masks the middle four digits, e.g. 12345678901 becomes 123****8901; substring
                // expects at least 11 characters.
                editAddCardPhone.setText(userInfo.getMobileNum().substring(0, 3) + "****"
                        + userInfo.getMobileNum().substring(7, 11));
            }
        }
        editAddCard.addTextChangedListener(this);
    }

    // 校验输入的卡号，并拆分出卡号、校验位和长度标志
    private boolean connectShuaShuaDevice() {
        boolean b = true;
        phoneText = editAddCardPhone.getText().toString();
        // Length is measured after trimming, while afterTextChanged counts the raw text, so
        // surrounding spaces can move an entry into a different branch here.
        cardNo = editAddCard.getText().toString().trim();
        // Example: 12345678901234567890 gives card number 1234567890123456, check digits 7890 and
        // flag 1.
        if (cardNo.trim().length() == 20) {
            cardChkNo = cardNo.substring(16, 20);
            cardChkFlag = "1";
            cardNo = cardNo.substring(0, 16);
        } else if (cardNo.trim().length() == 17) {
            cardChkNo = cardNo.substring(16, 17);
            cardChkFlag = "1";
            cardNo = cardNo.substring(0, 16);
        } else if (cardNo.trim().length() == 16) {
            cardChkNo = "";
            cardChkFlag = "0";
            cardNo = cardNo.substring(0, 16);
        } else {
            // Reached for any other trimmed length; the caller then sends nothing.
            showErrorDialog("您输入的卡号不正确，请重试。");
            b = false;

        }

        return b;
    }

    /**
     * Builds the binding request from the fields set by connectShuaShuaDevice and the cached user,
     * with fun code BDJB, op type 0 and channel MOB, under request code 1.
     */
    private void requestUnbind() {
        UnBindingRequest req = new UnBindingRequest();
        req.setFunCode("BDJB");
        req.setUserId(userInfo.getLoginname());
        req.setCardNo(cardNo);
        req.setCardchkflag(cardChkFlag);
        req.setCardchkno(cardChkNo);
        req.setOpType("0");
        req.setMobileNo(userInfo.getMobileNum());
        req.setChannelType("MOB");
        req.setCustomerId(userInfo.getCustomerId());
        req.setSessionId(userInfo.getSessionId());
        // 发送请求
        AppStore.getInstance().sendRequestAsync(req, 1,
                UnBindingResponse.class, this);
    }

    /**
     * Builds the bonus point account request (fun code JFSC) from the user and the card number
     * only, under request code 2.
     */
    private void requestBonusAccount() {
        BonusPointAccountCreatRequest req = new BonusPointAccountCreatRequest();
        req.setFunCode("JFSC");
        req.setUserId(userInfo.getLoginname());
        req.setMobileNo(userInfo.getMobileNum());
        req.setCardNo(cardNo);
        req.setoType("PT0007");
        // 发送请求
        AppStore.getInstance().sendRequestAsync(req,
                2,
                BonusPointAccountCreatResponse.class, this);
    }

    @Override
    public void onCardReadReady() {
        try {
            // Opens channel 1; a connection failure goes to onError, so the user sees a toast.
            cardHandler.connect(1);
        } catch (DeviceException e) {
            onError(e);
        }
    }

    @Override
    public void onConnecting(int channel) {
    }

    @Override
    public void onConnected(int channel) {
        // Once connected, runs the card check; its result arrives in onResult.
        cardHandler.execute(new CardChecker());
    }

    @Override
    public void onResult(final ApduResult apduResult) {
        // A null result means nothing was read, so only the progress dialog is closed.
        if (apduResult == null) {
            dismissProgress();
        } else if (apduResult instanceof CheckCardResponse) {
            cardNo = ((CheckCardResponse) apduResult).getCardNo();
            // setText fires afterTextChanged, so the button state follows the length of the number
            // that was read.
            editAddCard.setText(cardNo);
            CharSequence text = editAddCard.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                // Puts the cursor after the last character so further typing appends.
                Selection.setSelection(spanText, text.length());
            }
        }
    }

    @Override
    public void handleModel(IModel bean, int requestCode) {
        // Every model is passed on, whatever its content, to handleSessionTimeout, which clears
        // the stored user and opens the login screen.
        handleSessionTimeout(bean);
    }

    @Override
    public void handleResponse(IModel bean, int requestCode) {

        if (bean != null) {
            // Only UnBindingResponse is acted on; any other bean, such as a bonus account reply,
            // has no effect here.
            if (bean instanceof UnBindingResponse) {
                UnBindingResponse resp = (UnBindingResponse) bean;
                // Success needs both fun code BDJB and return code 0000.
                if ("BDJB".equals(resp.getFunCode())
                        && "0000".equals(resp.getRetCode())) { // 绑定成功

                    ToastUtils.showLongToast(this, "绑定成功");
                    // Starts the bonus account request before the activity finishes.
                    applyStatusBarTint(2);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Closes the dialog opened for code 1 and shows the server's memo.
                    dismissProgress();
                    showErrorDialog(resp.getMemo());
                }
            }
        }
    }

    @Override
    public void sendRequest(int requestCode) {
        switch (requestCode) {
            case 1:
                requestUnbind();
                break;
            case 2:
                requestBonusAccount();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(final Exception e) {
        // A BusinessException shows its message; other exceptions show a read-failure message.
        if (e instanceof BusinessException) {
            ToastUtils.showLongToast(this, ((BusinessException) e).getMessage());
        } else {
            // A DeviceException also shows its own message; only other types get the fixed
            // read-failure text.
            ToastUtils.showLongToast(this, e instanceof DeviceException ? e.getMessage() : "读卡失败，请重试");
        }
    }

    @Override
    public void onFinished() {
        dismissProgress();
        if (popupWindow3 != null) {
            popupWindow3.dismiss();
        }
    }

    @Override
    public void showProgress(int requestCode) {
        // Only code 1 opens a loading dialog; it is closed by the failure branch of
        // handleResponse, by handleError or by onFinished.
        if (requestCode == 1) {
            showLoadingDialog("正在处理中，请稍等...");
        }
    }

    @Override
    public void hideProgress(int requestCode) {
        // Only code 2 closes the dialog here, so code 1 relies on the paths listed in
        // showProgress.
        if (requestCode == 2) {
            dismissProgress();
        }
    }

    @Override
    protected View createLoadingView() {
        // Returns null, so no custom loading view is supplied.
        return null;
    }

    @Override
    public void handleError(Exception e, int requestCode) {
        dismissProgress();
        showErrorDialog(e.getMessage());
    }

    @OnClick(R.id.btn_binding_card)
    public void onClick(View view) {

        // A request starts only when the entry passes validation.
        if (connectShuaShuaDevice()) {
            applyStatusBarTint(1);
        }
    }
}
