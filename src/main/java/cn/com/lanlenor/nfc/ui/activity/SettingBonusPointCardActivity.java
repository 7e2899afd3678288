/*
 * Shows the bonus point cards as slots padded with blanks, beside the bound cards. A tap in
 * onChannelClick starts a RequestTask that gets this activity as its callback, and sendRequest
 * builds the request. pendingCardNo carries the tapped card from onChannelClick through
 * sendRequest to handleResponse. When the retCode is "0000", the card joins bonusCards and both
 * adapters are refreshed from it; any other code shows the response memo. Back always goes through
 * finishWithResult, whether or not a card was added.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.widget.ListView;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.bonus.card.list.callback.BonusCardCallback;
import cn.com.lanlenor.nfc.model.BindingCard;
import cn.com.lanlenor.nfc.model.BonusPointAccountCreatRequest;
import cn.com.lanlenor.nfc.model.BonusPointAccountCreatResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.adapter.BindingCardAdapter2;
import cn.com.lanlenor.nfc.ui.adapter.CardNumberAdapter;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The bonus point cards (extra "bonusPointCards", at most extra "bonusPointCardCount" of them) and
 * the bound cards (extra "bindingCards"). The open lock of a bound card makes it a bonus point card
 * (JFSC PT0007). Leaving reports RESULT_OK, so the card list reloads.
 */
public class SettingBonusPointCardActivity extends BaseActivity implements BonusCardCallback, RequestCallback {

    /**
     * Card numbers already set as bonus point cards. It is never null after initViews, and the
     * same list object is handed to the binding adapter.
     */
    private ArrayList<String> bonusCards;
    private List<BindingCard> bindingCards;
    /**
     * Number of slots to show. It is 0 when the extra is missing, which leaves only the real
     * cards.
     */
    private int maxCount;
    /**
     * Card number of the latest tap. It is read when the request is built and again when a success
     * is applied.
     */
    private String pendingCardNo;
    private BindingCardAdapter2 bindingAdapter;
    private CardNumberAdapter bonusAdapter;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_setting_bonus_point_card);
    }

    @Override
    protected void initTitle() {
        showBarMessage("积分卡设置", new BonusPointCardClickListener(this));
    }

    @Override
    protected void initViews() {
        bonusCards = getIntent().getStringArrayListExtra("bonusPointCards");
        if (bonusCards == null) {
            bonusCards = new ArrayList<String>();
        }
        // Unchecked cast: the extra is expected to hold a List of BindingCard.
        bindingCards = (List<BindingCard>) getIntent().getSerializableExtra("bindingCards");
        if (bindingCards == null) {
            bindingCards = new ArrayList<BindingCard>();
        }
        maxCount = getIntent().getIntExtra("bonusPointCardCount", 0);
        bonusAdapter = new CardNumberAdapter(this, bonusSlots(), 0);
        bonusAdapter.setListener(this);
        ((ListView) findViewById(R.id.lv_bonus_cards)).setAdapter(bonusAdapter);
        bindingAdapter = new BindingCardAdapter2(this, bindingCards, bonusCards);
        bindingAdapter.setListener(this);
        ((ListView) findViewById(R.id.lv_bonus_binding_cards)).setAdapter(bindingAdapter);
    }

    @Override
    protected void initData() {
    }

    /**
     * The bonus point cards, then an empty slot for each card still allowed.
     */
    private List<String> bonusSlots() {
        // Works on a copy so the padding never enters bonusCards. With 2 cards and maxCount 5 this
        // gives the 2 numbers followed by 3 empty strings; with more cards than maxCount, no
        // padding is added.
        List<String> slots = new ArrayList<String>(bonusCards);
        while (slots.size() < maxCount) {
            slots.add("");
        }
        return slots;
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onChannelClick(String cardNo) {
        // Checked before any request, so an offline tap only shows the error and leaves
        // pendingCardNo unchanged.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("网络无法连接，请检查你的手机是否联网！");
            return;
        }
        pendingCardNo = cardNo;
        RequestTask task = new RequestTask(1);
        task.setCallback(this);
        task.execute();
    }

    /**
     * No request of the app takes a card off the bonus point list, so the tap does nothing.
     */
    @Override
    public void onCardClicked(String cardNo) {
    }

    @Override
    public void sendRequest(int requestCode) {
        UserInfo userInfo = AppStore.getInstance().getUserInfo();
        // Element 0 goes into the request date and element 1 into the request time.
        String[] dateTime = DateHelper.getDateTimeParts();
        BonusPointAccountCreatRequest request = new BonusPointAccountCreatRequest();
        request.setFunCode("JFSC");
        request.setReqDate(dateTime[0]);
        request.setReqTime(dateTime[1]);
        request.setUserId(userInfo.getLoginname());
        request.setMobileNo(userInfo.getMobileNum());
        request.setCustomerId(userInfo.getCustomerId());
        request.setSessionId(userInfo.getSessionId());
        request.setCardNo(pendingCardNo);
        request.setoType("PT0007");
        AppStore.getInstance().sendRequestAsync(request, requestCode, BonusPointAccountCreatResponse.class, this);
    }

    @Override
    public void showProgress(int requestCode) {
        showLoadingDialog("正在处理中，请稍等...");
    }

    @Override
    public void hideProgress(int requestCode) {
        dismissProgress();
    }

    @Override
    public void handleResponse(IModel model, int requestCode) {
        if (!(model instanceof BonusPointAccountCreatResponse)) {
            return;
        }
        BonusPointAccountCreatResponse response = (BonusPointAccountCreatResponse) model;
        // Adding the card and rebuilding the slots turns one blank slot into the card number. The
        // slot count stays at maxCount or the card count, whichever is larger.
        if ("0000".equals(response.getRetCode())) {
            bonusCards.add(pendingCardNo);
            bonusAdapter.setItems(bonusSlots());
            bindingAdapter.setBoundCardNos(bonusCards);
            bindingAdapter.notifyDataSetChanged();
        } else {
            showErrorDialog(response.getMemo());
        }
    }

    @Override
    public void handleModel(IModel model, int requestCode) {
        handleSessionTimeout(model);
    }

    @Override
    public void handleError(Exception e, int requestCode) {
        showErrorDialog("网络异常，请稍后再试。");
    }
}
