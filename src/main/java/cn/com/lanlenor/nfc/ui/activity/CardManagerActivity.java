/*
 * Lists the user's bound cards with their bonus-point state and lets the user add, unbind or
 * configure cards. applyStatusBarTint checks the network and runs a RequestTask with this activity
 * as callback, and sendRequest maps the type to one of four request builders, each sent through
 * AppStore. handleResponse chains the work: a successful binding query (type 1) triggers the
 * bonus-point query (type 3), and a successful unbind (type 2) triggers type 1 again. Both queries
 * rebuild the adapter from the shared bindingCards and bonusPointCids fields, so each rebuild
 * shows the latest values of both.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.exception.RequestException;
import cn.com.lanlenor.nfc.model.BindingCard;
import cn.com.lanlenor.nfc.model.BonusPointAccountCreatRequest;
import cn.com.lanlenor.nfc.model.BonusPointAccountCreatResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.QueryBindingCardRequest;
import cn.com.lanlenor.nfc.model.QueryBindingCardResponse;
import cn.com.lanlenor.nfc.model.QueryBonusPointCardRequest;
import cn.com.lanlenor.nfc.model.QueryBonusPointCardRespnse;
import cn.com.lanlenor.nfc.model.UnBindingRequest;
import cn.com.lanlenor.nfc.model.UnBindingResponse;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.adapter.BindingCardAdapter;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that lists bound cards and their bonus-point state. Request types 1 to 4 are shared by
 * sendRequest, sendRequestAsync, showProgress and hideProgress, so renumbering one means changing
 * all of them.
 */
public class CardManagerActivity extends NfcBaseActivity implements RequestCallback {

    /**
     * Card list from the last successful binding query; it is null until one arrives, and it is
     * shared with the adapter and the bonus-point settings screen.
     */
    List<BindingCard> bindingCards;
    /**
     * Card number, check code, check flag ("1" with a code, "0" without) and owner id are sent by
     * the unbind request; cardNo is also sent by the bonus-point account request.
     */
    String cardNo;
    String cardChkNo;
    String cardChkFlag;
    String bindCardCustomerId;
    /**
     * Ids of cards that hold bonus points; initData sets it to an empty list, and each successful
     * type 3 response replaces it.
     */
    ArrayList<String> bonusPointCids;
    @Bind(R.id.lv_card)
    ListView listViewCard;
    @Bind(R.id.iv_no_card)
    ImageView ivNoCard;

    int queryType = 1;
    private BindingCardAdapter cardAdapter;
    private View footerView;
    /**
     * Limit on bonus-point cards, parsed from the type 3 response and passed to the settings
     * screen as bonusPointCardCount.
     */
    private int maxActiveNo;
    /**
     * Reloaded from AppStore in initData and in showProgress before each request, because the
     * request builders read it.
     */
    private UserInfo userInfo;

    /**
     * Splits the typed input into a 16-character card number and a check code. A 20-character
     * input gives a 4-character code with flag "1", a 17-character input gives a 1-character code
     * with flag "1", and a 16-character input gives no code with flag "0". Any other length shows
     * an error and returns false. For example, a 17-character input leaves its first 16 characters
     * in cardNo and its last one in cardChkNo.
     */
    boolean parseCardNumber(String cardNo) {
        boolean canNext = true;
        // The field is overwritten before validation, so it holds the trimmed input even when false
        // is returned.
        cardNo = cardNo.trim();
        this.cardNo = cardNo;

        // 保存卡号、校验码、调整卡号等关键信息。
        if (this.cardNo.trim().length() == 20) {
            // 带校验码的卡号为20位，校验码为最后四位。
            cardChkNo = this.cardNo.substring(16, 20);
            cardChkFlag = "1";
            this.cardNo = cardNo.substring(0, 16);
        } else if (this.cardNo.trim().length() == 17) {
            // 带校验码的卡号为17位，校验码为最后一位。
            cardChkNo = this.cardNo.substring(16, 17);
            cardChkFlag = "1";
            this.cardNo = cardNo.substring(0, 16);
        } else if (this.cardNo.trim().length() == 16) {
            cardChkNo = "";
            cardChkFlag = "0";
            this.cardNo = cardNo.substring(0, 16);
        } else {
            canNext = false;
            showErrorDialog("您输入的卡号不正确，请重试。");
        }
        return canNext;
    }

