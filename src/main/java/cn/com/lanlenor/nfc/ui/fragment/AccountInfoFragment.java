/*
 * Shows the account just opened. initViews reads the card number from the cardno argument, marks
 * the account as opened in AppStore, shows fixed placeholder values and starts a ZHCX query
 * through RequestTask. sendRequest builds that query from the stored user and the card number.
 * handleResponse rewrites the labels from the list entry whose card number matches, and a failed
 * request blanks them.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.AccountInfo;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.QueryAccountRequest;
import cn.com.lanlenor.nfc.model.QueryAccountResponse;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.AccountManagerActivity;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 帐户信息页面界面
 */
public class AccountInfoFragment extends BaseFragment implements RequestCallback {

    @Bind(R.id.tv_user_id)
    TextView tvUserId;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_user_condition)
    TextView tvUserCondition;
    @Bind(R.id.tv_user_type)
    TextView tvUserType;

    private UserInfo userInfo;
    /**
     * Starts empty and is replaced by the cardno argument in initViews.
     */
    private String cardNo = "";
    private List<AccountInfo> accountList;
    /**
     * Holds the placeholder first, then the last list entry scanned by handleResponse.
     */
    private AccountInfo currentAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_info;
    }

    @Override
    public void sendRequest(int viewId) {
        switch (viewId) {
            case 0:
                String dates[] = DateHelper.getDateTimeParts();
                QueryAccountRequest queryAccountRequest = new QueryAccountRequest();
                queryAccountRequest.setFunCode("ZHCX");
                queryAccountRequest.setReqDate(dates[0]);
                queryAccountRequest.setReqTime(dates[1]);
                // userInfo is loaded in initViews, which must run before this request is built.
                queryAccountRequest.setCustomerId(userInfo.getCustomerId());
                queryAccountRequest.setSessionId(userInfo.getSessionId());
                queryAccountRequest.setCalling(userInfo.getMobileNum());
                queryAccountRequest.setImei(DeviceUtils.getImei(getActivity()));
                queryAccountRequest.setCardNo(cardNo);
                AppStore.getInstance().sendRequestAsync(queryAccountRequest, 0, QueryAccountResponse.class, this);
                break;
        }
    }

    @Override
    protected void initViews(View view) {
        accountList = new ArrayList<>();
        currentAccount = new AccountInfo();
        userInfo = AppStore.getInstance().getUserInfo();
        // The opened flag is set as soon as this screen is built, before the query returns.
        AppStore.getInstance().setAccountOpened(true);
        // The cast fails unless the host activity is AccountManagerActivity.
        AccountManagerActivity activity = (AccountManagerActivity) getActivity();
        activity.setTitleText("账户信息");
        // The argument must be set under the key cardno, as AccountCreatFragment does; without
        // arguments getArguments returns null here.
        cardNo = getArguments().getString("cardno");
        ToastUtils.showLongToast(getActivity(),"开户成功");
        //设置用户名
        tvUserId.setText(userInfo.getLoginname());
        //设置账户信息
        currentAccount.setCardNo(cardNo);
        // Fixed values are shown until a ZHCX response replaces them or a failed query clears them.
        currentAccount.setAccountNo("7654362124124124");
        currentAccount.setAccstatDesc("正常");
        currentAccount.setAcctypeDesc("一般账户");
        currentAccount.setBalance("00");
        // The card number compared here was set just above from cardNo, so the placeholders are
        // shown.
        if (currentAccount.getCardNo().equals(cardNo)) {
            tvBalance.setText(currentAccount.getBalance());
            tvUserCondition.setText(currentAccount.getAccstatDesc());
            tvUserType.setText(currentAccount.getAcctypeDesc());
            tvAccount.setText(currentAccount.getAccountNo());
        }
        // Type 0 matches the only case in sendRequest.
        RequestTask task = new RequestTask(0);
        task.setCallback(this);
        task.execute();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showProgress(int requestCode) {

    }

    @Override
    public void handleResponse(IModel model, int requestCode) {
        if (model != null) {
            if (model instanceof QueryAccountResponse) {
                QueryAccountResponse response = (QueryAccountResponse) model;
                //响应类型为账户查询
                if ("ZHCX".equals(response.getFunCode())) {
                    accountList = response.getAccountList();
                    // Every entry is scanned, and each one whose card number equals cardNo
                    // rewrites the labels. With duplicates the last match wins; with no match the
                    // placeholders stay.
                    for (int i = 0; i < accountList.size(); i++) {
                        currentAccount = accountList.get(i);
                        if (currentAccount.getCardNo().equals(cardNo)) {
                            tvBalance.setText(currentAccount.getBalance());
                            tvUserCondition.setText(currentAccount.getAccstatDesc());
                            tvUserType.setText(currentAccount.getAcctypeDesc());
                            tvAccount.setText(currentAccount.getAccountNo());
                        }
                    }


                }
            }
        }
    }

    @Override
    public void hideProgress(int requestCode) {

    }

    @Override
    public void handleModel(IModel model, int requestCode) {
        handleLoginExpired(model);
    }

    @Override
    public void handleError(Exception e, int requestCode) {
        // All four account labels are emptied, placeholders included, and a toast reports the
        // failure; the user name label keeps its text.
        tvBalance.setText("");
        tvUserCondition.setText("");
        tvUserType.setText("");
        tvAccount.setText("");
        ToastUtils.showLongToast(getActivity(), "账户查询失败");
    }


}
