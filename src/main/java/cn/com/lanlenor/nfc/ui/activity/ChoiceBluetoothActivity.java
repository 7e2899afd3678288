/*
 * Reads a transit card through a Bluetooth wearable and sends the result to either the
 * card-reading screen or the recharge screen. initLayout registers the activity itself as the APDU
 * callback, initViews wires the buttons and hides the two retry buttons, and initData starts the
 * arrow animations. readChanelType switches the visuals to the connecting state, creates a
 * BluetoothConnection and calls onCardReadReady, which connects. The connection then drives
 * onConnected, which runs a TransportCardReader, onResult, which navigates with the balance, and
 * onError, which shows the failure state. The inherited cardHandler field links these steps and is
 * replaced on every retry.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gc.materialdesign.views.ButtonRectangle;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.apdu.ApduCallback;
import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.apdu.BluetoothConnection;
import cn.com.lanlenor.nfc.a.repair.ReadCardResponse;
import cn.com.lanlenor.nfc.a.repair.TransportCardReader;
import cn.com.lanlenor.nfc.exception.DeviceException;

/**
 * 选择蓝牙通道读卡页面
 */
public class ChoiceBluetoothActivity extends NfcBaseBusiActivity implements View.OnClickListener, Animation.AnimationListener, ApduCallback {

    /**
     * Filled from the launching intent's "channel" extra in onResult. "readCard" selects the
     * card-reading screen, and any other value, including a missing extra, selects recharge.
     */
    private String channel = "";
    //连接状态
    private int connectState = 1;

    /**
     * Dismissed in onCardReadReady only when it is non-null and currently showing. showChoicePopup
     * returns its window to the caller rather than storing it here.
     */
    private PopupWindow popupWindow4;
    /**
     * 连接状态的字段
     */
    @Bind(R.id.connect_tv)
    TextView connectTv;
    @Bind(R.id.bluetooth_right1)
    ImageView right1;
    @Bind(R.id.bluetooth_right2)
    ImageView right2;
    @Bind(R.id.bluetooth_right3)
    ImageView right3;
    @Bind(R.id.bluetooth_left1)
    ImageView left1;
    @Bind(R.id.bluetooth_left2)
    ImageView left2;
    @Bind(R.id.bluetooth_left3)
    ImageView left3;
    @Bind(R.id.bluetooth_left4)
    ImageView left4;
    @Bind(R.id.bluetooth_right4)
    ImageView right4;

    @Bind(R.id.click_bluetooth_logo)
    ImageView bluetoothLogo;

    /**
     * 大重试按钮
     */
    @Bind(R.id.btn_check)
    ButtonRectangle bluetoothAgain;

    /**
     * 大的选择其他蓝牙设备读卡按钮
     */
    @Bind(R.id.btn_choice_bluetooth_again1)
    ButtonRectangle choiceBt;


    @Override
    public Class getTargetActivity() {
        return ChoiceBluetoothActivity.class;
    }


    /**
     * 布局动画定义
     */
    Animation animFirst;
    /**
     * In initData each of these animation objects is started on one right arrow and one left
     * arrow, so the two sides move together.
     */
    Animation animSecond;
    Animation animThird;
    Animation animFourth;
    /**
     * 蓝牙读卡回调
     */
    protected ApduCallback callback2;

