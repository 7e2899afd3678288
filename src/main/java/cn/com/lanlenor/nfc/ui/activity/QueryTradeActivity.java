/*
 * Lets the user look up a card's transaction records, switching between a net point recharge list
 * and a consumption list that are hosted as fragments in content_fragment. On start, if the
 * network is up, it asks for the user's bound cards (service BDCX). A successful reply fills
 * voucherEvents, selects the net point tab and puts the first card into the card number box. A
 * card number can also come from the intent, from a card reader via CardChecker, or from a
 * drop-down of bound cards. tabType holds the active tab, and selectTab, showTab and doQuery all
 * read it to decide which fragment to show or refresh.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.apdu.ApduCallback;
import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.apdu.BluetoothConnection;
import cn.com.lanlenor.nfc.a.repair.CardChecker;
import cn.com.lanlenor.nfc.a.repair.CheckCardResponse;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.event.QueryListRefreshEvent;
import cn.com.lanlenor.nfc.exception.BleConnectException;
import cn.com.lanlenor.nfc.exception.BusinessException;
import cn.com.lanlenor.nfc.exception.DeviceException;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.adapter.InfoAdapter;
import cn.com.lanlenor.nfc.ui.adapter.OnInfoItemSelectedListener;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import cn.com.lanlenor.nfc.model.BindingCard;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.InfoObj;
import cn.com.lanlenor.nfc.model.QueryBindingCardRequest;
import cn.com.lanlenor.nfc.model.QueryBindingCardResponse;
import cn.com.lanlenor.nfc.model.Response;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.model.VoucherEvent;
import cn.com.lanlenor.nfc.ui.fragment.QueryTradeInfoForConsume;
import cn.com.lanlenor.nfc.ui.fragment.QueryTradeInfoForNetPoint;
import cn.com.lanlenor.nfc.ui.widget.ClearEditText;
import cn.com.lanlenor.nfc.ui.widget.TitleBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 交易状态查询
 *
 */
public class QueryTradeActivity extends NfcBaseBusiActivity implements ApduCallback, RequestCallback {

    @Bind(R.id.ed_cardNo)
    ClearEditText editCardNo;

    @Bind(R.id.btn_querybtn)
    Button btnOkQuery;

    @Bind(R.id.content_fragment)
    LinearLayout llContent;


    @Bind(R.id.ll_query_base)
    LinearLayout llQueryBase;

    @Bind(R.id.tvNetPoint)
    TextView netpoint_search_tv;

    @Bind(R.id.titlebar)
    TitleBar titleBar;

    @Bind(R.id.iv_show_card)
    ImageView showCardIV;

    @Bind(R.id.rlNetPoint)
    RelativeLayout netpointSearch;
    @Bind(R.id.tvPaySearch)
    TextView paySearchTv;
    @Bind(R.id.rlPaySearch)
    RelativeLayout paySearchRl;

    @Bind(R.id.tvApp)
    TextView tvApp;

    @Bind(R.id.rlApp)
    RelativeLayout rlApp;

    private final String prefix = "SPBMAC";

    private QueryTradeInfoForNetPoint netPointFragment;
    private QueryTradeInfoForConsume consumeFragment;


    /**
     * Holds the bound cards from the BDCX reply, in reply order. The first one becomes the default
     * card number and each one becomes a row in the card popup. It stays empty until a successful
     * reply arrives.
     */
    List<VoucherEvent> voucherEvents;

    /**
     * Holds the active tab code: 2 shows QueryTradeInfoForNetPoint and 3 shows
     * QueryTradeInfoForConsume. Any other value would make showTab hide both.
     */
    int tabType = 2;

    private InfoAdapter cardListAdapter = null;

    ArrayList<InfoObj> queryTypes;

