/*
 * Lists the user's accounts for selection. initViews copies AppStore's account list, puts two
 * sample accounts at its front, and builds an array of accounts and a list of their account
 * numbers from the result. When more than one entry is present, the numbers fill a spinner shown
 * in place of the plain account label. initData then attaches the spinner's item listener.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.AccountInfo;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.service2.AppStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择帐户管理页面的Fragment
 */
public class AccountManageFragment extends BaseFragment {
    @Bind(R.id.tv_manage_user_id)
    TextView tvUserId;
    @Bind(R.id.tv_manage_account)
    TextView tvAccount;
    @Bind(R.id.tv_manage_balance)
    TextView tvBalance;
    @Bind(R.id.tv_manage_user_condition)
    TextView tvUserCondition;
    @Bind(R.id.tv_manage_user_type)
    TextView tvUserType;
    @Bind(R.id.sp_account)
    Spinner spAccount;
    @Bind(R.id.iv_othercard)
    ImageView ivOtherCard;

    private UserInfo userInfo;
    private List<AccountInfo> accountList;
    private List<String> accountNos;
    /**
     * accounts and accountNos line up by position, so spinner position i names accounts[i].
     */
    AccountInfo[] accounts;

    ArrayAdapter<String> accountAdapter; // 账户账号适配器
    private String emptyText = "";

    /**
     * Six sample accounts are built, but only the first two get a status, type and balance and are
     * added to the list.
     */
    private AccountInfo firstAccount;
    private AccountInfo secondAccount;
    private AccountInfo thirdAccount;
    private AccountInfo fourthAccount;
    private AccountInfo fifthAccount;
    private AccountInfo sixthAccount;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_manage;
    }

    @Override
    protected void initViews(View view) {
        userInfo = AppStore.getInstance().getUserInfo();
        // accounts is filled by list position and is sized to the list, including the
        // two sample entries, before it is filled.
        accounts = new AccountInfo[6];
        accountList = new ArrayList<>(6);
        accountNos = new ArrayList<>();
        // This replaces the list made one line above. The sample accounts are inserted at the
        // front of a copy of the list that getAccountInfoList returns.
        accountList = new ArrayList<>(AppStore.getInstance().getAccountInfoList());
        tvUserId.setText(userInfo.getLoginname());

        firstAccount = new AccountInfo();
        secondAccount = new AccountInfo();
        thirdAccount = new AccountInfo();
        fourthAccount = new AccountInfo();
        fifthAccount = new AccountInfo();
        sixthAccount = new AccountInfo();

        firstAccount.setAccountNo("1111111111111111");
        firstAccount.setAccstatDesc("正常");
        firstAccount.setAcctypeDesc("一般账户");
        firstAccount.setBalance("20");

        secondAccount.setAccountNo("2222222222222222");
        secondAccount.setAccstatDesc("非正常");
        secondAccount.setAcctypeDesc("非一般账户");
        secondAccount.setBalance("100");

        thirdAccount.setAccountNo("3333333333333333");
        fourthAccount.setAccountNo("4444444444444444");
        fifthAccount.setAccountNo("5555555555555555");
        sixthAccount.setAccountNo("6666666666666666");

        // 加入示例账户
        accountList.add(0,firstAccount);
        accountList.add(1,secondAccount);

        //设置默认账号信息
        accounts = new AccountInfo[accountList.size()];
        // i is declared outside the loop so that its final value, the list size, picks the branch
        // below; with three stored accounts it ends at 5.
        int i = 0;
        for (i = 0; i < accountList.size(); i++) {
            accounts[i] = accountList.get(i);
            accountNos.add(accounts[i].getAccountNo());
        }
        if (i > 1) {
            tvAccount.setVisibility(View.INVISIBLE);
            spAccount.setVisibility(View.VISIBLE);
            accountAdapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_spinner_item, accountNos);
            // 设置下拉菜单的显示样式
            accountAdapter
                    .setDropDownViewResource(android.R.layout.simple_list_item_1);
            spAccount.setAdapter(accountAdapter);
            // Position 0 is the first sample account, 1111111111111111.
            spAccount.setSelection(0);
        }

        else if (i == 1) {
            // 只有一个账号，不需要选择账号
            tvAccount.setVisibility(View.VISIBLE);
            spAccount.setVisibility(View.INVISIBLE);
            tvAccount.setText(accounts[0].getAccountNo());
        }

        else {
            Log.i("Error", "None Account");
        }
    }

    @Override
    protected void initData() {
        // The listener is given a reference to this fragment.
        spAccount.setOnItemSelectedListener(new AccountManageItemSelectedListener(this));
    }
}
