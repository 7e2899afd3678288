/*
 * Base fragment for the card transaction-history screens. It holds the card number, check fields
 * and paging state that subclasses put into their requests, and implements the request callbacks
 * they share. loadData reads the card number from the hosting QueryTradeActivity and validates it
 * against the activity's current tab. It then splits the number with parseCardNo into the fields
 * that the subclass's sendRequest reads, and runs a RequestTask with this fragment as the
 * callback. Errors become alert dialogs, every model goes through handleLoginExpired, and the
 * progress callbacks show and dismiss a loading indicator.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.exception.NetworkException;
import cn.com.lanlenor.nfc.model.ChargeDetail;
import cn.com.lanlenor.nfc.model.ConsumDetail;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.TransInfo;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.ui.activity.QueryTradeActivity;
import cn.com.lanlenor.nfc.utils.NetworkUtils;

import java.util.List;

public class QueryTradeInfoBaseFragment extends BaseFragment implements RequestCallback {
    protected List<TransInfo> transInfoList;
    protected List<ConsumDetail> consumDetailList;
    protected List<ChargeDetail> chargeDetailList;
    protected int totalPages;
    /**
     * The page size is kept as a string because it goes straight into requests; subclasses parse
     * it with Integer.parseInt for paging arithmetic.
     */
    protected final String pageSize = "15";
    protected String cardNo;
    protected String cardchkno;
    protected String cardchkflag;
    protected final String defaultQueryType = "1";
    protected int currentPage = 1;
    private RequestTask requestTask;
    protected final String calledSystem = "SPBMAC";

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_trade_info;
    }

    @Override
    public void handleResponse(IModel result, int requestType) {

    }

    @Override
    public void handleError(Exception e, int requestType) {
        if (e instanceof NetworkException) {
            showAlertDialog(e.getMessage());
        } else {
            showAlertDialog("网络异常，请稍后再试。");
        }

    }

    @Override
    public void handleModel(IModel result, int requestType) {
        handleLoginExpired(result);
    }

    @Override
    public void showProgress(int requestType) {
        showLoading("正在处理中，请稍等...", false);
    }

    @Override
    public void hideProgress(int requestType) {
        dismissLoading();
    }

    protected void loadData(int requestType) {
        // The card number is fetched from the hosting activity on every call, so the fragment must
        // sit in a QueryTradeActivity or the cast throws.
        String cardNo = ((QueryTradeActivity) getActivity()).getCardNo();
        // An empty number stops here without a dialog. On tab 1 it passes validation, but the
        // non-empty check below then skips the request. On other tabs it fails validation, and the
        // alert is shown only for non-empty input.
        if (!isValidCardNo(cardNo)) {
            if (!TextUtils.isEmpty(cardNo)) {
                showAlertDialog("请输入正确的卡号");
            }
            return;
        }
        if (!TextUtils.isEmpty(cardNo)) {
            // This must run before the task starts, because sendRequest reads the parsed fields
            // (this.cardNo, cardchkno, cardchkflag), not this local card number.
            parseCardNo(cardNo);
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                showAlertDialog("网络无法连接，请检查你的手机是否联网！");
            } else {
                requestTask = new RequestTask(requestType);
                requestTask.setCallback(this);
                requestTask.execute();
            }
        }
    }

    @Override
    public void sendRequest(int requestType) {

    }

    public boolean isListEmpty(List list) {
        if (null == list || 0 == list.size()) {
            return true;
        }
        return false;
    }

    private boolean isValidCardNo(String cardNo) {
        QueryTradeActivity qtActivity = (QueryTradeActivity) getActivity();
        // Tab 1 accepts an empty number and every other tab requires one. Lengths 16, 17 and 20
        // are the only ones accepted, and they are measured before any trimming.
        int currentTab = qtActivity.getCurrentTab();
        if (currentTab == 1) {

            if (TextUtils.isEmpty(cardNo)) {
                return true;
            }
            if (cardNo.length() != 16 && cardNo.length() != 17 && cardNo.length() != 20) {
                return false;
            } else {
                return true;
            }
        } else {
            if (TextUtils.isEmpty(cardNo) || (cardNo.length() != 16 && cardNo.length() != 17 && cardNo.length() != 20)) {
                return false;
            } else {
                return true;
            }
        }
    }

    private void parseCardNo(String cardNo) {
        // Lengths are tested after trimming, so input that passed validation with surrounding
        // spaces can land in another branch. For example, 16 digits plus a trailing space pass as
        // length 17 but are handled here as 16, with flag "0".
        cardNo = cardNo.trim();
        // Example: "12345678901234567" gives cardNo "1234567890123456", cardchkflag "1" and
        // cardchkno "7". A 20-character number keeps its last four characters as the check value.
        if (cardNo.trim().length() == 17) {
            cardchkflag = "1";
            cardchkno = cardNo.substring(16, 17);
        } else if (cardNo.trim().length() == 20) {
            cardchkflag = "1";
            cardchkno = cardNo.substring(16, 20);
        } else if (cardNo.trim().length() == 16) {
            cardchkflag = "0";
            cardchkno = "";
        } else {
            // Any other length clears all three fields and returns before the substring, which
            // would throw on a string shorter than 16.
            cardchkflag = "";
            cardchkno = "";
            this.cardNo = "";
            return;
        }
        this.cardNo = cardNo.substring(0, 16);
    }

}