    /**
     * 选择其他设备的弹出框
     */
    public PopupWindow showChoicePopup(Context context, View target, View.OnClickListener itemsOnClick,
                                       boolean needAnim4) {
        // The popup fills the screen and is shown centred over the given view. A background
        // drawable is set together with outside touch so that touches outside the content can
        // reach the window.
        PopupWindow window = null;
        View view = LayoutInflater.from(context).inflate(R.layout.choice_title_layout, null);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.showAtLocation(target, Gravity.CENTER, 0, 0);
        window.setFocusable(true);
        RelativeLayout dismissRl = (RelativeLayout) view.findViewById(R.id.dismiss_pop1);
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.div1);
        // The content panel slides in over 300 ms, and fillAfter keeps it at its end position
        // instead of letting it snap back when the animation ends.
        TranslateAnimation animation1 = (TranslateAnimation) AnimationUtils.loadAnimation(
                context, R.anim.pop_in_anim);
        animation1.setDuration(300);
        animation1.setFillAfter(true);
        contentLayout.setAnimation(animation1);
        // The first option row and the background area each get a listener that holds both this
        // activity and the window, so either one can act on the popup.
        RelativeLayout choiceFirstLayout = (RelativeLayout) view.findViewById(R.id.toggle_one1);
        choiceFirstLayout.setOnClickListener(new ChoiceBluetoothDismissClickListener(this,
                window));
        dismissRl.setOnClickListener(new ChoiceBluetoothShowClickListener(this, window));
        return window;
    }


    @Override
    public void onFinished() {

    }

    @Override
    public void onResult(ApduResult result) {
        {
            // Only a ReadCardResponse is handled. A null result or any other result type is
            // ignored, and the screen keeps the connecting text.
            if (null != result && result instanceof ReadCardResponse) {
                ReadCardResponse response = (ReadCardResponse) result;
                // The balance string is divided by 100 and formatted with two decimals in the
                // default locale, so "1234" becomes 12.34. A non-numeric balance makes parseFloat
                // throw NumberFormatException.
                Float balanceYuan = Float.parseFloat(response.getBalance());
                String balanceYuanStr = String.format("%.2f", balanceYuan / 100);
                channel = getIntent().getStringExtra("channel");
                if ("readCard".equals(channel)) {
                    Intent intent = new Intent();
                    intent.setClass(context, NfcReadCardActivity.class);

                    Bundle bundle = new Bundle();
                    // Both destinations receive chanel_type 1. In each branch, finish() removes
                    // this screen so that back does not return to it.
                    bundle.putInt("chanel_type", 1);
                    intent.putExtras(bundle);

                    context.startActivity(intent);
                    finish();
                } else {
                    // The recharge screen gets the card number, the formatted balance, and the
                    // fixed Bluetooth-path values isoDepType 1 and rechargeType "bluetooth".
                    Intent intent = new Intent(this, NfcRechargeActivity.class);
                    intent.putExtra("cardNo", response.getCardNo());
                    intent.putExtra("balance", balanceYuanStr);
                    intent.putExtra("isoDepType", 1);
                    intent.putExtra("rechargeType", "bluetooth");
                    intent.putExtra("chanel_type", 1);
                    startActivity(intent);
                    finish();
                }

            }
        }
    }

    @Override
    public void onError(Exception e) {
        // Failure state: both buttons become visible and enabled again, and the arrows and logo
        // switch to gray images, replacing the images that readChanelType set.
        connectTv.setText("连接失败，请确认“握奇可穿戴APP”是否已连接穿戴设备？");
        choiceBt.setVisibility(View.VISIBLE);
        bluetoothAgain.setVisibility(View.VISIBLE);
        bluetoothAgain.setEnabled(true);
        choiceBt.setEnabled(true);
        Resources resources = this.context.getResources();
        Drawable btnDrawable3 = resources.getDrawable(R.mipmap.bluetooth_logo_gray);
        Resources resources2 = this.context.getResources();
        Drawable btnDrawable2 = resources2.getDrawable(R.mipmap.click_bluetooth_logo_gray);
        right1.setBackground(btnDrawable3);
        right2.setBackground(btnDrawable3);
        right3.setBackground(btnDrawable3);
        right4.setBackground(btnDrawable3);
        left1.setBackground(btnDrawable3);
        left2.setBackground(btnDrawable3);
        left3.setBackground(btnDrawable3);
        left4.setBackground(btnDrawable3);
        bluetoothLogo.setBackground(btnDrawable2);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_choice_bluetooth);
        // callback2 must be set here, before readChanelType passes it to the new
        // BluetoothConnection.
        callback2 = this;
    }

    @Override
    public void onCardReadReady() {
        // Acts only when the handler is a BluetoothConnection; for any other handler type nothing
        // is connected. A DeviceException from connect is caught and printed here.
        if (cardHandler instanceof BluetoothConnection) {
            if (popupWindow4 != null && popupWindow4.isShowing()) {
                popupWindow4.dismiss();
            }
            try {
                cardHandler.connect(1);
            } catch (DeviceException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onConnected(int cardType) {
        // Once the connection is up, the read is started by executing a TransportCardReader on the
        // same handler.
        cardHandler.execute(new TransportCardReader());
    }

    @Override
    public void onConnecting(int cardType) {

        // Any dialog opened through the base class is dismissed as soon as connecting begins.
        dismissDialog();
        if (cardHandler instanceof BluetoothConnection) {
            connectState = 1;
        }

    }

    @Override
    protected void initViews() {
        // right1 and connectTv also get this listener, but their ids fall to the default branch of
        // onClick and nothing happens.
        choiceBt.setOnClickListener(this);
        right1.setOnClickListener(this);
        bluetoothAgain.setOnClickListener(this);
        connectTv.setOnClickListener(this);
        // The retry buttons stay hidden until onError makes them visible.
        choiceBt.setVisibility(View.GONE);
        bluetoothAgain.setVisibility(View.GONE);
    }

    @Override
    protected void initTitle() {
        setTitleBar("穿戴设备");
    }

    @Override
    protected View createLoadingView() {
        return null;
    }

    @Override
    protected void initData() {
        //初始化动画资源
        AnimationSet animationset = (AnimationSet) AnimationUtils.loadAnimation(this,
                R.anim.alpha_layout_anim);
        // The resource suffixes do not follow the field order: animSecond loads
        // left_translate_anim3, animThird loads anim4, and animFourth loads anim2.
        animFirst = (AnimationUtils.loadAnimation(this, R.anim.left_translate_anim1));
        animSecond = (AnimationUtils.loadAnimation(this, R.anim.left_translate_anim3));
        animThird = (AnimationUtils.loadAnimation(this, R.anim.left_translate_anim4));
        animFourth = (AnimationUtils.loadAnimation(this, R.anim.left_translate_anim2));
        //开启动画资源
        animationset.start();
        right1.startAnimation(animFirst);
        right2.startAnimation(animSecond);
        right3.startAnimation(animThird);
        right4.startAnimation(animFourth);
        left1.startAnimation(animFirst);
        left2.startAnimation(animSecond);
        left3.startAnimation(animThird);
        left4.startAnimation(animFourth);
        // Only animFourth, which runs on right4 and left4, gets the listener.
        animFourth.setAnimationListener(new ChoiceBluetoothAnimationListener(this));
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. btn_check retries the read, and btn_choice_bluetooth_again1 opens
        // the device-choice popup anchored on the clicked button.
        switch (view.getId()) {
            case R.id.btn_check:
                //蓝牙的重试按钮
                readChanelType();
                break;
            case R.id.btn_choice_bluetooth_again1:
                //其他蓝牙的弹出框
                showChoicePopup(context, view, null, true);
                break;
            default:
                break;
        }
    }

    /**
     * 读卡逻辑实现
     */
    public void readChanelType() {
        // Both buttons are disabled first, so their clicks are not delivered while this connection
        // attempt runs.
        bluetoothAgain.setEnabled(false);
        choiceBt.setEnabled(false);
        Resources resources = context.getResources();
        Drawable btnDrawable3 = resources.getDrawable(R.mipmap.bluetooth_check_gray_click);
        Resources resources2 = context.getResources();
        Drawable btnDrawable2 = resources2.getDrawable(R.mipmap.bluetooth_logo_click_on);
        right1.setBackground(btnDrawable3);
        right2.setBackground(btnDrawable3);
        right3.setBackground(btnDrawable3);
        right4.setBackground(btnDrawable3);
        left1.setBackground(btnDrawable3);
        left2.setBackground(btnDrawable3);
        left3.setBackground(btnDrawable3);
        left4.setBackground(btnDrawable3);
        bluetoothLogo.setBackground(btnDrawable2);
        connectTv.setText("设备连接中，请稍后");
        connectState = 1;
        // Each retry replaces any earlier handler with a fresh BluetoothConnection, and
        // onCardReadReady then starts connecting at once.
        cardHandler = new BluetoothConnection(context, callback2);
        onCardReadReady();
    }
}
