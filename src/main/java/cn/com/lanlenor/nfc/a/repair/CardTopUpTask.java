/*
 * Runs a card top-up over an NFC card channel, mixing local card commands with two server round
 * trips. run first checks that a card answers, then executeApduCommands runs a fixed local script
 * and stores its encoded results in the apduSeq and apduPacLen fields. sendFirstRequest sends
 * those results in an HT01 request. applyResponseApdus runs the script the server returns, reports
 * its results in HT02, runs the next returned script and stores the card balance in AppStore.
 * Progress is posted on the EventBus between steps. Because HT01 reads fields that the local
 * script fills, the steps must run in this order.
 */
package cn.com.lanlenor.nfc.a.repair;

import android.text.TextUtils;
import android.util.Log;

import cn.com.lanlenor.nfc.apdu.ApduCommand;
import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.apdu.CardChannel;
import cn.com.lanlenor.nfc.codec.stlv.ApduParser;
import cn.com.lanlenor.nfc.codec.stlv.StlvCommand;
import cn.com.lanlenor.nfc.event.ProgressEvent;
import cn.com.lanlenor.nfc.exception.CardReadException;
import cn.com.lanlenor.nfc.exception.RequestException;
import cn.com.lanlenor.nfc.model.HutongCardTransferRequest1;
import cn.com.lanlenor.nfc.model.HutongCardTransferRequest2;
import cn.com.lanlenor.nfc.model.HutongCardTransferResponse1;
import cn.com.lanlenor.nfc.model.HutongCardTransferResponse2;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.utils.HexUtils;
import cn.com.lanlenor.nfc.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈存上账
 */
public class CardTopUpTask extends ApduCommand {
    private static final String TAG = CardLoadTask.class.getSimpleName();


    /**
     * Request values supplied by the long constructor. sendFirstRequest copies most of them into
     * HT01, and applyResponseApdus copies the card, amount, protocol and called values into HT02.
     */
    private String cardNo;
    private String cardKind;
    private String txnType;
    private String amt;
    private String imei;
    private String sessionId;
    private String customerId;
    private String dealType;
    private String orderId;
    private String mobileNo;
    private String mobileType;
    private String cardCsn;
    private String protocolVerNo;
    private String called;
    private String reserved1;
    private String reserved2;
    private String reserved3;
    /**
     * Set by executeApduCommands and read by sendFirstRequest. apduSeq holds the encoded results
     * as hex text, and apduPacLen holds its byte count in decimal.
     */
    private String apduSeq;
    private String apduPacLen;


    /**
     * Leaves every field null.
     */
    public CardTopUpTask() {
    }

    /**
     * The parameter order differs from the field order, so callers must pass arguments in the
     * order listed here and not in declaration order.
     */
    public CardTopUpTask(String cardNo,String protocolVerNo,String txnType,String amt,String cardCsn,
                         String imei,String customerId,String sessionId,String mobileNo,String mobileType,
                         String dealType,String orderId,String reserved1,String reserved2,String reserved3,
                         String cardKind,String called) {
        this.cardNo = cardNo;
        this.protocolVerNo = protocolVerNo;
        this.txnType = txnType;
        this.amt = amt;
        this.cardCsn = cardCsn;
        this.imei = imei;
        this.customerId = customerId;
        this.sessionId = sessionId;
        this.mobileType = mobileType;
        this.called = called;
        this.orderId = orderId;
        this.dealType = dealType;
        this.reserved1 = reserved1;
        this.reserved2 = reserved2;
        this.reserved3 = reserved3;
        this.cardKind = cardKind;
        this.mobileNo = mobileNo;
    }

    /**
     * Pads only a single hex digit, so "3" becomes "03". An empty string comes back unchanged, as
     * does one of two or more digits, so a length of 256 bytes or more yields three digits.
     */
    private String padTwoDigits(String value) {
        String resultText = value;
        if (value.length() > 0 && value.length() < 2)
            resultText = "0" + value;
        return resultText;
    }

    private void postProgress(int progress) {
        EventBus.getDefault().post(new ProgressEvent(progress));
    }

