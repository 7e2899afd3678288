/*
 * Activates a ticket voucher onto a transit card number. initViews reads the Ticket from the
 * intent, shows its amount and sends request 1 to list the user's bound cards; a non-empty list
 * reveals an arrow that opens a dropdown of those numbers. The number can also be typed in, or
 * filled by tapping a card over NFC. In that case onNewIntent builds a new IsoDepChannel and
 * connects, a TransportCardReader runs, and fillCardNumber writes the result. Submit checks the
 * length and sends request 2. applyStatusBarTint builds the request body for each id, and
 * onSuccess routes each response type to its handler.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.apdu.IsoDepChannel;
import cn.com.lanlenor.nfc.a.repair.ReadCardResponse;
import cn.com.lanlenor.nfc.a.repair.TransportCardReader;
import cn.com.lanlenor.nfc.event.ActivationSuccessEvent;
import cn.com.lanlenor.nfc.exception.BusinessException;
import cn.com.lanlenor.nfc.exception.DeviceException;
import cn.com.lanlenor.nfc.model.ActivationRequest;
import cn.com.lanlenor.nfc.model.ActivationResponse;
import cn.com.lanlenor.nfc.model.BindingCard;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.QueryBindingCardRequest;
import cn.com.lanlenor.nfc.model.QueryBindingCardResponse;
import cn.com.lanlenor.nfc.model.Ticket;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.fragment.ActivationSuccessFragment;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.HexUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.gc.materialdesign.views.ButtonRectangle;
import com.dallanex.base.ActivityRequest;
import com.dallanex.base.BaseHttpActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 卡券激活
 */
