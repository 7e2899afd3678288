/*
 * Holds app-wide state in one instance created by init. It covers login and session values, the
 * device key, the card-load step, the last location, the NFC tag connection and the replies of
 * start-up, update check and card or repair transfers, plus flags and amounts for red packets,
 * cuts and the account. Each value is a plain field with a getter, a setter or both, and values
 * last only as long as the instance does.
 */
package cn.com.lanlenor.nfc.service2;

import android.nfc.tech.IsoDep;

import cn.com.lanlenor.nfc.model.AccountInfo;
import cn.com.lanlenor.nfc.model.AppInitResponse;
import cn.com.lanlenor.nfc.model.CardTransferResponse2;
import cn.com.lanlenor.nfc.model.CheckUpdateResponse;
import cn.com.lanlenor.nfc.model.GspLocation;
import cn.com.lanlenor.nfc.model.RepairTransferResponse2;
import cn.com.lanlenor.nfc.model.TransInfo;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.List;

/**
 * Values kept while the app runs (AppStore hands them out); nothing here survives a restart.
 */
public class MemoryCache {

    /** Handed out until a real position is set. */
    private static final GspLocation NO_LOCATION = new GspLocation("0", "0");

    /**
     * Null until init runs, so getInstance returns null before that. A second init replaces this
     * instance and drops every stored value.
     */
    private static MemoryCache instance;

    private String token;
    private boolean pending;
    private boolean locked;
    private boolean busy;
    private boolean active;
    private boolean ready;
    /**
     * Kept as a float exactly as setBalance receives it; no rounding or scale is applied here.
     */
    private float balance;
    // Resume step of a card load: written by setCount and setTransState, read by getPreferredCount.
    private int count;
    /**
     * Only holds the tag connection passed to setIsoDep; this class neither connects nor closes
     * it.
     */
    private IsoDep isoDep;
    private AppInitResponse appInitResponse;
    private CardTransferResponse2 cardTransferResponse;
    private CheckUpdateResponse checkUpdateResponse;
    private GspLocation location;
    private RepairTransferResponse2 repairTransferResponse;
    private TransInfo transInfo;
    private PayReq payReq;
    private IWXAPI wxApi;
    /**
     * Stored and handed back as the same map object with no copy made here, so changes made
     * through getCodeMap are seen by every later reader.
     */
    private HashMap<String, Integer> codeMap;
    /**
     * Written by setSessionToken and read back by getSessionState; both use this one field.
     */
    private String sessionToken;
    // The device identifier set at start-up (setUpMobileValue); requests send it as imei.
    private String deviceKey;
    private String quickAmountValue;
    private List<AccountInfo> accountInfoList;
    private String title;
    private String summary;
    private String description;
    private String note;
    private String label;
    private String remark;
    private String hint;
    private String memo;
    private String reference;
    private boolean refreshing;
    private boolean enabled;
    private boolean visible;
    private boolean connected;
    private boolean synced;
    private boolean checked;
    private boolean confirmed;
    private boolean paused;
    private boolean hasRedPacket;
    private String issueNo;
    /**
     * Amounts such as this, cutNeedAmt, cutAmt and overdraftBalance are kept as strings exactly as
     * set, with no parsing or formatting, unlike balance, which is a float.
     */
    private String redPacketAmt;
    private boolean needCut;
    private String cutNeedAmt;
    private String cutAmt;
    private String updateStatus;
    /**
     * Starts true, so isCheckingUpdate reports true until setCheckingUpdate(false) is called;
     * every other flag here starts false.
     */
    private boolean checkingUpdate = true;
    private boolean newsHidden;
    private boolean accountOpened;
    private boolean accountFlag;
    private boolean nfcSupported;
    private String overdraftBalance;
    private boolean passwordReset;
    private boolean requestFailed;
    private boolean registered;

    /**
     * Private, so the instance comes only from init.
     */
    private MemoryCache() {
    }

    /**
     * Must run before any getInstance caller uses the result. It creates a fresh instance with
     * every field at its default except checkingUpdate.
     */
    public static void init() {
        instance = new MemoryCache();
    }