    /**
     * Runs the HT01 response script on the card and sends its results as HT02, reusing the host
     * flow number and time from the first response. It then runs the script HT02 returns and
     * refreshes the stored balance. A failure in either script or in HT02 becomes
     * CardReadException 12016.
     */
    private void applyResponseApdus(CardChannel card, HutongCardTransferResponse1 response) throws CardReadException {
        String hostFlowNo = response.getHostFlowNo();
        String sysDateTime = response.getSysDateTime();
        String apduPacNo2 = response.getApduPacNo();
        String apduOrderNum2 = response.getApduOrderNum();
        String apduPacLen2 = response.getApduPacLen();
        String apduSeq2 = response.getApduSeq();


        // ApduParser splits the server's hex sequence into typed commands, which are sent to the
        // card in list order.
        List<StlvCommand> stlvList = ApduParser.parse(apduSeq2);
        StringBuilder apduResult2 = new StringBuilder();
        for (int i = 0; i < stlvList.size(); i++) {
            String apdu = stlvList.get(i).getApdu();
            String type = stlvList.get(i).getType();
            try {
                byte[] bytes = card.transceiveChecked(apdu);
                checkStatus(bytes);

                // Type "00" records only the status word. For example, 0x9000 gives "9000", which
                // is 4/2 = 2 bytes, so "029000" is appended.
                if ("00".equals(type)) {
                    int temp = HexUtils.getStatusWord(bytes);
                    final String sw1sw2 = Integer.toHexString(temp);
                    String length = padTwoDigits(Integer.toHexString(sw1sw2.length() / 2));
                    apduResult2.append(length).append(sw1sw2);
                    LogUtils.logDebug(TAG, "length:" + length + " sw1sw2:" + sw1sw2);
                } else if ("01".equals(type)) {
                    String hexString = HexUtils.bytesToHexString(bytes);
                    String length = padTwoDigits(Integer.toHexString(hexString.length() / 2));
                    apduResult2.append(length).append(hexString);
                    LogUtils.logDebug(TAG, "length:" + length + " apdu:" + hexString);
                }

            } catch (Exception payload) {
                payload.printStackTrace();
                LogUtils.logDebug(TAG, "写卡失败1");
                throw new CardReadException(12016, "交易失败，请通过首页补充值按钮发起补充。");
            }

        }

        //上送数据
        //圈存上账上送数据
        String apduSeq2_after = apduResult2.toString();
        // This count is decimal, unlike the hex per-item lengths. For example, "029000029000" is
        // 12 characters, so it gives "6".
        String apduPacLen2_after = String.valueOf(apduSeq2_after.length() / 2);

        HutongCardTransferRequest2 request = new HutongCardTransferRequest2();
        HutongCardTransferResponse2 response2 = new HutongCardTransferResponse2();


        // The server's package number and order number are echoed back unchanged, but the length
        // and sequence are replaced with what the card returned.
        request.setFunCode("HT02");
        request.setCardNo(cardNo);
        request.setCardKind(cardKind);
        request.setTxnType(txnType);
        request.setAmt(amt);
        request.setCardCsn(cardCsn);
        request.setProtocolVerNo(protocolVerNo);
        request.setCalled(called);

        request.setHostFlowNo(hostFlowNo);
        request.setSysDateTime(sysDateTime);
        request.setApduPacNo(apduPacNo2);
        request.setApduOrderNum(apduOrderNum2);
        request.setApduPacLen(apduPacLen2_after);
        request.setApduSeq(apduSeq2_after);

        try {
            response2 = AppStore.getInstance().sendRequest(request, HutongCardTransferResponse2.class);
        } catch (RequestException requestException) {
            requestException.printStackTrace();
            throw new CardReadException(12016, "交易失败，请通过首页补充值按钮发起补充。");
        }
//              获取 服务器返回的apdu指令
        String apduPacNo3 = response2.getApduPacNo();
        String apduOrderNum3 = response2.getApduOrderNum();
        String apduPacLen3 = response2.getApduPacLen();
        String apduSeq3 = response2.getApduSeq();
        StringBuilder apduResult3 = new StringBuilder();
//              apdu指令集合
        List<StlvCommand> stlvList3 = ApduParser.parse(apduSeq3);
        LogUtils.logDebug(TAG, "stlvList:" + stlvList3.toString());
//              清空
        apduResult3.delete(0, apduResult3.length());


        for (int i = 0; i < stlvList3.size(); i++) {
            String apdu = stlvList3.get(i).getApdu();
            String type = stlvList3.get(i).getType();
            try {
                byte[] bytes = card.transceiveChecked(apdu);
                checkStatus(bytes);

                if ("00".equals(type)) {
                    int temp = HexUtils.getStatusWord(bytes);
                    final String sw1sw2 = Integer.toHexString(temp);
                    String length = padTwoDigits(Integer.toHexString(sw1sw2.length() / 2));
                    apduResult3.append(length).append(sw1sw2);
                    LogUtils.logDebug(TAG, "length:" + length + " sw1sw2:" + sw1sw2);
                } else if ("01".equals(type)) {
                    String hexString = HexUtils.bytesToHexString(bytes);
                    String length = padTwoDigits(Integer.toHexString(hexString.length() / 2));
                    apduResult3.append(length).append(hexString);
                    LogUtils.logDebug(TAG, "length:" + length + " apdu:" + hexString);
                }

            } catch (Exception e) {
                e.printStackTrace();
                //写卡失败
                LogUtils.logDebug(TAG, "写卡失败2");
                throw new CardReadException(12016, "交易失败，请通过首页补充值按钮发起补充。");
            }

        }
        // The result page shows the balance after the load from AppStore, as CardLoadTask leaves it.
        try {
            // The first eight hex digits of the response are parsed as one base-16 integer and
            // stored as a decimal string. For example, "000003E8" becomes "1000". Values above
            // 7FFFFFFF make parseInt throw.
            String balance = HexUtils.bytesToHexString(card.transceiveChecked("805C000204"));
            AppStore.getInstance().setQuickAmountValue(String.valueOf(Integer.parseInt(balance.substring(0, 8), 16)));
        } catch (Exception e) {
            // Errors here are only printed, so a failed balance read does not fail a top-up whose
            // scripts already ran.
            e.printStackTrace();
        }
    }