public class ActivationActivity extends BaseHttpActivity implements
        OnClickListener
{

    @Bind(R.id.activation_help)
    TextView tvActivationHelp;
    @Bind(R.id.activation_image)
    ImageView ivActivationImage;
    @Bind(R.id.activation_jine)
    TextView tvAmount;

    @Bind(R.id.ticket_arrow)
    ImageView ivTicketArrow;
    @Bind(R.id.activation_card)
    EditText etCard;
    @Bind(R.id.ticket_rl)
    RelativeLayout rlTicket;
    @Bind(R.id.activation_submit)
    ButtonRectangle btnSubmit;
    @Bind(R.id.activation_layout)
    LinearLayout layoutActivation;
    @Bind(R.id.llActivation)
    LinearLayout llActivationPanel;

    /**
     * fillCardNumber sets this before it changes the text, so it is already true while the
     * text-change callbacks run inside setText.
     */
    boolean ignoreTextChange = false;
    /**
     * 已绑定卡号下拉列表的布局
     */
    private View cardListView;
    /**
     * Filled from the binding-card response and null until that response arrives; the dropdown can
     * only be opened once the list holds at least one card.
     */
    private List<BindingCard> cardNoList;
    /**
     * Captured from the input on submit; request 2 splits it into cardNo and cardchkno.
     */
    private String cardNumber;

    /**
     * Taken from the intent extra ticket; its issueAmt feeds both the amount label and the
     * activation request, and its issueNo feeds the request.
     */
    private Ticket ticket;

    @Override
    @OnClick({R.id.activation_help, R.id.activation_image, R.id.ticket_arrow, R.id.activation_submit})
    public void onClick(final View view)
    {
        switch (view.getId())
        {
            case R.id.activation_help:
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("web_url", "https://203.0.113.10:29100/transit_clientwap/transit/tiyanquan/index.html");
                intent.putExtra("title", "活动规则");
                // The rules page is opened with isShare false, as the introduction pages are.
                intent.putExtra("isShare", false);
                startActivity(intent);
                break;
            // Tapping the image does nothing.
            case R.id.activation_image:

                break;
            case R.id.ticket_arrow:
                readChanelType();
                break;
            case R.id.activation_submit:
                cardNumber = etCard.getText().toString();
                // Only lengths 16, 17 and 20 pass. A 19-character entry, for example, is rejected
                // with a toast and nothing is sent.
                if (cardNumber.length() == 16 || cardNumber.length() == 17 || cardNumber.length() == 20)
                {
                    requestData(2);
                }
                else
                {
                    ToastUtils.showToast(this, "请输入正确的卡号");
                }

                break;
        }
    }

    /**
     * 显示或隐藏已绑定卡号的下拉列表
     */
    private void readChanelType()
    {
        // The dropdown content is built once, from cardNoList as it stands at the first tap; later
        // changes to the list do not rebuild it.
        if (cardListView == null)
        {
            cardListView = layoutInflater.inflate(R.layout.activation_bank_card_dialog, null);
            LinearLayout llCard = (LinearLayout) cardListView
                    .findViewById(R.id.llCard);
            llCard.setBackgroundResource(R.drawable.freeflow_dialog_bg);
            TextView tvCard;
            // 循环添加绑定的卡号
            for (int i = 0; i < cardNoList.size(); i++)
            {
                BindingCard card = cardNoList.get(i);
                View cardDialogItem = layoutInflater.inflate(R.layout.activation_bank_card_dialog_item, null);
                tvCard = (TextView) cardDialogItem.findViewById(R.id.card_no);
                tvCard.setText(card.getCardNo());
                // Each item gets its own ActivationDialogItemListener bound to this activity.
                tvCard.setOnClickListener(new ActivationDialogItemListener(this));
                llCard.addView(cardDialogItem);
            }
        }

        // popupWindow comes from the base class. It is created on first use with the ticket row's
        // width at that moment, so the dropdown matches the row.
        if (popupWindow == null)
        {
            popupWindow = new PopupWindow(cardListView, rlTicket.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that the outside-touchable window can be dismissed
            // by tapping outside it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
        }
        // Each tap on the arrow toggles the dropdown, which is shown directly under the ticket row
        // with no offset.
        if (popupWindow.isShowing())
            popupWindow.dismiss();
        else
            popupWindow.showAsDropDown(rlTicket, 0, 0);
    }

    @Override
    public void onResult(ApduResult result)
    {
        // Null results and results that are not card reads are ignored.
        if (result == null || !(result instanceof ReadCardResponse))
        {
            return;
        }
        ReadCardResponse m = (ReadCardResponse) result;
        if (m != null)
        {
            fillCardNumber(m.getCardNo());
        }
    }

    @Override
    public void onError(final Exception e)
    {
        // BusinessException and DeviceException show their own messages; any other exception shows
        // the generic read-failure text.
        if (e instanceof BusinessException)
        {
            ToastUtils.showLongToast(this, e.getMessage());
            return;
        }
        ToastUtils.showLongToast(this, e instanceof DeviceException ? e.getMessage() : "读卡失败，请重试");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity's views through the ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void initLayout()
    {
        setContentView(R.layout.activity_activation);
    }

    @Override
    public void onCardReadReady()
    {
        // The tag is stored in AppStore before connecting. A DeviceException from connect is
        // logged and shown through onError instead of propagating.
        AppStore.getInstance().setIsoDep(isoDep);
        try
        {
            this.cardHandler.connect(1);
        }
        catch (DeviceException e)
        {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onConnected(final int id)
    {
        // Once connected, a TransportCardReader reads the card; a ReadCardResponse reaching
        // onResult fills in the number.
        cardHandler.execute(new TransportCardReader());
    }

    @Override
    public void handleModel(IModel response, int id)
    {
        // Every model passes through the session-timeout check here; successful responses are
        // dispatched in onSuccess.
        handleSessionTimeout(response);
    }

    @Override
    protected void onNewIntent(final Intent intent)
    {
        super.onNewIntent(intent);
        handleNfcIntent(intent);
    }

    private void handleNfcIntent(final Intent intent)
    {
        // Only an intent carrying an IsoDep tag is handled. Any previous channel is disconnected
        // before a new one is created for the new tag.
        if (readIsoDepFromIntent(intent))
        {
            if (cardHandler != null)
                cardHandler.disconnect();
            cardHandler = new IsoDepChannel(isoDep, this);
            onCardReadReady();
        }
    }

    @Override
    protected void initViews()
    {
        ticket = (Ticket) getIntent().getSerializableExtra(
                "ticket");
        // The success container and the arrow start hidden; the arrow appears only when bound
        // cards come back.
        layoutActivation.setVisibility(View.GONE);
        ivTicketArrow.setVisibility(View.GONE);
        TextView tv = (TextView) findViewById(R.id.activation_jine);
        // The label shows the ticket's issueAmt as converted by HexUtils.yuanStringFromFen.
        tv.setText("充值金额" + HexUtils.yuanStringFromFen(ticket.issueAmt) + "元");
        etCard.addTextChangedListener(new CardTextWatcher(this));
        // Request 1 queries the bound card list as soon as the screen opens.
        requestData(1);

    }

    @Override
    protected void onSuccess(IModel model, int id)
    {
        // Responses are told apart by type; other model types are ignored.
        if (model instanceof ActivationResponse)
        {
            onActivationResponse(model, id);
        }
        else if (model instanceof QueryBindingCardResponse)
        {
            onBindingCardResponse(model, id);
        }
    }

    private void onBindingCardResponse(IModel model, int id)
    {
        QueryBindingCardResponse response = (QueryBindingCardResponse) model;
        // Only a BDCX response with return code 0000 updates the card list; any other code is
        // dropped without a message.
        if ("BDCX".equals(response.getFunCode())
                && "0000".equals(response.getRetCode()))
        {

            handleBindingCards((QueryBindingCardResponse) model);
        }
    }

    private void onActivationResponse(IModel model, int id)
    {
        ActivationResponse response = (ActivationResponse) model;
        if (response.isSuccess())
        {
            // On success, an ActivationSuccessEvent is posted through EventBus, the input panel is
            // hidden, and the success fragment is shown in activation_layout.
            EventBus.getDefault().post(new ActivationSuccessEvent());
            ActivationSuccessFragment successFragment = new ActivationSuccessFragment();
            FragmentManager fm = getSupportFragmentManager();
            llActivationPanel.setVisibility(View.GONE);
            layoutActivation.setVisibility(View.VISIBLE);
            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved, where commit would throw.
            fm.beginTransaction().add(R.id.activation_layout, successFragment)
                    .commitAllowingStateLoss();
        }
        else
        {
            // On failure, the response memo is shown in an error dialog.
            showErrorDialog(response.getMemo());
        }
    }

    private void handleBindingCards(QueryBindingCardResponse response)
    {
        cardNoList = response.getCardNoList();

        // A null or empty list keeps the arrow hidden; because a hidden view takes no clicks,
        // readChanelType only runs when at least one card exists.
        if (cardNoList == null || cardNoList.size() == 0)
        {
            ivTicketArrow.setVisibility(View.GONE);
        }else{
            ivTicketArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ActivityRequest applyStatusBarTint(final int id)
    {
        // Both requests carry the mobile number, customer id and session id from the stored
        // UserInfo.
        UserInfo userInfo = AppStore.getInstance().getUserInfo();
        switch (id)
        {
        case 1:
            // Index 0 supplies the request date and index 1 the request time.
            String[] dataTime = DateHelper.getDateTimeParts();
            QueryBindingCardRequest request = new QueryBindingCardRequest();
            request.setFunCode("BDCX");
            request.setReqDate(dataTime[0]);
            request.setReqTime(dataTime[1]);
            request.setCalling(userInfo.getMobileNum());
            request.setCustomerId(userInfo.getCustomerId());
            request.setSessionId(userInfo.getSessionId());
            return new ActivityRequest(this,request , QueryBindingCardResponse.class);

            // 卡券激活操作
        case 2:
            ActivationRequest oRequest = new ActivationRequest();
            oRequest.setFunCode("TYQJH");
            oRequest.amt = ticket.issueAmt;
            oRequest.mobileNo = userInfo.getMobileNum();
            oRequest.customerId = userInfo.getCustomerId();
            oRequest.sessionId = userInfo.getSessionId();
            oRequest.issueNo = ticket.issueNo;

            // A 16-character number is sent whole with cardchkflag 0. For longer numbers, the
            // first 16 characters go to cardNo, the rest go to cardchkno and cardchkflag becomes
            // 1, so a 20-character entry leaves 4 characters in cardchkno and a 17-character entry
            // leaves one.
            String tempNo = cardNumber;
            oRequest.cardchkflag = "0";
            if (cardNumber.length() > 16)
            {
                tempNo = cardNumber.substring(0, 16);
                oRequest.cardchkflag = "1";
                oRequest.cardchkno = cardNumber.substring(16, cardNumber.length());
            }

            oRequest.cardNo = tempNo;
            return new ActivityRequest(this, oRequest, ActivationResponse.class);
        // Any other id has no request and yields null.
        default:
            return null;
        }
    }

    @Override
    protected void initTitle()
    {
        setTitleBar("体验券激活");
    }

    @Override
    protected View createLoadingView()
    {
        return null;
    }

    @Override
    public Class<?> getTargetActivity()
    {
        return ActivationActivity.class;
    }

    /**
     * 输入框填充卡号
     */
    void fillCardNumber(String cardNum) {
        ignoreTextChange = true;
        etCard.setText(cardNum);
        // A filled number is shown in grey, and the cursor is moved to the end of the text.
        etCard.setTextColor(Color.parseColor("#aaaaaa"));
        etCard.setSelection(cardNum.length());
    }
}