    public static MemoryCache getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isReady() {
        return ready;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the last value written by either setCount or setTransState, since both store into
     * count: setCount(3) followed by setTransState(1) gives 1.
     */
    public int getPreferredCount() {
        return count;
    }

    public IsoDep getIsoDep() {
        return isoDep;
    }

    public void setIsoDep(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    public AppInitResponse getAppInitResponse() {
        return appInitResponse;
    }

    public void setAppInitResponse(AppInitResponse appInitResponse) {
        this.appInitResponse = appInitResponse;
    }

    /**
     * The stored reply is handed out as the same object to every caller until a setter replaces
     * it; the other reply getters behave the same way.
     */
    public CardTransferResponse2 getCardTransferResponse() {
        return cardTransferResponse;
    }

    public void setCardTransferResponse(CardTransferResponse2 cardTransferResponse) {
        this.cardTransferResponse = cardTransferResponse;
    }

    public CheckUpdateResponse getCheckUpdateResponse() {
        return checkUpdateResponse;
    }

    public void setCheckUpdateResponse(CheckUpdateResponse checkUpdateResponse) {
        this.checkUpdateResponse = checkUpdateResponse;
    }

    public GspLocation getLocation() {
        // Never returns null. With no position set, or after setLocation(null), it falls back to
        // NO_LOCATION, whose latitude and longitude are both "0".
        return location != null ? location : NO_LOCATION;
    }

    public void setLocation(GspLocation location) {
        // Replaces the previous fix outright; passing null brings the NO_LOCATION fallback back.
        this.location = location;
    }

    public RepairTransferResponse2 getRepairTransferResponse() {
        return repairTransferResponse;
    }

    public void setRepairTransferResponse(RepairTransferResponse2 repairTransferResponse) {
        this.repairTransferResponse = repairTransferResponse;
    }

    public TransInfo getTransInfo() {
        return transInfo;
    }

    public void setTransInfo(TransInfo transInfo) {
        this.transInfo = transInfo;
    }

    public PayReq getPayReq() {
        return payReq;
    }

    public void setPayReq(PayReq payReq) {
        this.payReq = payReq;
    }

    public void setWxApi(IWXAPI wxApi) {
        this.wxApi = wxApi;
    }

    public HashMap<String, Integer> getCodeMap() {
        return codeMap;
    }

    public void setCodeMap(HashMap<String, Integer> codeMap) {
        this.codeMap = codeMap;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getSessionState() {
        return sessionToken;
    }

    /**
     * Stores the value as deviceKey, which getDeviceKey reads back; this is its only writer in
     * this class.
     */
    public void setUpMobileValue(String value) {
        this.deviceKey = value;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getQuickAmountValue() {
        return quickAmountValue;
    }

    public void setQuickAmountValue(String quickAmountValue) {
        this.quickAmountValue = quickAmountValue;
    }

    public List<AccountInfo> getAccountInfoList() {
        return accountInfoList;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean hasRedPacket() {
        return hasRedPacket;
    }

    public void setHasRedPacket(boolean hasRedPacket) {
        this.hasRedPacket = hasRedPacket;
    }

    public String getIssueNo() {
        return issueNo;
    }

    public void setIssueNo(String issueNo) {
        this.issueNo = issueNo;
    }

    public String getRedPacketAmt() {
        return redPacketAmt;
    }

    public void setRedPacketAmt(String redPacketAmt) {
        this.redPacketAmt = redPacketAmt;
    }

    public boolean isNeedCut() {
        return needCut;
    }

    public void setNeedCut(boolean needCut) {
        this.needCut = needCut;
    }

    public String getCutNeedAmt() {
        return cutNeedAmt;
    }

    public void setCutNeedAmt(String cutNeedAmt) {
        this.cutNeedAmt = cutNeedAmt;
    }

    public String getCutAmt() {
        return cutAmt;
    }

    public void setCutAmt(String cutAmt) {
        this.cutAmt = cutAmt;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public boolean isCheckingUpdate() {
        return checkingUpdate;
    }

    public void setCheckingUpdate(boolean checkingUpdate) {
        this.checkingUpdate = checkingUpdate;
    }

    public boolean isNewsHidden() {
        return newsHidden;
    }

    public void setNewsHidden(boolean newsHidden) {
        this.newsHidden = newsHidden;
    }

    public boolean isAccountOpened() {
        return accountOpened;
    }

    public void setAccountOpened(boolean accountOpened) {
        this.accountOpened = accountOpened;
    }

    public void setAccountFlag(boolean accountFlag) {
        this.accountFlag = accountFlag;
    }

    public void setNfcSupported(boolean nfcSupported) {
        this.nfcSupported = nfcSupported;
    }

    public void setOverdraftBalance(String overdraftBalance) {
        this.overdraftBalance = overdraftBalance;
    }

    public void setPasswordReset(boolean passwordReset) {
        this.passwordReset = passwordReset;
    }

    public void setRequestFailed(boolean requestFailed) {
        this.requestFailed = requestFailed;
    }

    public void setTransState(int transState) {
        this.count = transState;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