    /**
     * Starts a request of the given type (1 to 4) through a RequestTask that has this activity as
     * its callback. When the network is down, only an error dialog is shown and nothing is sent.
     */
    void applyStatusBarTint(int requestType) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("网络不可用，请检查网络配置后重试！");
            return;
        }
        RequestTask requestTask = new RequestTask(requestType);
        requestTask.setCallback(this);
        requestTask.execute();
    }

    /**
     * Opens the bonus-point settings screen under request code 2, which onActivityResult answers
     * by reloading the list. bindingCards must be non-null here, because it is copied into an
     * ArrayList to be passed as an extra.
     */
    final void openBonusPointSettings() {
        Intent intent = new Intent(CardManagerActivity.this, SettingBonusPointCardActivity.class);
        intent.putStringArrayListExtra("bonusPointCards", bonusPointCids);
        ArrayList list = new ArrayList();
        list.addAll(bindingCards);
        intent.putExtra("bindingCards", list);
        intent.putExtra("bonusPointCardCount", maxActiveNo);
        startActivityForResult(intent, 2);
    }

    /**
     * 初始化并加载绑定卡片列表
     */
    private void setupList() {
        // The footer is inflated without a parent and added before setAdapter; clicks on it go to
        // AddCardClickListener.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_activity_card_manager_list_view, null);
        // When there are no cards yet, the empty-state image stays hidden here; handleResponse
        // decides its visibility once the binding query answers.
        if (bindingCards == null || bindingCards.size() == 0) {
            ivNoCard.setVisibility(View.GONE);
        }

        listViewCard.addFooterView(footerView);
        cardAdapter = new BindingCardAdapter(this, bindingCards, bonusPointCids);
        listViewCard.setAdapter(cardAdapter);
        // setDividerHeight takes pixels, so the gap is 10 px whatever the screen density.
        listViewCard.setDividerHeight(10);

        footerView.setOnClickListener(new AddCardClickListener(this));

        // 点击单条卡片
        listViewCard.setOnItemClickListener(new CardItemClickListener(this));
    }

    /**
     * Type 4 asks the server to open a bonus-point account for cardNo, using the login name and
     * mobile number from userInfo.
     */
    private void createBonusPointAccount() {
        BonusPointAccountCreatRequest request = new BonusPointAccountCreatRequest();
        request.setFunCode("JFSC");
        request.setUserId(userInfo.getLoginname());
        request.setMobileNo(userInfo.getMobileNum());
        request.setCardNo(cardNo);
        request.setoType("PT0008");
        AppStore.getInstance().sendRequestAsync(request, 4, BonusPointAccountCreatResponse.class,
                this);
    }

    /**
     * Type 1 fetches the cards bound to this customer; a successful response refills bindingCards.
     */
    private void queryBindingCards() {
        QueryBindingCardRequest request = new QueryBindingCardRequest();
        request.setFunCode("BDCX");
        request.setCalling(userInfo.getMobileNum());
        request.setCustomerId(userInfo.getCustomerId());
        request.setSessionId(userInfo.getSessionId());
        AppStore.getInstance().sendRequestAsync(request, 1, QueryBindingCardResponse.class, this);
    }

    /**
     * Type 2 unbinds the card described by cardNo, cardChkFlag, cardChkNo and bindCardCustomerId,
     * so those fields must be filled before it runs.
     */
    private void unbindCard() {
        UnBindingRequest request = new UnBindingRequest();
        request.setFunCode("BDJB");
        request.setUserId(userInfo.getLoginname());
        request.setCardNo(cardNo);
        request.setCardchkflag(cardChkFlag);
        request.setCardchkno(cardChkNo);
        request.setOpType("1");
        request.setMobileNo(userInfo.getMobileNum());
        request.setChannelType("MOB");
        request.setCustomerId(userInfo.getCustomerId());
        request.setSessionId(userInfo.getSessionId());
        request.setBindCardCustomerId(bindCardCustomerId);
        AppStore.getInstance().sendRequestAsync(request, 2, UnBindingResponse.class, this);
    }

    /**
     * Type 3 reads the session, customer id and login name directly from AppStore's user info
     * rather than from the cached userInfo field.
     */
    private void queryBonusPointCards() {
        QueryBonusPointCardRequest request = new QueryBonusPointCardRequest();
        request.setFunCode("JFKCX");
        request.setSessionId(AppStore.getInstance().getUserInfo().getSessionId());
        request.setCustomerId(AppStore.getInstance().getUserInfo().getCustomerId());
        request.setUserId(AppStore.getInstance().getUserInfo().getLoginname());
        AppStore.getInstance().sendRequestAsync(request, 3, QueryBonusPointCardRespnse.class, this);
    }

    @Override
    public void sendRequest(int requestType) {
        switch (requestType) {
            case 1:
                queryBindingCards();
                break;
            case 2:
                unbindCard();
                break;
            case 3:
                queryBonusPointCards();
                break;
            case 4:
                createBonusPointAccount();
                break;
            // Any other type sends nothing.
            default:
                break;
        }
    }

    @Override
    public void handleResponse(IModel responseModel, int requestType) {
        // A null response is dropped without closing any progress dialog.
        if (responseModel == null) {
            return;
        }
        if (responseModel instanceof QueryBindingCardResponse) {
            QueryBindingCardResponse responese = (QueryBindingCardResponse) responseModel;
            // Success needs both the matching function code and retCode "0000"; any other answer
            // closes the progress dialog and shows the server's memo.
            if ("BDCX".equals(responese.getFunCode()) && "0000".equals(responese.getRetCode())) {
                bindingCards = responese.getCardNoList();
                // The empty-state image is shown only when the returned list is null or empty.
                if (bindingCards == null || bindingCards.size() == 0) {
                    ivNoCard.setVisibility(View.VISIBLE);
                } else {
                    ivNoCard.setVisibility(View.GONE);
                }
                // A new adapter is built instead of updating the old one, pairing the fresh card
                // list with the current bonus-point ids.
                cardAdapter = new BindingCardAdapter(this, bindingCards, bonusPointCids);
                listViewCard.setAdapter(cardAdapter);
                cardAdapter.notifyDataSetChanged();
                // Chains the bonus-point query (type 3), so its response can mark which of these
                // cards hold points.
                applyStatusBarTint(3);
            } else {
                dismissProgress();
                showErrorDialog(responese.getMemo());
            }
        }

        if (responseModel instanceof UnBindingResponse) {
            UnBindingResponse responese = (UnBindingResponse) responseModel;
            if ("BDJB".equals(responese.getFunCode()) && "0000".equals(responese.getRetCode())) {
                ToastUtils.showLongToast(this, "解绑成功。");
                // After a successful unbind the list is reloaded with type 1, which in turn runs
                // type 3.
                queryType = 1;
                applyStatusBarTint(1);
            } else {
                dismissProgress();
                // alertDialog is dismissed and cleared without a null check, so it is expected to
                // be set whenever an unbind fails.
                alertDialog.dismiss();
                alertDialog = null;
                showErrorDialog(responese.getMemo());
            }
        }

        if (responseModel instanceof QueryBonusPointCardRespnse) {
            QueryBonusPointCardRespnse response = (QueryBonusPointCardRespnse) responseModel;
            if ("0000".equals(response.getRetCode())) {
                // The cast requires getCids to return an ArrayList, and maxActiveNo must be a
                // decimal integer string; for example "3" gives 3.
                bonusPointCids = (ArrayList<String>) response.getCids();
                maxActiveNo = Integer.valueOf(response.getMaxActiveNo());
                cardAdapter = new BindingCardAdapter(this, bindingCards, bonusPointCids);
                listViewCard.setAdapter(cardAdapter);
                cardAdapter.notifyDataSetChanged();
            } else {
                dismissProgress();
                // A failure here shows only a toast, while the other request types show an error
                // dialog.
                ToastUtils.showLongToast(this, response.getMemo());
            }
        }
    }

    @Override
    public void handleError(Exception e, int requestType) {
        // Every error closes the loading dialog first, whatever the request type.
        dismissProgress();
        // Other exception types show a general message.
        if (e instanceof RequestException) {
            showErrorDialog(((RequestException) e).getMessage());
        } else {
            showErrorDialog("请求失败，请稍后重试！");
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_card_manager);
    }

    @Override
    public void showProgress(int requestType) {
        // userInfo is reloaded before each request so the request builders use the current
        // session.
        userInfo = AppStore.getInstance().getUserInfo();
        // Only the binding query (1) and the unbind (2) show a loading dialog; types 3 and 4 run
        // without one.
        if (requestType == 2) {
            showLoadingDialog("正在处理中，请稍等...");
        } else if (requestType != 2) {
            if (requestType == 1) {
                showLoadingDialog("正在处理中，请稍等...");
            }
        }

        // 隐藏无卡提示图
        ivNoCard.setVisibility(View.GONE);
    }

    @Override
    public void handleModel(IModel iModel, int requestId) {
        // Every model delivered here is passed to the base class session-timeout check.
        handleSessionTimeout(iModel);
    }

    @Override
    protected void initViews() {
        setupList();
    }

    @Override
    public void hideProgress(int requestType) {
        // A type 2 dialog is not closed here. When the unbind fails, handleResponse or handleError
        // closes it; when it succeeds, the follow-up type 1 request is left to close it.
        if (requestType != 2) {
            dismissProgress();
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitleBar("卡片管理");
    }

    @Override
    protected void initData() {
        // Sets userInfo and an empty bonusPointCids before the first binding query is sent.
        userInfo = AppStore.getInstance().getUserInfo();
        bonusPointCids = new ArrayList<String>();
        applyStatusBarTint(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK under request code 1 the cards are reloaded; notifyDataSetChanged only
        // redraws the current adapter until that reload answers.
        if (requestCode == 1
                && resultCode == RESULT_OK) {
            applyStatusBarTint(1);
            cardAdapter.notifyDataSetChanged();
        }

        // Request code 2 belongs to the screen opened by openBonusPointSettings; RESULT_OK reloads
        // the list.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            applyStatusBarTint(1);
        }
    }
}
