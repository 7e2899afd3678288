/*
 * Process-wide facade over app state. init builds the single instance, which initializes
 * MemoryCache, PreferenceStore and RequestManager, and every accessor then forwards to one of
 * them. Values such as the balance, the IsoDep and the transfer responses go through MemoryCache.
 * Settings such as quick pay, the read-card mode and the stored UserInfo go through the
 * SharedPreferences-backed PreferenceStore. Requests go to RequestManager, either returning a
 * result or answering through a callback. init must run before getInstance or any accessor is
 * used, since getInstance returns null until then.
 */
package cn.com.lanlenor.nfc.service2;

import android.content.Context;
import android.nfc.tech.IsoDep;
import android.text.TextUtils;

import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.exception.RequestException;
import cn.com.lanlenor.nfc.model.AccountInfo;
import cn.com.lanlenor.nfc.model.AdvInfo;
import cn.com.lanlenor.nfc.model.AppInitResponse;
import cn.com.lanlenor.nfc.model.CardTransferResponse2;
import cn.com.lanlenor.nfc.model.CheckUpdateResponse;
import cn.com.lanlenor.nfc.model.GspLocation;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.RepairTransferResponse2;
import cn.com.lanlenor.nfc.model.Request;
import cn.com.lanlenor.nfc.model.TransInfo;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.utils.DeviceUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.List;

public class AppStore {

    /**
     * Assigned only by init; calling init again replaces it and calls the three store init methods
     * again.
     */
    private static AppStore instance;

    /**
     * The same Context is handed to PreferenceStore.init to open the default SharedPreferences and
     * is later returned by getContext.
     */
    private Context context;

    /**
     * The stores are initialized inside the constructor, so they are ready once init returns and
     * not before.
     */
    private AppStore(Context context) {
        this.context = context;
        MemoryCache.init();
        PreferenceStore.init(context);
        RequestManager.init();
    }