    /**
     * Builds the fixed eight-command local script, putting the amount into the last command. It
     * returns null for a null or empty amt, and any amt that is not a decimal integer makes
     * Integer.valueOf throw.
     */
    private ArrayList<StlvCommand> buildApduCommands(String amt) {
        if(TextUtils.isEmpty(amt)){
            return null;
        }
        byte[] intene = HexUtils.intToBytes(Integer.valueOf(amt));
        String inte = HexUtils.bytesToHexString(intene);
        int length = inte.length();
        // Left-pads the amount hex to eight characters, so "03e8" becomes "000003e8". If the hex
        // is eight or more characters long, padCount is zero or negative and nothing is added.
        int padCount = 8 - length;

        StringBuffer amtReturn = new StringBuffer();
        for (int i = 0; i < padCount; i++) {
            amtReturn.append("0");
        }
        amtReturn.append(inte);

        ArrayList<StlvCommand> apduCommandArrayList = new ArrayList<>();
        String a0 = "00A404001091560000144D4F542E424D4143303031";
        // StlvCommand takes the type, position, APDU byte length and APDU hex. The length is half
        // the hex length, so a0 with 42 characters gives 21.
        apduCommandArrayList.add(new StlvCommand("00", 0, 21, a0));
        String a1 = "00A4000002EF02";
        apduCommandArrayList.add(new StlvCommand("00", 1, 7, a1));
        String a2 = "00B2011414";
        apduCommandArrayList.add(new StlvCommand("01", 2, 5, a2));
        String a3 = "00A4040008A000000632010105";
        apduCommandArrayList.add(new StlvCommand("00", 3, 13, a3));
        String a4 = "00B095001E";
        apduCommandArrayList.add(new StlvCommand("01", 4, 5, a4));
        String a5 = "805C000204";
        apduCommandArrayList.add(new StlvCommand("01", 5, 5, a5));
        String a6 = "0020000006363636383838";
        apduCommandArrayList.add(new StlvCommand("00", 6, 11, a6));
        // 12 + 8 + 12 hex characters make 32, which matches the declared 16 bytes only when the
        // amount part is exactly eight digits.
        String a7 = "805000020B01" + amtReturn.toString() + "110230800001";
        apduCommandArrayList.add(new StlvCommand("01", 7, 16, a7));
        return apduCommandArrayList;
    }