    private OnInfoItemSelectedListener selectionListener = new TradeCardPickListener(this);
    // 是否允许弹出卡号列表
    private boolean popupEnabled = true;
    /**
     * Built once, the first time the popup opens, and reused after that, so its rows reflect
     * voucherEvents as it was at that moment.
     */
    private View popupView;
    PopupWindow cardPopup;


    // ===========================================================
    // Methods for/from SuperClass
    // ===========================================================

    @Override
    protected void initTitle() {
        setTitleBar("交易记录");
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_query_trade);
    }

    @Override
    protected void initViews() {
        // Needed for onEventMainThread to receive QueryListRefreshEvent. It is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        // Uses the same colors as selectTab("netPoint"), so the highlighted header matches the
        // default tabType of 2 before any reply arrives.
        netpoint_search_tv.setTextColor(getResources().getColor(R.color.text_purple));
        netpointSearch.setBackgroundColor(getResources().getColor(R.color.white));

        paySearchTv.setTextColor(getResources().getColor(R.color.white));
        paySearchRl.setBackgroundColor(getResources().getColor(R.color.purple));

        tvApp.setTextColor(getResources().getColor(R.color.white));
        rlApp.setBackgroundColor(getResources().getColor(R.color.purple));
    }

    @Override
    protected void initData() {
        voucherEvents = new ArrayList<>();
        // A card picked in the card list (extra "cardNo") is the one asked about.
        editCardNo.setText(getIntent().getStringExtra("cardNo"));


        cardListAdapter = new InfoAdapter(this, null);

        // The codes 3 and 2 are the same numbers showTab uses for the consume and net point
        // fragments.
        queryTypes = new ArrayList<InfoObj>();
        queryTypes.add(new InfoObj("消费", String.valueOf(3)));
        queryTypes.add(new InfoObj("网点充值", String.valueOf(2)));
        // Request tag 1 is the case sendRequest handles. With no network nothing is sent,
        // voucherEvents stays empty and the card popup never opens.
        applyStatusBarTint(1);

    }

    @Override
    protected View createLoadingView() {
        return null;
    }

    @Override
    public boolean isNfcRequired() {
        return false;
    }

    @Override
    public Class getTargetActivity() {
        return QueryTradeActivity.class;
    }

    /**
     * Despite its name, this starts a RequestTask for the given tag with this activity as its
     * callback. When offline it does nothing and shows no error.
     */
    protected void applyStatusBarTint(int requestTag) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestTask rt = new RequestTask(requestTag);
            rt.setCallback(QueryTradeActivity.this);
            rt.execute();
        }
    }

    @Override
    public void sendRequest(int requestTag) {
        switch (requestTag) {
            // 请求绑卡列表
            case 1:
                UserInfo userInfo = AppStore.getInstance().getUserInfo();
                // dt[0] is used as the request date and dt[1] as the request time.
                String[] dt = DateHelper.getDateTimeParts();
                QueryBindingCardRequest req = new QueryBindingCardRequest();
                // 服务名称:绑卡信息查询
                req.setFunCode("BDCX");
                req.setReqDate(dt[0]);
                req.setReqTime(dt[1]);
                req.setCalling(userInfo.getMobileNum());
                req.setCustomerId(userInfo.getCustomerId());
                req.setSessionId(userInfo.getSessionId());
                // The reply arrives with the same tag in handleResponse or handleModel.
                AppStore.getInstance().sendRequestAsync(req, requestTag, QueryBindingCardResponse.class, this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Only a Bluetooth card handler gets the loading dialog; other connection types connect
     * without it.
     */
    @Override
    public void onConnecting(int requestTag) {
        // 蓝牙通信
        if (cardHandler instanceof BluetoothConnection)
            showLoadingDialog("穿戴设备通信中...");
    }

    @Override
    public void onConnected(int requestTag) {
        // Once connected, the card is read with CardChecker, and its result comes back through
        // onResult.
        cardHandler.execute(new CardChecker());
    }

    @Override
    public void onResult(ApduResult apduResult) {
        // Results other than a CheckCardResponse are ignored. A card number that was read replaces
        // whatever is typed and the cursor moves to its end. Then showTab(tabType) refreshes the
        // visible list, or creates it the first time.
        if (apduResult != null && apduResult instanceof CheckCardResponse) {
            String cardNo = ((CheckCardResponse) apduResult).getCardNo();
            editCardNo.setText(cardNo);
            Editable etext = editCardNo.getText();
            if (etext instanceof Spannable) {
                Selection.setSelection((Spannable) etext, etext.length());
            }
            showTab(tabType);
        }
    }

    @Override
    public void hideProgress(int requestTag) {
        dismissProgress();
    }

    @Override
    public void onFinished() {
        // Releases the reader connection when the card operation ends; the null check covers
        // finishing before any handler exists.
        if (cardHandler != null)
            cardHandler.disconnect();
    }

    @Override
    public void showProgress(int requestTag) {
        showProgress("正在处理中，请稍等...", false);
    }

    @Override
    public void onCardReadReady() {
        try {
            // Mode 1 is passed to the handler. A DeviceException here closes the progress and
            // shows a retry toast instead of reaching onError.
            cardHandler.connect(1);
        } catch (DeviceException e) {
            dismissProgress();
            ToastUtils.showLongToast(this, "读卡设备连接失败，请重试");
        }
    }

    @Override
    public void handleResponse(IModel model, int requestTag) {
        if (model != null && model instanceof QueryBindingCardResponse) {
            QueryBindingCardResponse rsp = (QueryBindingCardResponse) model;
            // Only a BDCX reply with return code 0000 is used; any other reply leaves
            // voucherEvents and the tabs unchanged.
            if ("BDCX".equals(rsp.getFunCode()) && "0000".equals(rsp.getRetCode())) {
                // Cards are appended, not replaced, so a second successful reply adds the same
                // cards again. Example: a reply with cards A and B yields voucherEvents [A, B],
                // and A becomes the default card.
                for (BindingCard card : rsp.getCardNoList()) {
                    VoucherEvent event = new VoucherEvent();
                    event.card = card.getCardNo();
                    voucherEvents.add(event);
                }
                // Switching to the net point tab also copies the first card into an empty card
                // number box and shows or refreshes the net point list.
                selectTab("netPoint");
            }
        }
    }

    @Override
    public void handleModel(IModel model, int requestTag) {
        // 绑卡查询失败不做处理
        if (!"BDCX".equals(((Response) model).getFunCode())) {
            // Failures from services other than BDCX go to the session timeout handling.
            handleSessionTimeout(model);
        }
    }

    @Override
    public void onError(Exception e) {
        // On a Bluetooth connection failure the progress is closed first so the retry dialog is
        // visible. Other exception types show a read-failure message.
        if (e instanceof BleConnectException) {
            dismissProgress();
            // The retry button gets TradeBackClickListener; the cancel button has no listener.
            showChoiceDialog("握奇穿戴连接失败，请检查Sharkey和穿戴设备的连接。",
                    "重试", "取消", new TradeBackClickListener(this), null);
        } else if (e instanceof BusinessException) {
            ToastUtils.showLongToast(this, e.getMessage());
        } else {
            // A DeviceException shows its own message. Only exceptions outside the three handled
            // types get the fixed read-failure text.
            ToastUtils.showLongToast(this, e instanceof DeviceException ? e.getMessage() : "读卡失败，请重试");
        }
    }

    @Override
    public void handleError(Exception e, int requestTag) {
    }

    /**
     * Recolors the three tab headers so the chosen one is highlighted and records the tab in
     * tabType. It then fills the card box with the first bound card when the box is empty, and
     * shows the matching fragment. Names other than netPoint, paySearch and appSearch skip the
     * recoloring and tabType steps but still run the fill and showTab.
     */
    public void selectTab(String tabName) {
        if ("netPoint".equals(tabName)) {
            netpoint_search_tv.setTextColor(getResources().getColor(R.color.text_purple));
            netpointSearch.setBackgroundColor(getResources().getColor(R.color.white));

            paySearchTv.setTextColor(getResources().getColor(R.color.white));
            paySearchRl.setBackgroundColor(getResources().getColor(R.color.purple));

            tvApp.setTextColor(getResources().getColor(R.color.white));
            rlApp.setBackgroundColor(getResources().getColor(R.color.purple));
        } else if ("paySearch".equals(tabName)) {

            paySearchTv.setTextColor(getResources().getColor(R.color.text_purple));
            paySearchRl.setBackgroundColor(getResources().getColor(R.color.white));

            netpoint_search_tv.setTextColor(getResources().getColor(R.color.white));
            netpointSearch.setBackgroundColor(getResources().getColor(R.color.purple));


            tvApp.setTextColor(getResources().getColor(R.color.white));
            rlApp.setBackgroundColor(getResources().getColor(R.color.purple));

        } else if ("appSearch".equals(tabName)) {

            // appSearch uses transparent backgrounds where the other two tabs use white and
            // purple.
            tvApp.setTextColor(getResources().getColor(R.color.text_purple));
            rlApp.setBackgroundColor(getResources().getColor(R.color.transparent));


            paySearchTv.setTextColor(getResources().getColor(R.color.white));
            paySearchRl.setBackgroundColor(getResources().getColor(R.color.transparent2));

            netpoint_search_tv.setTextColor(getResources().getColor(R.color.white));
            netpointSearch.setBackgroundColor(getResources().getColor(R.color.transparent2));


        }
        // appSearch leaves tabType as it was, so the fragment of the previously chosen tab is
        // shown again. Example: after paySearch sets 3, appSearch still shows the consume list.
        if ("netPoint".equals(tabName)) {
            tabType = 2;
        } else if ("paySearch".equals(tabName)) {
            tabType = 3;
        } else if ("appSearch".equals(tabName)) {

        }

        // Fills the box only when it is empty, so a typed or scanned card number is never
        // overwritten here; the cursor then goes to the end of the inserted number.
        if (voucherEvents != null && voucherEvents.size() > 0 && TextUtils.isEmpty(editCardNo.getText().toString())) {
            editCardNo.setText(voucherEvents.get(0).card);
            Editable etext = editCardNo.getText();
            if (etext instanceof Spannable) {
                Selection.setSelection((Spannable) etext, etext.length());
            }
        }
        showTab(tabType);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @OnClick(R.id.tvNetPoint)
    public void netpointSearch() {
        selectTab("netPoint");
    }

    @OnClick(R.id.tvPaySearch)
    public void paySearchTv() {
        selectTab("paySearch");
    }


    /**
     * Keeps the first attached fragment of each type, so fragments that the FragmentManager
     * attaches again are reused by showTab instead of a second copy being added. The null checks
     * stop a later instance from replacing the stored one, including the attach that follows
     * showTab's own add.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (consumeFragment == null && fragment instanceof QueryTradeInfoForConsume) {
            consumeFragment = (QueryTradeInfoForConsume) fragment;
        } else if (netPointFragment == null && fragment instanceof QueryTradeInfoForNetPoint) {
            netPointFragment = (QueryTradeInfoForNetPoint) fragment;
        }
    }


    /**
     * Hiding both first means only the fragment shown afterwards is visible in content_fragment.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (consumeFragment != null) ft.hide(consumeFragment);
        if (netPointFragment != null) ft.hide(netPointFragment);
    }

    /**
     * Builds one transaction: it hides both fragments, then adds the requested one on first use or
     * refreshes it if it already exists, and shows it. Example: showTab(3) with no consume
     * fragment yet adds and shows a new QueryTradeInfoForConsume, and a later showTab(3) refreshes
     * it instead. Any other position commits with both fragments hidden.
     */
    void showTab(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideFragments(ft);
        switch (position) {
            case 2:
                if (netPointFragment == null) {
                    netPointFragment = new QueryTradeInfoForNetPoint();
                    ft.add(R.id.content_fragment, netPointFragment);
                } else {
                    String cardNo = editCardNo.getText().toString();
                    netPointFragment.refresh();
                }
                ft.show(netPointFragment);
                break;
            case 3:
                if (consumeFragment == null) {
                    consumeFragment = new QueryTradeInfoForConsume();
                    ft.add(R.id.content_fragment, consumeFragment);
                } else {
                    String cardNo = editCardNo.getText().toString();
                    consumeFragment.refresh();
                }
                ft.show(consumeFragment);
                break;
            default:
                break;
        }
        // commit schedules the transaction, so the fragment changes apply after this method
        // returns.
        ft.commit();
    }

    /**
     * Refreshes the fragment of the current tab without changing which fragment is visible. Before
     * showTab has created that fragment, it does nothing.
     */
    final void doQuery() {
        switch (tabType) {
            case 2:
                if (netPointFragment != null) {
                    netPointFragment.refresh();
                }
                break;
            case 3:
                if (consumeFragment != null) {
                    consumeFragment.refresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the bound-card drop-down under the card box, or closes it if it is already showing.
     * With no bound cards it returns without opening anything.
     */
    private void toggleCardPopup() {
        if (popupEnabled) {
            if (voucherEvents == null || voucherEvents.size() == 0)
                return;
            if (popupView == null) {
                popupView = LayoutInflater.from(this).inflate(R.layout.layout_popup_card, null);
                LinearLayout card_layout = (LinearLayout) popupView.findViewById(R.id.ll_trad_card);
                for (int i = 0; i < voucherEvents.size(); i++) {
                    VoucherEvent event = voucherEvents.get(i);
                    View cardItem = LayoutInflater.from(this).inflate(R.layout.layout_card_item, null);
                    TextView tv = (TextView) cardItem.findViewById(R.id.tv_card);
                    tv.setText(event.card);
                    // index records the row's position in voucherEvents for its click listener.
                    event.index = i;
                    tv.setOnClickListener(new TradeCardSuggestClickListener(this));
                    card_layout.addView(cardItem);
                }
            }
            if (popupWindow == null) {
                // The popup is as wide as the card box at the moment the popup is first created.
                popupWindow = new PopupWindow(popupView, editCardNo.getWidth(),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A background drawable is set so that setOutsideTouchable takes effect and a
                // touch outside the popup closes it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.update();
                popupWindow.setOutsideTouchable(true);
            }
            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(editCardNo, 0, 0);
            } else {
                popupWindow.dismiss();
            }
        }
    }

    @OnClick(R.id.ed_cardNo)
    public void clickCardNoEditView(View v) {
        toggleCardPopup();
        // The editor action listener is set again on every click, replacing the previous one.
        this.editCardNo.setOnEditorActionListener(new TradeCardNoEditorActionListener(this));
    }

    @OnClick(R.id.btn_querybtn)
    public void clickQueryBtn(View v) {
        doQuery();
    }

    /**
     * EventBus calls this on the main thread for each posted QueryListRefreshEvent while the
     * activity is registered, from initViews until onDestroy. Refreshes posted elsewhere therefore
     * reach the current tab's list.
     */
    public void onEventMainThread(QueryListRefreshEvent event) {
        doQuery();
    }

    @OnClick(R.id.iv_show_card)
    public void ShowCardNumber() {
        toggleCardPopup();
    }

    /**
     * Hides the soft keyboard, when the window has a decor view, before returning the typed card
     * number, so a caller that reads the number also dismisses input.
     */
    public String getCardNo() {
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return editCardNo.getText().toString();
    }

    /**
     * Returns 2 or 3, because tabType starts at 2 and is only ever assigned those two values.
     */
    public int getCurrentTab() {
        return tabType;
    }
}