    public static AppStore getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new AppStore(context);
    }

    /**
     * Comes from MemoryCache, not from the session id in the stored UserInfo that isLoggedIn
     * checks.
     */
    public String getToken() {
        return MemoryCache.getInstance().getToken();
    }

    /**
     * Wipes the stored UserInfo and writes back a fresh one holding only the login name; a null or
     * empty name leaves no UserInfo stored. PreferenceStore.getUserInfo returns null when nothing
     * is stored or it cannot be read, and the chained getLoginname then throws, so this needs a
     * stored user.
     */
    public void clearUserInfoKeepLogin() {
        String loginname = PreferenceStore.getInstance().getUserInfo().getLoginname();
        PreferenceStore.getInstance().clearUserInfo();
        if (!TextUtils.isEmpty(loginname)) {
            UserInfo info = new UserInfo();
            info.setLoginname(loginname);
            PreferenceStore.getInstance().saveUserInfo(info);
        }
    }

    /**
     * Reads the isshowhide preference, false when never saved.
     */
    public boolean isShowHidden() {
        return PreferenceStore.getInstance().isShowHide();
    }

    /**
     * True when never saved, but false if reading the preference throws.
     */
    public boolean isShowCardWindow() {
        return PreferenceStore.getInstance().isShowCardWindow();
    }

    /**
     * Null until saveReadCardMode has stored a mode.
     */
    public String getReadCardMode() {
        return PreferenceStore.getInstance().getReadCardMode();
    }

    /**
     * Never returns null: a missing or unreadable stored UserInfo is replaced by an empty one,
     * which is not written back.
     */
    public UserInfo getUserInfo() {
        UserInfo info = PreferenceStore.getInstance().getUserInfo();
        if (info == null) {
            info = new UserInfo();
        }
        return info;
    }

    /**
     * False until saveNeedSaveUserName stores true.
     */
    public boolean isSaveUserName() {
        return PreferenceStore.getInstance().isNeedSaveUserName();
    }

    /**
     * May be null, which PreferenceStore returns when no list was saved or the stored one cannot
     * be deserialized.
     */
    public List<AdvInfo> getAdvInfoList() {
        return PreferenceStore.getInstance().getAdvInfoList();
    }

    public boolean isQuickPayOpen() {
        return PreferenceStore.getInstance().isQuickOpen();
    }

    /**
     * Gives the string 50 when nothing was saved.
     */
    public String getQuickAmount() {
        return PreferenceStore.getInstance().getQuickAmount();
    }

    /**
     * Gives 09 when nothing was saved.
     */
    public String getQuickPayType() {
        return PreferenceStore.getInstance().getQuickPayType();
    }

    public boolean isPending() {
        return MemoryCache.getInstance().isPending();
    }

    public boolean isLocked() {
        return MemoryCache.getInstance().isLocked();
    }

    /**
     * Returns the result directly and may throw RequestException, whereas sendRequestAsync reports
     * through a callback.
     */
    public <T> T sendRequest(Request request, Class<? extends IModel> cls) throws RequestException {
        return RequestManager.getInstance().sendRequest(request, cls);
    }

    public void setBalance(float balance) {
        MemoryCache.getInstance().setBalance(balance);
    }

    public void setCount(int count) {
        MemoryCache.getInstance().setCount(count);
    }

    /**
     * Keeps the NFC IsoDep handle in MemoryCache, where getIsoDep reads it back.
     */
    public void setIsoDep(IsoDep isoDep) {
        MemoryCache.getInstance().setIsoDep(isoDep);
    }

    public void setAppInitResponse(AppInitResponse response) {
        MemoryCache.getInstance().setAppInitResponse(response);
    }

    public void setCardTransferResponse(CardTransferResponse2 response) {
        MemoryCache.getInstance().setCardTransferResponse(response);
    }

    public void setCheckUpdateResponse(CheckUpdateResponse response) {
        MemoryCache.getInstance().setCheckUpdateResponse(response);
    }

    public void setLocation(GspLocation location) {
        MemoryCache.getInstance().setLocation(location);
    }

    public void setRepairTransferResponse(RepairTransferResponse2 response) {
        MemoryCache.getInstance().setRepairTransferResponse(response);
    }

    /**
     * The id and the raw Class are passed through unchanged; results come back through callback
     * rather than a return value.
     */
    public void sendRequestAsync(Request request, int id, Class cls, RequestCallback callback) {
        RequestManager.getInstance().sendRequestAsync(request, id, cls, callback);
    }

    public void setTransInfo(TransInfo info) {
        MemoryCache.getInstance().setTransInfo(info);
    }

    /**
     * Serialized into the userinfo preference. A null info removes that entry, since putting a
     * null string into a SharedPreferences editor acts as a remove. The boolean commit result is
     * dropped here, as in every save method below.
     */
    public void saveUserInfo(UserInfo info) {
        PreferenceStore.getInstance().saveUserInfo(info);
    }

    public void setPayReq(PayReq req) {
        MemoryCache.getInstance().setPayReq(req);
    }

    public void setWxApi(IWXAPI api) {
        MemoryCache.getInstance().setWxApi(api);
    }

    public void setNote(String string) {
        MemoryCache.getInstance().setNote(string);
    }

    public void setCodeMap(HashMap<String, Integer> codeMap) {
        MemoryCache.getInstance().setCodeMap(codeMap);
    }

    /**
     * Same path as saveUserInfo under the advinfolist key; a null list removes the entry.
     */
    public void saveAdvInfoList(List<AdvInfo> list) {
        PreferenceStore.getInstance().saveAdvInfoList(list);
    }

    public void setRefreshing(boolean flag) {
        MemoryCache.getInstance().setRefreshing(flag);
    }

    public void setSessionToken(String token) {
        MemoryCache.getInstance().setSessionToken(token);
    }

    public void setEnabled(boolean flag) {
        MemoryCache.getInstance().setEnabled(flag);
    }

    /**
     * Logged in means the stored UserInfo has a non-empty session id. With nothing stored,
     * getUserInfo supplies an empty UserInfo, so the answer is false, and any exception also
     * counts as logged out.
     */
    public boolean isLoggedIn() {

        try {
            return !TextUtils.isEmpty(getUserInfo().getSessionId());
        } catch (Exception e) {
            return false;
        }
    }

    public String getQuickAmountValue() {
        return MemoryCache.getInstance().getQuickAmountValue();
    }

    public void saveUpMobile(String string) {
        PreferenceStore.getInstance().saveUpMobile(string);
    }

    public void saveFirstGuide(boolean flag) {
        PreferenceStore.getInstance().saveFirstGuide(flag);
    }

    public boolean isBusy() {
        return MemoryCache.getInstance().isBusy();
    }

    public void setUpMobileValue(String string) {
        MemoryCache.getInstance().setUpMobileValue(string);
    }

    public void setVisible(boolean flag) {
        MemoryCache.getInstance().setVisible(flag);
    }

    /**
     * True until saveFirstGuide(false) has been committed, including when reading the preference
     * fails.
     */
    public boolean isFirstGuide() {
        return PreferenceStore.getInstance().isFirstGuide();
    }

    public void setLabel(String string) {
        MemoryCache.getInstance().setLabel(string);
    }

    public void setConnected(boolean flag) {
        MemoryCache.getInstance().setConnected(flag);
    }

    public String getSessionState() {
        return MemoryCache.getInstance().getSessionState();
    }

    public void setRemark(String string) {
        MemoryCache.getInstance().setRemark(string);
    }

    public void setSynced(boolean flag) {
        MemoryCache.getInstance().setSynced(flag);
    }

    /**
     * Null until saveUpMobile stores a value.
     */
    public String getUpMobile() {
        return PreferenceStore.getInstance().getUpMobile();
    }

    public void setHint(String string) {
        MemoryCache.getInstance().setHint(string);
    }

    public void setChecked(boolean flag) {
        MemoryCache.getInstance().setChecked(flag);
    }

    /**
     * Read from MemoryCache, whereas getDeviceId asks DeviceUtils and uses neither store.
     */
    public String getDeviceKey() {
        return MemoryCache.getInstance().getDeviceKey();
    }

    public void setMemo(String string) {
        MemoryCache.getInstance().setMemo(string);
    }

    public void saveShowHide(boolean flag) {
        PreferenceStore.getInstance().saveShowHide(flag);
    }

    public TransInfo getTransInfo() {
        return MemoryCache.getInstance().getTransInfo();
    }

    public void setReference(String string) {
        MemoryCache.getInstance().setReference(string);
    }

    public void saveShowCardWindow(boolean flag) {
        PreferenceStore.getInstance().saveShowCardWindow(flag);
    }

    public AppInitResponse getAppInitResponse() {
        return MemoryCache.getInstance().getAppInitResponse();
    }

    public void saveReadCardMode(String string) {
        PreferenceStore.getInstance().saveReadCardMode(string);
    }

    public void saveNeedSaveUserName(boolean flag) {
        PreferenceStore.getInstance().saveNeedSaveUserName(flag);
    }

    public CheckUpdateResponse getCheckUpdateResponse() {
        return MemoryCache.getInstance().getCheckUpdateResponse();
    }

    public void saveQuickAmount(String string) {
        PreferenceStore.getInstance().saveQuickAmount(string);
    }

    /**
     * Writes the is_open_quick preference that isQuickPayOpen reads back, false when never saved.
     */
    public void saveQuickPayOpen(boolean flag) {
        PreferenceStore.getInstance().saveQuickOpen(flag);
    }

    public String getDeviceId() {
        return DeviceUtils.getDeviceId();
    }

    public void saveQuickPayType(String string) {
        PreferenceStore.getInstance().saveQuickPayType(string);
    }

    public void setConfirmed(boolean flag) {
        MemoryCache.getInstance().setConfirmed(flag);
    }

    public int getPreferredCount() {
        return MemoryCache.getInstance().getPreferredCount();
    }

    public void setPaused(boolean flag) {
        MemoryCache.getInstance().setPaused(flag);
    }

    public CardTransferResponse2 getCardTransferResponse() {
        return MemoryCache.getInstance().getCardTransferResponse();
    }

    public RepairTransferResponse2 getRepairTransferResponse() {
        return MemoryCache.getInstance().getRepairTransferResponse();
    }

    public HashMap<String, Integer> getCodeMap() {
        return MemoryCache.getInstance().getCodeMap();
    }

    public float getBalance() {
        return MemoryCache.getInstance().getBalance();
    }

    public IsoDep getIsoDep() {
        return MemoryCache.getInstance().getIsoDep();
    }

    public GspLocation getLocation() {
        return MemoryCache.getInstance().getLocation();
    }

    public boolean isActive() {
        return MemoryCache.getInstance().isActive();
    }

    public boolean isReady() {
        return MemoryCache.getInstance().isReady();
    }

    public List<AccountInfo> getAccountInfoList() {
        return MemoryCache.getInstance().getAccountInfoList();
    }

    public PayReq getPayReq() {
        return MemoryCache.getInstance().getPayReq();
    }

    public String getTitle() {
        return MemoryCache.getInstance().getTitle();
    }

    public String getSummary() {
        return MemoryCache.getInstance().getSummary();
    }

    public String getDescription() {
        return MemoryCache.getInstance().getDescription();
    }

    /**
     * Package-private, so only classes in this package reach the stored Context.
     */
    Context getContext() {
        return context;
    }

    /**
     * Kept in MemoryCache, separate from the persisted amount written by saveQuickAmount.
     */
    public void setQuickAmountValue(String value) {
        MemoryCache.getInstance().setQuickAmountValue(value);
    }

    public boolean hasRedPacket() {
        return MemoryCache.getInstance().hasRedPacket();
    }

    public void setHasRedPacket(boolean flag) {
        MemoryCache.getInstance().setHasRedPacket(flag);
    }

    public String getIssueNo() {
        return MemoryCache.getInstance().getIssueNo();
    }

    public void setIssueNo(String string) {
        MemoryCache.getInstance().setIssueNo(string);
    }

    public String getRedPacketAmt() {
        return MemoryCache.getInstance().getRedPacketAmt();
    }

    public void setRedPacketAmt(String string) {
        MemoryCache.getInstance().setRedPacketAmt(string);
    }

    public boolean isNeedCut() {
        return MemoryCache.getInstance().isNeedCut();
    }

    public void setNeedCut(boolean flag) {
        MemoryCache.getInstance().setNeedCut(flag);
    }

    public String getCutNeedAmt() {
        return MemoryCache.getInstance().getCutNeedAmt();
    }

    public void setCutNeedAmt(String string) {
        MemoryCache.getInstance().setCutNeedAmt(string);
    }

    public String getCutAmt() {
        return MemoryCache.getInstance().getCutAmt();
    }

    public void setCutAmt(String string) {
        MemoryCache.getInstance().setCutAmt(string);
    }

    public void setUpdateStatus(String string) {
        MemoryCache.getInstance().setUpdateStatus(string);
    }

    public boolean isCheckingUpdate() {
        return MemoryCache.getInstance().isCheckingUpdate();
    }

    public void setCheckingUpdate(boolean flag) {
        MemoryCache.getInstance().setCheckingUpdate(flag);
    }

    public boolean isNewsHidden() {
        return MemoryCache.getInstance().isNewsHidden();
    }

    public void setNewsHidden(boolean flag) {
        MemoryCache.getInstance().setNewsHidden(flag);
    }

    public boolean isAccountOpened() {
        return MemoryCache.getInstance().isAccountOpened();
    }

    public void setAccountOpened(boolean flag) {
        MemoryCache.getInstance().setAccountOpened(flag);
    }

    public void setAccountFlag(boolean flag) {
        MemoryCache.getInstance().setAccountFlag(flag);
    }

    public void setNfcSupported(boolean flag) {
        MemoryCache.getInstance().setNfcSupported(flag);
    }

    public void setOverdraftBalance(String string) {
        MemoryCache.getInstance().setOverdraftBalance(string);
    }

    public void setPasswordReset(boolean flag) {
        MemoryCache.getInstance().setPasswordReset(flag);
    }

    public void setRequestFailed(boolean flag) {
        MemoryCache.getInstance().setRequestFailed(flag);
    }

    public void setTransState(int state) {
        MemoryCache.getInstance().setTransState(state);
    }

    /**
     * Unlike every other save method here, this one writes to MemoryCache rather than
     * PreferenceStore.
     */
    public void saveRegisteredFlag(boolean flag) {
        MemoryCache.getInstance().setRegistered(flag);
    }

}
