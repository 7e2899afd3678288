package cn.com.lanlenor.nfc.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import cn.com.lanlenor.nfc.apdu.ApduCallback;
import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.apdu.BluetoothConnection;
import cn.com.lanlenor.nfc.apdu.CardChannel;
import cn.com.lanlenor.nfc.apdu.ExternalChannel;
import cn.com.lanlenor.nfc.apdu.IsoDepChannel;
import cn.com.lanlenor.nfc.apdu.ShuashuaChannel;

import cn.lantafen.RingDevice;
import cn.lantafen.RingDeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that talk to a card. The extra "chanel_type" picks the channel: 0 the
 * phone's NFC (a tapped tag, read over IsoDep), 1 the Sharkey wearable, 2 the external card
 * channel (card read mode), 3 the ring. Once the channel is there, onCardReadReady() runs; each
 * screen connects to the card from it.
 */
public abstract class NfcBaseBusiActivity extends NfcBaseActivity implements ApduCallback {

    /**
     * How long the ring scan may take before the progress closes when no ring was found.
     */
    private static final long RING_SCAN_MILLIS = 15000;

    protected CardChannel cardHandler;
    protected IsoDep isoDep;
    protected int chanelType;
    /**
     * Addresses of the rings found by the scan.
     */
    protected List<String> deviceAddresses = new ArrayList<String>();
    /**
     * Whether the last ring scan result was a ring (set by NfcBusiCallback).
     */
    protected boolean active;
    /**
     * The view from createLoadingView, shown while the screen waits for a card.
     */
    protected View loadingView;
    protected PopupWindow popupWindow;

    /**
     * The view shown while the screen waits for a card to be tapped; null for none.
     */
    protected abstract View createLoadingView();

    /**
     * Whether loadingView shows while the screen waits for a card.
     */
    public boolean shouldShowLoading() {
        return false;
    }

    /**
     * Runs once the channel to the card is there (cardHandler set); the screen connects from here.
     */
    public void onCardReadReady() {
    }

    public boolean isCardReadMode() {
        return chanelType == 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read first, so that the screen's initViews and initData see it.
        chanelType = getIntent().getIntExtra("chanel_type", 0);
        super.onCreate(savedInstanceState);
        loadingView = createLoadingView();
        // Posted, so the channel starts after the fragments that onCreate added are in place.
        new NfcBaseBusiRefreshHandler(this).sendEmptyMessage(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (readIsoDepFromIntent(intent)) {
            if (cardHandler != null) {
                cardHandler.disconnect();
            }
            cardHandler = new IsoDepChannel(isoDep, this);
            dismissLoading();
            onCardReadReady();
        }
    }

    /**
     * Takes the IsoDep of the tag in the intent. The tag is removed from the intent, so it is
     * taken once.
     */
    protected boolean readIsoDepFromIntent(Intent intent) {
        Tag tag = intent == null ? null : (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        IsoDep dep = tag == null ? null : IsoDep.get(tag);
        if (dep == null) {
            return false;
        }
        intent.removeExtra(NfcAdapter.EXTRA_TAG);
        isoDep = dep;
        return true;
    }

    /**
     * Opens the channel of chanelType and hands over to onCardReadReady. Over the phone's NFC
     * without a tag yet, the screen waits for one (onNewIntent).
     */
    public void startBusiness() {
        if (readIsoDepFromIntent(getIntent())) {
            cardHandler = new IsoDepChannel(isoDep, this);
        } else if (chanelType == 1) {
            if (cardHandler == null) {
                cardHandler = new BluetoothConnection(this, this);
            }
        } else if (chanelType == 2) {
            if (cardHandler == null) {
                cardHandler = new ExternalChannel(this, this);
            }
        } else if (chanelType == 3) {
            scanRings();
            return;
        } else {
            if (loadingView != null && shouldShowLoading()) {
                loadingView.setVisibility(View.VISIBLE);
            }
            return;
        }
        dismissLoading();
        onCardReadReady();
    }

    /**
     * Looks for a ring: the one at the address of extra "shuashuaDiviceAddress", else the paired
     * ones. NfcBusiCallback reports each step; a ring found goes to deviceSelect.
     */
    private void scanRings() {
        List<String> addresses = new ArrayList<String>();
        String address = getIntent().getStringExtra("shuashuaDiviceAddress");
        if (address != null) {
            addresses.add(address);
        } else {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.getBondedDevices() != null) {
                for (BluetoothDevice device : adapter.getBondedDevices()) {
                    addresses.add(device.getAddress());
                }
            }
        }
        active = false;
        showLoadingDialog("正在扫描最近的设备(0%)");
        RingDeviceManager.getInstance(this).connectAll(addresses, new NfcBusiCallback(this));
        new NfcBaseBusiStateHandler(this).sendEmptyMessageDelayed(0, RING_SCAN_MILLIS);
    }

    /**
     * A ring was found: it becomes the channel.
     */
    public void deviceSelect(RingDevice device) {
        cardHandler = new ShuashuaChannel(this, this, device);
        onCardReadReady();
    }

    public void dismissLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onResult(ApduResult result) {
    }

    @Override
    public void onError(Exception exception) {
    }

    @Override
    public void onConnected(int timeout) {
    }

    @Override
    public void onConnecting(int timeout) {
    }
}
