/*
 * Shows the outcome of a quick-charge voucher purchase from the VoucherEvent passed in the voucher
 * extra, and on success may offer a popup for sharing a red packet. initViews fills the result
 * fields and sets hasRedPack and the share strings. While hasRedPack holds, onResume schedules
 * message 1 on the handler after 700 ms and onPause cancels it. showRedPackPopup builds the popup,
 * whose listeners can lead to shareRedPack. Leaving by the back key or the view-voucher button
 * posts an EventBus event chosen by the from extra.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.event.QueryListRefreshEvent;
import cn.com.lanlenor.nfc.model.VoucherEvent;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.utils.HexUtils;
import cn.com.lanlenor.nfc.utils.ByteUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VoucherFinishActivity extends NfcBaseActivity implements View.OnClickListener {

    private TextView statusText;
    private TextView amountText;
    private TextView seqNoText;
    private TextView flowNoText;
    private TextView cardText;
    private TextView dateText;
    private TextView txnTypeText;

    private PopupWindow redPackPopup;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;

    private String redPackFlag = "0";

    /**
     * Read by onResume to schedule the popup and by buildRedPackPopup to decide whether to show
     * it; the back key clears it.
     */
    boolean hasRedPack = false;

    private String fromPage;

    /**
     * Receives the delayed message 1 posted in onResume.
     */
    private Handler handler = new VoucherFinishHandler(this);

    private PopupWindow buildRedPackPopup(Context context, View parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView=inflater.inflate(2130968758,null,false);
        TextView close = (TextView)popupView.findViewById(R.id.pop_close);
        TextView share = (TextView)popupView.findViewById(R.id.pop_share);
        LinearLayout content = (LinearLayout)popupView.findViewById(R.id.pop_content);

        // A width and height of -1 mean MATCH_PARENT, so the popup covers the whole screen; the
        // true argument makes it focusable.
        PopupWindow popupWindow = new PopupWindow(popupView, -1, -1, true);
        TranslateAnimation showAnim = (TranslateAnimation)AnimationUtils.
                loadAnimation(context, 2131034134);
        content.startAnimation(showAnim);
        content.setVisibility(View.VISIBLE);
        popupWindow.setFocusable(true);

        close.setOnClickListener(new VoucherFinishPopupCloseListener(this, content, popupWindow));
        share.setOnClickListener(new VoucherFinishPopupConfirmListener(this, content, popupWindow));

        // The window is built and returned in every case, but it is shown only when hasRedPack is
        // set.
        if(hasRedPack){
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
        return popupWindow;
    }

    /**
     * Fills the share dialog from the share fields set in initViews; those fields stay null when
     * the purchase had no red packet.
     */
    final void shareRedPack() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(shareTitle);
        oks.setText(shareContent);
        oks.setUrl(shareUrl);
        oks.setImageUrl(shareImageUrl);
        oks.setShareContentCustomizeCallback(new VoucherFinishShareCallback(this));

        // 启动分享GUI
        oks.show(this);
    }

    /**
     * With no SIM card, a toast is shown instead of a call. Otherwise a direct call is tried. If
     * the platform refuses it with a SecurityException, for example when the call permission is
     * not granted, the dialer opens with the same number filled in.
     */
    private void callService() {
        TelephonyManager mTelephonyManager;
        mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        int sim_state = mTelephonyManager.getSimState();
        if (sim_state == TelephonyManager.SIM_STATE_ABSENT) {
            ToastUtils.showLongToast(VoucherFinishActivity.this, "SIM卡未插入或SIM不可用");
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse
                    ("tel:010-55501234"));
            try {
                startActivity(intent);
            } catch (SecurityException e) {
                startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
            }
        }
    }

    /**
     * Callers that came from the trade detail page get a list refresh event; all other callers get
     * a plain VoucherEvent.
     */
    final void notifyVoucherEvent() {
        if ("tradeDetail".equals(fromPage)) {
            EventBus.getDefault().post(new QueryListRefreshEvent());
        } else {
            EventBus.getDefault().post(new VoucherEvent());
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        setContentView(2130968644);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        final VoucherEvent voucher = (VoucherEvent) intent.getSerializableExtra("voucher");
        fromPage = intent.getStringExtra("from");
        statusText = (TextView) findViewById(R.id.buy_result_status_text);
        cardText = (TextView) findViewById(R.id.txt_card_num);
        dateText = (TextView) findViewById(R.id.txt_order_date);
        flowNoText = (TextView) findViewById(R.id.flow_no);
        txnTypeText = (TextView) findViewById(R.id.txn_type);
        amountText = (TextView) findViewById(R.id.txt_amount);
        seqNoText = (TextView) findViewById(R.id.txn_no);
        (findViewById(R.id.button_buy_more))
                .setOnClickListener(this);
        (findViewById(R.id.button_view_voucher))
                .setOnClickListener(this);
        String amt = HexUtils.formatAmount(voucher.amt);
        // A return code of 0000 means the purchase went through; any other code shows the failure
        // text, which says a refund was started.
        if ("0000".equals(voucher.retCode)) {
            statusText.setText("购买成功");
            statusText.setCompoundDrawablesWithIntrinsicBounds(2130903174, 0, 0, 0);
            statusText.setTextColor(Color.parseColor("#018dee"));

            redPackFlag = voucher.redPackagFlag;
            // Only the flag value 1 sets up the share data. Any other non-empty value leaves
            // hasRedPack as it was, which is false unless it was set earlier.
            if (!(TextUtils.isEmpty(redPackFlag))) {
                if (redPackFlag.equals("1")) {
                    hasRedPack = true;
                    // The channelType=MOB parameter is appended to the link from the voucher as it
                    // stands.
                    shareUrl = voucher.redEnvelopesURL + "&channelType=MOB";
                    shareContent = voucher.redPackageContent;
                    shareImageUrl = voucher.redPackageImageUrl;
                    shareTitle = voucher.redPackageTitle;
                }
            } else {
                hasRedPack = false;
            }
            // Pay type 1 clears the red packet flag stored in AppStore and pay type 2 clears its
            // needCut flag; other types leave both flags alone.
            if ("1".equals(voucher.payType)) {
                AppStore.getInstance().setHasRedPacket(false);
            } else if ("2".equals(voucher.payType)) {
                AppStore.getInstance().setNeedCut(false);
            }
        } else {
            statusText.setText("购买失败,已发起退款");
            statusText.setCompoundDrawablesWithIntrinsicBounds(2130903173, 0, 0, 0);
            statusText.setTextColor(Color.parseColor("#E70012"));
        }


        String orderDate = "";
        // orderDate arrives as yyyyMMdd and is shown as yyyy.MM.dd; if parsing fails, the date
        // field stays empty.
        try {
            Date date = new SimpleDateFormat("yyyyMMdd").parse(voucher.orderDate);
            orderDate = new SimpleDateFormat("yyyy.MM.dd").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        cardText.setText(voucher.card);
        dateText.setText(orderDate);
        flowNoText.setText(voucher.hostFlowNo);
        seqNoText.setText(voucher.txnSeqNo);
        // Only the whole part of the formatted amount is shown: if formatAmount gives 50.00, the
        // text is ￥50.
        amountText.setText("￥" + amt.substring(0, amt.indexOf(".")));
        // Without a transaction type the row is hidden; otherwise ByteUtils maps the type code to
        // a display name.
        if (TextUtils.isEmpty(voucher.txnType)) {
            txnTypeText.setVisibility(View.GONE);
        } else {
            txnTypeText.setVisibility(View.VISIBLE);
            txnTypeText.setText(ByteUtils.getPayTypeName(voucher.txnType));
        }
    }

    @Override
    protected void initTitle() {
        showBarMessage("购买快充券", new VoucherFinishCloseListener(this));
    }

    @OnClick(R.id.ll_server_phone)
    public void onCallClick() {
        callService();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_buy_more:
                startActivity(new Intent(this, BuyVoucherActivity.class));
                finish();
                break;
            // Posts the same event as the back key before the page closes.
            case R.id.button_view_voucher:
                notifyVoucherEvent();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back clears hasRedPack so that no popup is shown later, and dismisses any popup that is
     * open. It then posts the voucher event and goes back; returning true marks the key as
     * handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hasRedPack = false;
            if(redPackPopup != null){
                redPackPopup.dismiss();
                redPackPopup = null;
            }

            notifyVoucherEvent();
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasRedPack) {
            // While a red packet is pending, message 1 is posted 700 ms after each resume. onPause
            // removes it, so leaving the page before then cancels it.
            handler.sendEmptyMessageDelayed(1, 700);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeMessages(1);
    }

    /**
     * Keeps the returned window so that the back key can dismiss it.
     */
    public void showRedPackPopup() {
        redPackPopup = buildRedPackPopup(this, findViewById(R.id.main_layout));
    }
}