    /**
     * 圈存 指令
     */
    private void executeApduCommands(CardChannel card) throws CardReadException {
        // Uses the same per-type encoding as applyResponseApdus, but over the local list. The
        // results go into the apduSeq and apduPacLen fields instead of being returned.
        ArrayList<StlvCommand> apduCommands = buildApduCommands(amt);
        StringBuilder apduResult = new StringBuilder();
        for (int i = 0; i < apduCommands.size(); i++) {
            String apdu = apduCommands.get(i).getApdu();
            String type = apduCommands.get(i).getType();
            try {
                byte[] bytes = card.transceiveChecked(apdu);
                checkStatus(bytes);

                if ("00".equals(type)) {
                    int temp = HexUtils.getStatusWord(bytes);
                    final String sw1sw2 = Integer.toHexString(temp);
                    String length = padTwoDigits(Integer.toHexString(sw1sw2.length() / 2));
                    apduResult.append(length).append(sw1sw2);
                    LogUtils.logDebug(TAG, "length:" + length + " sw1sw2:" + sw1sw2);
                } else if ("01".equals(type)) {
                    String hexString = HexUtils.bytesToHexString(bytes);
                    String length = padTwoDigits(Integer.toHexString(hexString.length() / 2));
                    apduResult.append(length).append(hexString);
                    LogUtils.logDebug(TAG, "length:" + length + " apdu:" + hexString);
                }

            } catch (Exception payload) {
                payload.printStackTrace();
                LogUtils.logDebug(TAG, "写卡失败1");
                throw new CardReadException(12016, "交易失败，请通过首页补充值按钮发起补充。");
            }

        }

        apduSeq = apduResult.toString();
        apduPacLen = String.valueOf(apduSeq.length() / 2);
        Log.d(TAG,"apduSeq:"+apduResult.toString());

    }

    /**
     * 1.圈存准备
     */
    private HutongCardTransferResponse1 sendFirstRequest(CardChannel card) {

        // Builds HT01 from the constructor fields and the local script results. A RequestException
        // is only printed and null is returned, which run turns into 12016.
        HutongCardTransferRequest1 request = new HutongCardTransferRequest1();
        HutongCardTransferResponse1 response = null;

        request.setFunCode("HT01");
        request.setCardNo(cardNo);
        request.setMobileNo(mobileNo);
        request.setMobileType(mobileType);
        request.setCardKind(cardKind);
        request.setCardCsn(cardCsn);
        request.setOrderId(orderId);
        request.setTxnType(txnType);
        request.setAmt(amt);
        request.setImei(imei);
        request.setSessionId(sessionId);
        request.setCustomerId(customerId);
        request.setDealType(dealType);
        request.setProtocolVerNo(protocolVerNo);
        request.setCalled(called);


        // The package number and order number are fixed strings here, not derived from the command
        // list.
        request.setApduPacNo("0001");
        request.setApduOrderNum("0008");
        request.setApduPacLen(apduPacLen);
        request.setApduSeq(apduSeq);
        try {
            response = AppStore.getInstance().sendRequest(request, HutongCardTransferResponse1.class);
        } catch (RequestException requestException) {
            requestException.printStackTrace();
        }

        return response;
    }

    /**
     * Failures surface only as CardReadException, so a returned result always carries true.
     * Progress reaches 80 and is not raised further here.
     */
    @Override
    public ApduResult run(CardChannel card) throws CardReadException {
        //  1.如果没有找到卡，则提示检测卡片---
        try {
            // This is the same select as the fourth local command. It is used only to detect the
            // card, and it fails with 12001 before anything is sent to the server.
            final String selectTluiCmd = "00A4040008A000000632010105";
            card.transceiveChecked(selectTluiCmd);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logDebug(TAG, "圈存起始之前：没有检测到卡片-->提示用户是否重试 ");
            throw new CardReadException(12001);

        }
        LogUtils.logDebug(TAG, "圈存起始");
        postProgress(10);
        //  2.圈存 指令
        executeApduCommands(card);

        postProgress(30);
        //  3.1 圈存准备
        HutongCardTransferResponse1 response = sendFirstRequest(card);
        if (response == null) {
            throw new CardReadException(12016, "交易失败，请通过首页补充值按钮发起补充。");
        }

        postProgress(50);
        //  4.2 圈存上账
        applyResponseApdus(card, response);
        
        postProgress(80);
        //  5.返回交易结果
        return new TopUpResult(true);
    }
}
