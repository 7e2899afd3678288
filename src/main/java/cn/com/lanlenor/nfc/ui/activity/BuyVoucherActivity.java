/*
 * Runs the screen for buying a fast-charge voucher. It reads a transport card over NFC to fill in
 * the card number, and steps through buy, select and pay fragments stacked in a single container.
 * An NFC intent opens an IsoDepChannel and connects it; on connect, TransportCardReader runs, and
 * onResult hands the card number to buyFragment. currentStep records which fragment is on top and
 * decides what the back key does; readChanelType steps it back and pops the back stack. If the
 * intent carries mobData, the screen opens directly on the mobile pay fragment, layered over a
 * select fragment, for an existing order.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.apdu.ApduCallback;
import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.apdu.IsoDepChannel;
import cn.com.lanlenor.nfc.a.repair.ReadCardResponse;
import cn.com.lanlenor.nfc.a.repair.TransportCardReader;
import cn.com.lanlenor.nfc.exception.BusinessException;
import cn.com.lanlenor.nfc.exception.DeviceException;
import cn.com.lanlenor.nfc.model.VoucherEvent;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.fragment.BuyVoucherFragment;
import cn.com.lanlenor.nfc.ui.fragment.MobilePayVoucherFragment;
import cn.com.lanlenor.nfc.ui.fragment.PayVoucherFragment;
import cn.com.lanlenor.nfc.ui.fragment.SelectVoucherFragment;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class BuyVoucherActivity extends NfcBaseBusiActivity implements ApduCallback{
    private FragmentManager fragmentManager;
    private BuyVoucherFragment buyFragment ;
    private SelectVoucherFragment selectFragment;
    private PayVoucherFragment payFragment;
    private MobilePayVoucherFragment mobilePayFragment;
    /**
     * Starts at 0. showPayVoucher sets it to 2 and showMobilePayVoucher sets it to 3.
     * readChanelType moves 2 and 3 back to 1, and 1 back to 0.
     */
    private int currentStep = 0;
    /**
     * Public static, so other classes can set it. initLayout resets it to false, and onDestroy
     * reads it.
     */
    public static boolean paySuccess = false;

    /**
     * Set by SelectVoucherFragment once its order (2602) has been created.
     */
    public static boolean orderCreated = false;



    ProgressBar progressBar;// 进度条

    private TextView step1Label;
    private TextView step2Label;
    private TextView step3Label;
    private TextView step4Label;
    private TextView step5Label;
    private TextView step6Label;

    /**
     * Any earlier channel is disconnected before a new one is created for the tag, so the old card
     * connection is not left open.
     */
    private void handleNfcIntent(Intent intent) {
        if (readIsoDepFromIntent(intent)) {
            if (cardHandler != null) {
                cardHandler.disconnect();
            }
            cardHandler = new IsoDepChannel(isoDep,this);
            onCardReadReady();
        }
    }

    private void queryPayFragment(){
        if(payFragment!=null){
            payFragment.queryOrder();
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onResult(ApduResult apduResult) {

            // Only a ReadCardResponse is used: its card number goes to buyFragment. Any other
            // result is ignored.
            if(apduResult!=null && apduResult instanceof ReadCardResponse){
                ReadCardResponse response = (ReadCardResponse) apduResult;
                if (buyFragment!=null && response!=null){
                    buyFragment.setCardNo(response.getCardNo());
                }

            }

    }

    public void showPayVoucher(VoucherEvent event){
        payFragment = new PayVoucherFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("voucher",event);
        payFragment.setArguments(bundle);
        // Both pay fragments use tag "3" and back stack name "2"; back pops the pay fragment and
        // shows the screen below again (selectFragment, or buyFragment in the plain buy flow).
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out).
                hide(selectFragment != null ? selectFragment : buyFragment).
                add(R.id.contentFrame,payFragment,"3").
                addToBackStack("2").
                commitAllowingStateLoss();
        // At step 2 the back key queries the order through queryPayFragment instead of popping the
        // fragment.
        currentStep = 2;
    }

    @Override
    public void onError(Exception e) {
        if (e instanceof BusinessException) {
            ToastUtils.showLongToast(this, ((BusinessException) e).getMessage());
        } else {
            // A DeviceException message is shown as it is. Any other failure gets a general
            // card-read failure message.
            ToastUtils.showLongToast(this, e instanceof DeviceException ? e.getMessage() : "读卡失败，请重试");
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_buy_voucher_content);
        paySuccess = false;
    }

    @Override
    public void onCardReadReady() {
        AppStore.getInstance().setIsoDep(isoDep);
        try {
            // A connection failure is logged and reported through onError; otherwise onConnected
            // starts the card read.
            cardHandler.connect(1);
        } catch (DeviceException e) {
            e.printStackTrace();
            onError(e);
        }

    }

    @Override
    public void onConnected(int diversify) {
        // Starts the card read as soon as the channel reports that it is connected.
        cardHandler.execute(new TransportCardReader());
    }

    public void showMobilePayVoucher(VoucherEvent event){
        mobilePayFragment = new MobilePayVoucherFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("voucher",event);
        mobilePayFragment.setArguments(bundle);
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out)

                .hide(selectFragment != null ? selectFragment : buyFragment)

                .add(R.id.contentFrame,mobilePayFragment ,"3")

                .addToBackStack("2")
                .commitAllowingStateLoss();
        // At step 3 the back key returns to the select screen only if selectFragment exists. In
        // the plain buy flow, onKeyDown passes the key to the default handling.
        currentStep = 3;

    }

    @Override
    public void onConnecting(int diversify) {

    }

    @Override
    protected View createLoadingView() {
        return null;
    }

    @Override
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();
        buyFragment = new BuyVoucherFragment();

        progressBar = (ProgressBar) findViewById(R.id.buy_recharge_progress);
        step1Label = (TextView) findViewById(R.id.recharge_step1);
        step2Label = (TextView) findViewById(R.id.recharge_step2);
        step3Label = (TextView) findViewById(R.id.recharge_step3);
        step4Label = (TextView) findViewById(R.id.recharge_step4);
        step5Label = (TextView) findViewById(R.id.recharge_step5);
        step6Label = (TextView) findViewById(R.id.recharge_step6);

        // Steps 1, 2, 4 and 5 start marked and the bar starts at 75. When leaving step 1,
        // readChanelType unmarks steps 3 and 6 and animates the bar from 100 to 75.
        step1Label.setSelected(true);
        step2Label.setSelected(true);
        step4Label.setSelected(true);
        step5Label.setSelected(true);

        progressBar.setProgress(75);

        // Pops every back stack entry at once, so the fragments added below start on an empty
        // stack.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < count; i ++){
            getSupportFragmentManager().popBackStackImmediate();
        }

        Bundle bundle = getIntent().getBundleExtra("mobData");
        // With mobData, the buy fragment is added and then hidden under a select fragment on back
        // stack entry "1", and a mobile pay fragment built from the bundle is shown on top.
        // Without mobData, only the buy fragment is added.
        if (bundle != null) {
            selectFragment = new SelectVoucherFragment();
            mobilePayFragment = new MobilePayVoucherFragment();

            fragmentManager.beginTransaction()
                    .add(R.id.contentFrame,buyFragment,"1").commitAllowingStateLoss();

            fragmentManager.beginTransaction()
                    .hide(buyFragment)
                    .add(R.id.contentFrame, selectFragment, "2")
                    .addToBackStack("1")
                    .commitAllowingStateLoss();
            VoucherEvent event = new VoucherEvent();
            event.amt = bundle.getString("orderAmt");
            event.card = bundle.getString("cardNo");
            event.orderId = bundle.getString("orderId");
            event.orderDate = bundle.getString("orderDate");
            event.payMode = bundle.getString("payType");
            // The list pays again only plain "01" and "03" orders (a discounted one is listed as
            // "14"), so the order carries no cut.
            event.payType = "0";
            event.rate = bundle.getFloat("rate");
            // A payMode of "01" also carries HFLimit and "03" carries integralBalance. Any other
            // mode sets neither.
            if(event.payMode.equals("01")){
                event.HFLimit = bundle.getString("HFLimit");
            }
            if(event.payMode.equals("03")){
                event.integralBalance = bundle.getString("integralBalance");
            }
            showMobilePayVoucher(event);
        } else {
            fragmentManager.beginTransaction().
                    add(R.id.contentFrame, buyFragment, "1").
                    commitAllowingStateLoss();
        }
    }

    @Override
    protected void initTitle() {
        setTitleBar("购买快充券");
    }

    @Override
    public Class<?> getTargetActivity() {
        return BuyVoucherActivity.class;
    }

    /**
     * Steps back one screen. From step 1 it goes to 0, unmarks steps 3 and 6, and animates the bar
     * down over 300 ms. From step 2 or 3 it goes to 1. In every case it then pops the top back
     * stack entry.
     */
    public void readChanelType() {

        if (currentStep == 1){
            currentStep = 0;
            step3Label.setSelected(false);
            step6Label.setSelected(false);

            ValueAnimator animator = ValueAnimator.ofInt(100,75).setDuration(300);
            animator.start();
            animator.addUpdateListener(new ProgressAnimatorListener(this));

        }else if (currentStep == 2) {
            currentStep = 1;

        } else if (currentStep == 3) {
            currentStep = 1;
        }
        getSupportFragmentManager().popBackStack();
    }

    public int connectShuaShuaDevice(){
        // Exposes currentStep to other classes.
        return currentStep;
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts an empty VoucherEvent on the default EventBus only in the select flow, and only
        // after a successful payment.
        if(selectFragment != null && paySuccess){
            EventBus.getDefault().post(new VoucherEvent());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back on step 2 queries the order instead of leaving; step 3 over the select
                // screen returns to step 1; otherwise the default handling is used.
                if (currentStep == 1) {
                    readChanelType();
                    return true;
                } else if (currentStep == 2){
                    queryPayFragment();
                    return true;
                } else if (currentStep == 3 && selectFragment != null) {
                    readChanelType();
                    return true;
                }else {
                    return super.onKeyDown(keyCode, event);
                }
            } else{
                    return super.onKeyDown(keyCode, event);
                }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running activity goes to handleNfcIntent, which starts a
        // fresh card read when the intent holds an IsoDep tag.
        handleNfcIntent(intent);

    }
}
