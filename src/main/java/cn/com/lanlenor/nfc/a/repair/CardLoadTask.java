/*
 * Runs a card top-up over an NFC channel as a multi-round exchange with a backend. It checks that
 * the same card is present, records the balance, asks the server to start the load, runs each APDU
 * package the server returns and sends the card's answers back until the package count runs out,
 * then rereads the balance and confirms. Progress goes out as EventBus ProgressEvents. The step
 * reached is mirrored into AppStore through setStep, so run can skip phases an earlier attempt
 * finished. AppStore also carries the pre-load balance, the TransInfo and the last server response
 * between calls.
 */
package cn.com.lanlenor.nfc.a.repair;

import android.text.TextUtils;

import cn.com.lanlenor.nfc.apdu.ApduCommand;
import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.apdu.CardChannel;
import cn.com.lanlenor.nfc.event.ProgressEvent;
import cn.com.lanlenor.nfc.exception.BusinessException;
import cn.com.lanlenor.nfc.exception.CardReadException;
import cn.com.lanlenor.nfc.exception.RequestException;
import cn.com.lanlenor.nfc.model.CardTransferRequest1;
import cn.com.lanlenor.nfc.model.CardTransferRequest2;
import cn.com.lanlenor.nfc.model.CardTransferRequest3;
import cn.com.lanlenor.nfc.model.CardTransferResponse1;
import cn.com.lanlenor.nfc.model.CardTransferResponse2;
import cn.com.lanlenor.nfc.model.CardTransferResponse3;
import cn.com.lanlenor.nfc.model.TransInfo;
import cn.com.lanlenor.nfc.codec.stlv.ApduParser;
import cn.com.lanlenor.nfc.codec.stlv.StlvCommand;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.HexUtils;
import cn.com.lanlenor.nfc.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 圈存充值的命令任务，创建好命令，和相应结果集。
 *
 * 普通的apdu命令：我主要是转发数据到后台服务器，服务器返回数据之后组装执行结果集。
 */
public class CardLoadTask extends ApduCommand {
    private boolean proceed = true;
    /**
     * Phase reached: 0 after the start request, 1 to 3 for the server rounds, and 4 once the
     * balance is verified. run compares it with 3, 4 and 5 to decide which phases still run.
     */
    private int step;
    private String cardNo;
    private String txnType;
    private String protocolVerNo; //应用协议版本号
    private String random;
    private String amt;
    private String cardCsn;
    private String imei;
    private String customerId;
    private String sessionId;
    private String mobileType;
    private String calling;
    private String orderId;
    private String dealType;
    private String scratchPasswd;
    private String txnPasswd;
    private String encRandom;
    /**
     * Built at the start of runSubsequentSteps and stored in AppStore before any card write.
     */
    private TransInfo transInfo;
    private static final String TAG = CardLoadTask.class.getSimpleName();

    // transCardInfo 未被使用
    public CardLoadTask(String cardNo, String protocolVerNo, String txnType, String transCardInfo,
                        String random, String amt, String cardCsn, String imei,
                        String customerId, String sessionId, String mobileType, String calling,
                        String orderId, String dealType, String scratchPassword,
                        String transPasswd, String encRandom) {

        // Copies the arguments into fields without checks; they feed the request objects built
        // later.
        this.cardNo = cardNo;
        this.protocolVerNo = protocolVerNo;
        this.txnType = txnType;
        this.random = random;
        this.amt = amt;
        this.cardCsn = cardCsn;
        this.imei = imei;
        this.customerId = customerId;
        this.sessionId = sessionId;
        this.mobileType = mobileType;
        this.calling = calling;
        this.orderId = orderId;
        this.cardCsn = "FFFFFFFF";
        this.dealType = dealType;
        this.scratchPasswd = scratchPassword;

        this.txnPasswd = transPasswd;
        this.encRandom = encRandom;
    }


    /**
     * 圈存后续：执行后台下发的写卡命令并把结果集回传后台，每一步的报错信息分开处理，并更新进度条。
     */
    private CardTransferResponse2 runSubsequentSteps(CardTransferResponse1 response, CardChannel ch) throws CardReadException {

        // Stored before touching the card, so AppStore holds the transaction record even if a
        // write below fails; the first loop's catch stores it again.
        transInfo = new TransInfo();
        transInfo.setAmt(amt);
        transInfo.setHostFlowNo(response.getHostFlowNo());
        transInfo.setOrgTxnDate(response.getTransDate());
        transInfo.setState("2");
        transInfo.setSysDateTime(response.getSysDateTime());
        transInfo.setTransDate(response.getTransDate());
        transInfo.setTxnType(txnType);

        AppStore.getInstance().setTransInfo(transInfo);

        String sysDateTime = response.getSysDateTime();
        String hostFlowNo = response.getHostFlowNo();

        // 1.解析返回的格式。 准备写卡。
        int totalNum = Integer.valueOf(response.getTotalPacNum());
        String apduNo = response.getApduPacNo();
        String apduOrderNum = response.getApduOrderNum();
        // Round counter, equal to j inside the loop; it selects the step, the progress value and
        // the error code.
        int i = 0;
        String apduPack_Length = response.getApduPacLen();
        String apduSeq = response.getApduSeq();

        // Splits the start response's command sequence into STLV entries, each carrying an APDU
        // and a type tag.
        List<StlvCommand> stlvList1 = ApduParser.parse(apduSeq);
        String result = "";
        StringBuilder sb = new StringBuilder(); // 通过相应命令生成的结果集合。

        for (int k = 0; k < stlvList1.size(); k++) {
            String command = stlvList1.get(k).getApdu(); //要执行的命令
            String command_tag = stlvList1.get(k).getType();  //要执行命令的类型
            try {
                byte[] bytes = ch.transceive(command);
                checkStatus(bytes);
                // Tag 00 records only the status word, as a length byte followed by the status
                // word in hex. For example, 0x9000 gives "9000", length "2" padded to "02", so
                // "029000" is appended.
                if ("00".equals(command_tag)) {
                    int sw1sw2_int = HexUtils.getStatusWord(bytes);
                    String sw1sw2 = Integer.toHexString(sw1sw2_int);
                    String length = Integer.toHexString(sw1sw2.length() / 2);
                    length = padToTwoDigits(length);
                    sb.append(length).append(sw1sw2);
                    LogUtils.logDebug(TAG, "length:" + length + " sw1sw2:" + sw1sw2);
                } else if ("01".equals(command_tag)) {
                    String resp = HexUtils.bytesToHexString(bytes);
                    String length = Integer.toHexString(resp.length() / 2);//圈存命令的值长度
                    length = padToTwoDigits(length);
                    sb.append(length).append(resp);
                    LogUtils.logDebug(TAG, "length:" + length + " apdu:" + resp);
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logDebug(TAG, "写卡失败1");
                AppStore.getInstance().setTransInfo(transInfo);
                LogUtils.logDebug(TAG, "圈存起始写卡断开 失败-->弹出对话框，提示用户重试，确认进入圈存起始 ");
                throw new CardReadException(12016, "交易失败，请通过首页补充值按钮发起补充。");
            }
        }


        result = sb.toString();
        // Byte count of the encoded answers as a decimal string: "029000" gives "3".
        String apduPack_Length_ = String.valueOf(result.length() / 2 ); //圈存命令的总长度

        //圈存后续。
        CardTransferResponse2 cardTransferResponse2 = new CardTransferResponse2();
        // One request object serves every round; each round overwrites its package fields and
        // request time.
        CardTransferRequest2 cardTransferRequest2 = new CardTransferRequest2(); //构造圈存第二个。
        cardTransferRequest2.setAmt(amt);
        cardTransferRequest2.setCardCsn(cardCsn);
        cardTransferRequest2.setCardNo(cardNo);
        cardTransferRequest2.setProtocolVerNo(protocolVerNo);
        cardTransferRequest2.setTxnType(txnType);

        // totalNum is reread from each successful response, so the server can lengthen or shorten
        // the exchange. With a count of 3 that never changes, two rounds run.
        for (int j = 0; j < totalNum - 1; j++) {

            // Rounds 0, 1 and later map to steps 1, 2 and 3 and to progress 20, 30 and 50.
            if (i == 0) {
                setStep(1);
                LogUtils.logDebug(TAG, "圈存后续第1步" + step);
                postProgress(20);

            } else if (i == 1) {
                setStep(2);
                LogUtils.logDebug(TAG, "圈存后续第2步" + step);
                postProgress(30);
            } else {
                setStep(3);
                LogUtils.logDebug(TAG, "圈存后续第3步" + step);
                postProgress(50);
            }
            String[] dateTime = DateHelper.getDateTimeParts();

            cardTransferRequest2.setFunCode("2612");
            cardTransferRequest2.setApduOrderNum(apduOrderNum);
            cardTransferRequest2.setApduPacLen(apduPack_Length_);
            cardTransferRequest2.setApduPacNo(apduNo);
            cardTransferRequest2.setApduSeq(result);
            cardTransferRequest2.setHostFlowNo(hostFlowNo);
            cardTransferRequest2.setReqDate(dateTime[0]);
            cardTransferRequest2.setReqTime(dateTime[1]);
            cardTransferRequest2.setSysDateTime(sysDateTime);
            // A failed request ends the load with 12007 in the first two rounds and 12008 after
            // them.
            try {
                cardTransferResponse2 = AppStore.getInstance().sendRequest(cardTransferRequest2, CardTransferResponse2.class);

            } catch (Exception e) {
                e.printStackTrace();

                if (i == 0 || i == 1) {
                    throw new CardReadException(12007, "交易失败，请通过首页补充值按钮发起补充。");
                } else if (i >= 2) {
                    throw new CardReadException(12008, "网络异常，交易失败。");
                }
                break;
            }

            // Return code 9001 aborts with the server's memo, using the same split of codes by
            // round.
            if ("9001".equals(cardTransferResponse2.getRetCode())) {

                if (i == 0 || i == 1) {
                    throw new CardReadException(12007, cardTransferResponse2.getMemo());
                } else if (i >= 2) {
                    throw new CardReadException(12008, cardTransferResponse2.getMemo());
                }
                break;
            } else if ("0000".equals(cardTransferResponse2.getRetCode())) {
                //写卡

                String apduNo_ = cardTransferResponse2.getApduPacNo();
                // On 0000 the response supplies the next package, its numbering and a new flow
                // number and time. They replace the local values only after all of its commands
                // have succeeded.
                String apduOrderNum_ = cardTransferResponse2.getApduOrderNum();
                String apduPack_Length_temp = cardTransferResponse2.getApduPacLen();
                String apduSeq_ = cardTransferResponse2.getApduSeq();
                String hostFlowNo_ = cardTransferResponse2.getHostFlowNo();
                String sysDateTime_ = cardTransferResponse2.getSysDateTime();
                int totalPacNum_ = Integer.valueOf(cardTransferResponse2.getTotalPacNum());

                List<StlvCommand> stlvList = ApduParser.parse(apduSeq_);

                LogUtils.logDebug(TAG, "stlvList:" + stlvList.toString());
                // sb1 is the same builder as sb, emptied so that result holds only this round's
                // answers.
                StringBuilder sb1 = sb.delete(0, sb.length());
                for (int k = 0; k < stlvList.size(); k++) {
                    String command = stlvList.get(k).getApdu(); //要执行的命令
                    String command_tag = stlvList.get(k).getType();  //要执行命令的类型
                    try {
                        byte[] bytes = ch.transceive(command);
                        checkStatus(bytes);
                        if ("00".equals(command_tag)) {
                            int sw1sw2_int = HexUtils.getStatusWord(bytes);
                            String sw1sw2 = Integer.toHexString(sw1sw2_int);
                            String length = Integer.toHexString(sw1sw2.length() / 2);
                            length = padToTwoDigits(length);
                            sb1.append(length).append(sw1sw2);
                            LogUtils.logDebug(TAG, "length:" + length + " sw1sw2:" + sw1sw2);
                        } else if ("01".equals(command_tag)) {
                            String resp = HexUtils.bytesToHexString(bytes);
                            String length = Integer.toHexString(resp.length() / 2); //命令的长度
                            length = padToTwoDigits(length);
                            sb1.append(length).append(resp);
                            LogUtils.logDebug(TAG, "length:" + length + " apdu:" + resp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logDebug(TAG, "写卡失败2");
                        // A card failure inside a round ends with 12007 in the first two rounds
                        // and 12008 after them.
                        if (i == 0 || i == 1) {
                            throw new CardReadException(12007, "交易失败，请通过首页补充值按钮发起补充。");
                        } else if (i >= 2) {
                            throw new CardReadException(12008, "交易失败，请通过首页补充值按钮发起补充。");
                        }
                    }
                }

                result = sb1.toString();
                apduPack_Length_ = String.valueOf(result.length() / 2); //总长度

                // These become the values sent with the next round's request and set on the
                // returned response.
                apduOrderNum = apduOrderNum_;
                apduNo = apduNo_;
                totalNum = totalPacNum_;
                sysDateTime = sysDateTime_;
                hostFlowNo = hostFlowNo_;
            } else {
                //写卡报错
                if (i == 0 || i == 1) {
                    // Any other return code ends with 12009 in the first two rounds and 12008
                    // after them, carrying the server's memo.
                    throw new CardReadException(12009, cardTransferResponse2.getMemo());
                } else {
                    throw new CardReadException(12008, cardTransferResponse2.getMemo());
                }
            }
            i++;
        }
        // The server's package is replaced by the card's answers and their length, which
        // confirmLoad later sends back. When totalNum is 1 or less the loop never runs, and the
        // new response carries the start response's values and the first package's answers.
        if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(apduPack_Length_)) {
            cardTransferResponse2.setApduSeq(result);
            cardTransferResponse2.setApduPacLen(apduPack_Length_);

        }
        // Numbering, flow number and system time come from the last values tracked; confirmLoad
        // sends them to the server.
        cardTransferResponse2.setApduPacNo(apduNo);
        cardTransferResponse2.setApduOrderNum(apduOrderNum);
        cardTransferResponse2.setHostFlowNo(hostFlowNo);
        cardTransferResponse2.setSysDateTime(sysDateTime);
        // run reads this saved response back when it resumes past the load phases without a
        // response of its own.
        AppStore.getInstance().setCardTransferResponse(cardTransferResponse2);
        return cardTransferResponse2;
    }

    /**
     * Left-pads a single hex digit with a zero, so "6" gives "06". Empty strings and strings of
     * two or more characters come back unchanged, so an answer over 255 bytes gets a three-digit
     * length.
     */
    private String padToTwoDigits(String str) {

        if (str.length() > 0 && str.length() < 2) {
            str = "0" + str;
        }
        return str;
    }

    /**
     * Keeps the field and the AppStore count together; run's later step checks use the field as
     * updated here.
     */
    private void setStep(int step) {
        this.step = step;
        AppStore.getInstance().setCount(step);
    }

    /**
     * Sends the confirm request with the card answers and numbering from the last follow-up
     * response. The reply is not inspected and any failure is only printed, so run still reports
     * success.
     */
    private void confirmLoad(CardTransferResponse2 respone) {

        LogUtils.logDebug(TAG, "圈存确认起始");

        String hostFlowNo = respone.getHostFlowNo();
        String sysDateTime = respone.getSysDateTime();
        String apduPacNo = respone.getApduPacNo();
        String apduOrderNum = respone.getApduOrderNum();
        String apduPacLen = respone.getApduPacLen();
        String apduSeq = respone.getApduSeq();
        String dateTime[] = DateHelper.getDateTimeParts();

        CardTransferRequest3 cardTransferRequest3 = new CardTransferRequest3();
        cardTransferRequest3.setFunCode("2613"); //确认起始
        cardTransferRequest3.setAmt(amt);
        cardTransferRequest3.setApduOrderNum(apduOrderNum);
        cardTransferRequest3.setApduPacLen(apduPacLen);
        cardTransferRequest3.setApduPacNo(apduPacNo);
        cardTransferRequest3.setApduSeq(apduSeq);
        cardTransferRequest3.setCardCsn(cardCsn);
        cardTransferRequest3.setCardNo(cardNo);
        cardTransferRequest3.setHostFlowNo(hostFlowNo);
        cardTransferRequest3.setProtocolVerNo(protocolVerNo);
        cardTransferRequest3.setReqDate(dateTime[0]);
        cardTransferRequest3.setReqTime(dateTime[1]);
        cardTransferRequest3.setSysDateTime(sysDateTime);
        cardTransferRequest3.setTxnType(txnType);

        try {
            CardTransferResponse3 cardTransferResponse3 = AppStore.getInstance().sendRequest(cardTransferRequest3, CardTransferResponse3.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String intToString(int total) {
        return String.valueOf(total);
    }

    /**
     * 去掉状态字后把卡片返回的数值转成String
     *
     * @param response
     * @return
     */
    private String parseBalance(byte[] response) {
        byte[] bytes = HexUtils.stripStatusWord(response);
        // HexUtils.bytesToInt sets the byte order and sign; callers parse the decimal string back
        // with Integer.
        int originalBalance = HexUtils.bytesToInt(bytes);
        int realBalance = 0 + originalBalance;
        if (originalBalance > 100000 || originalBalance < -100000) {
            realBalance += 0;
        }
        return intToString(realBalance);
    }

    /**
     * Reads two card values and returns the second minus the first: 0 and 1500 give "1500", and
     * 200 and 0 give "-200". A negative first value, or both values positive, is rejected with
     * 14006. Any failure, 14006 included, surfaces as RequestException(18007).
     */
    private String queryBalance(CardChannel ch) throws RequestException {

        String balance_t = "";
        String balance = "";
        String amt_ = "";

        try {
            ch.transceive("00A40000023F00");
            byte[] response = ch.transceive("00B0850504");
            // Only the first read is status-checked; the second answer is parsed as it comes back.
            checkStatus(response);
            balance_t = parseBalance(response);

            if (Integer.parseInt(balance_t) < 0) {
                throw new BusinessException(14006);
            }

            ch.transceive("00A40000021001");
            byte[] response2 = ch.transceive("805C000204");

            amt_ = parseBalance(response2);

            if (Integer.parseInt(balance_t) > 0) {
                if (Integer.parseInt(amt_) > 0) {
                    throw new BusinessException(14006);
                }
            }

            // Saved in AppStore as the balance before loading; verifyRecharge later subtracts it
            // from the balance read afterwards.
            balance = String.valueOf(Integer.valueOf(amt_) - Integer.valueOf(balance_t));
            LogUtils.logDebug(TAG, "cardBalance:" + balance);

            AppStore.getInstance().setQuickAmountValue(balance);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RequestException(18007);
        }
        return balance;
    }

    /**
     * Sends the start request built from the constructor values, with an empty password and the
     * current date and time. A request failure gives 12003.
     */
    private CardTransferResponse1 startLoad(CardChannel ch) throws CardReadException {
        setStep(0); //开始圈存
        CardTransferRequest1 card1 = new CardTransferRequest1();
        String[] reqTime = DateHelper.getDateTimeParts();
        card1.setFunCode("2611");
        card1.setReqDate(reqTime[0]);
        card1.setReqTime(reqTime[1]);
        card1.setCardNo(cardNo);
        card1.setTxnType(txnType);
        card1.setPassWord("");
        card1.setRandom(random);
        card1.setAmt(amt);
        card1.setImei(imei);
        card1.setCardCsn(cardCsn);

        card1.setCustomerId(customerId);
        card1.setMobileType(mobileType);
        card1.setSessionId(sessionId);
        card1.setCalling(calling);
        card1.setProtocolVerNo(protocolVerNo);
        card1.setOrderId(orderId);
        card1.setDealType(dealType);
        card1.setScratchPasswd(scratchPasswd);

        card1.setTxnPasswd(txnPasswd);
        card1.setEncRandom(encRandom);
        CardTransferResponse1 transferResponse1 = null;

        try {
            transferResponse1 = AppStore.getInstance().sendRequest(card1, CardTransferResponse1.class);
            LogUtils.logDebug(TAG, "圈存起始返回成功");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logDebug(TAG, "圈存起始失败-->弹出对话框，提示用户重试，确认重新开始圈存");
            //被拒重试。弹对话框让用户
            throw new CardReadException(12003, "网络异常，交易失败。");
        }
        // Replies with function code 2611 map return code 4021 to 12015, 4050 and 6307 to 12004,
        // and 0000 to success. Anything else, including a different function code, gives 12005
        // with the server's memo.
        if ("2611".equals(transferResponse1.getFunCode()) && "4021".equals(transferResponse1.getRetCode())) {
            LogUtils.logDebug(TAG, "用户未注册 --> 直接跳到错误页面提示");
            throw new CardReadException(12015, transferResponse1.getMemo());
        } else if ("2611".equals(transferResponse1.getFunCode()) && "4050".equals(transferResponse1.getRetCode())) {
            LogUtils.logDebug(TAG, "圈存起始后台返回4050 --> 直接退款 ");
            throw new CardReadException(12004, transferResponse1.getMemo());
        } else if ("2611".equals(transferResponse1.getFunCode()) && "6307".equals(transferResponse1.getRetCode())) {
            LogUtils.logDebug(TAG, "圈存起始后台返回6307 --> 交易已支付失败，直接退款 ");
            throw new CardReadException(12004, transferResponse1.getMemo());
        } else if ("2611".equals(transferResponse1.getFunCode()) && "0000".equals(transferResponse1.getRetCode())) {

        } else {
            //被拒重试。弹对话框让用户
            LogUtils.logDebug(TAG, "圈存起始失败-->弹出对话框，提示用户重试，确认重新开始圈存 ");
            throw new CardReadException(12005, transferResponse1.getMemo());
        }
        return transferResponse1;
    }

    /**
     * Hex of the data bytes only, with the status word removed; checkCardUnchanged compares it
     * with cardNo.
     */
    private String bytesToHex(byte[] response) {
        byte[] re = HexUtils.stripStatusWord(response);
        return HexUtils.bytesToHexString(re);
    }

    /**
     * Posts on the default EventBus; run's phases send values rising from 10 to 100.
     */
    private void postProgress(int progress) {

        EventBus.getDefault().post(new ProgressEvent(progress));
    }


    /**
     * Same reads, checks and subtraction as queryBalance, used after writing. It also writes its
     * result to AppStore, so the earlier value must be read before calling it, as verifyRecharge
     * does.
     */
    private String fetchBalanceAfterLoad(CardChannel ch) throws RequestException {

        LogUtils.logDebug(TAG, "圈存结束获取余额");

        String balance_t = "";
        String balance = "";
        String amt = "";

        try {
            ch.transceive("00A40000023F00");
            byte[] response = ch.transceive("00B0850504");
            checkStatus(response);
            balance_t = parseBalance(response);

            if (Integer.parseInt(balance_t) < 0) {
                throw new BusinessException(14006);
            }
            ch.transceive("00A40000021001");
            byte[] response2 = ch.transceive("805C000204");
            amt = parseBalance(response2);

            if (Integer.parseInt(balance_t) > 0) {
                if (Integer.parseInt(amt) > 0) {
                    throw new BusinessException(14006);
                }
            }
            balance = String.valueOf(Integer.valueOf(amt) - Integer.valueOf(balance_t));
            LogUtils.logDebug(TAG, "cardBalance:" + balance);

            AppStore.getInstance().setQuickAmountValue(balance);
        } catch (Exception e) {
            e.printStackTrace();
            //非业务异常
            throw new RequestException(18007);
        }
        return balance;
    }

    /**
     * Rereads the card number and requires it to equal the number this task was built with. A
     * channel or status failure gives 12001; a different number, compared as exact strings, gives
     * 12002.
     */
    private void checkCardUnchanged(CardChannel ch) throws CardReadException {

        String cardNo_temp = "";

        try {
            ch.transceive("00A40000023F00");
            ch.transceive("00B0850504");
            byte[] response2 = ch.transceive("00B0840008");
            checkStatus(response2);
            cardNo_temp = bytesToHex(response2);
        } catch (Exception e) {
            LogUtils.logDebug(TAG, "圈存起始之前：没有检测到卡片-->提示用户是否重试 ");
            //被拒重试。弹对话框让用户
            throw new CardReadException(12001);
        }

        if (!cardNo_temp.equals(cardNo)) {
            LogUtils.logDebug(TAG, "圈存起始之前：前后卡片不一致-->提示用户重新贴卡  ");
            //被拒重试。弹对话框让用户重新贴一次卡片
            throw new CardReadException(12002);
        }
    }

    /**
     * Checks that the balance rose by exactly amt. For example, before "1000", after "2500" and
     * amt "1500" pass. Any other difference, or a value that does not parse, gives 12012, and a
     * failed read gives 12010.
     */
    private void verifyRecharge(CardChannel ch) throws CardReadException {
        // Read before fetchBalanceAfterLoad overwrites the same AppStore value.
        String balanceBefore = AppStore.getInstance().getQuickAmountValue(); //获得充值前的余额。

        String balanceAfter = "";
        try {
            balanceAfter = fetchBalanceAfterLoad(ch);
            AppStore.getInstance().setQuickAmountValue(balanceAfter);
            // Step 4 is recorded before the comparison below, so it stays recorded even when the
            // comparison fails with 12012.
            setStep(4);
        } catch (Exception e) {
            LogUtils.logDebug(TAG, "圈存确认之前检查卡片状态（为了获取卡片最终余额） 失败-->提示用户必须走完！对话框就一个按钮只能确定   ");
            throw new CardReadException(12010);
        }

        try {
            LogUtils.logDebug(TAG, "充值前余额:" + balanceBefore);
            LogUtils.logDebug(TAG, "充值后余额:" + balanceAfter);

            if (Integer.valueOf(balanceAfter) - Integer.valueOf(balanceBefore) != Integer.valueOf(amt)) {
                LogUtils.logDebug(TAG, "充值后余额不一致-->进入失败页面");
                throw new CardReadException(12012);
            }
        } catch (Exception e) {
            throw new CardReadException(12012);
        }
    }

    /**
     * Each step check uses the field as changed by the phases before it. From 0, the balance read,
     * start, rounds, verification and confirmation all run. From 3, the start and rounds are
     * skipped and the saved response is confirmed. From 5 or more, nothing runs and success is
     * returned.
     */
    @Override
    public ApduResult run(CardChannel ch) throws CardReadException {

        try {
            // A plain select first, so a missing card is reported as 12001 before the card-number
            // check.
            ch.transceive("00A40000023F00");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logDebug(TAG, "圈存起始之前：没有检测到卡片-->提示用户是否重试 ");
            throw new CardReadException(12001);
        }

        checkCardUnchanged(ch);

        CardTransferResponse2 cardTransferResponse2 = null;

        // Resume point from AppStore; startLoad and runSubsequentSteps overwrite it through
        // setStep.
        step = AppStore.getInstance().getPreferredCount();

        if (step < 3) {

            LogUtils.logDebug(TAG, "获取卡片余额");
            try {
                // Any failure of the balance read, including its RequestException, becomes 12001
                // before any request is sent.
                queryBalance(ch);
            } catch (Exception e) {
                e.printStackTrace();
                throw new CardReadException(12001);
            }

            LogUtils.logDebug(TAG, "圈存起始");
            postProgress(10);
            CardTransferResponse1 cardTransferResponse1 = startLoad(ch);

            LogUtils.logDebug(TAG, "圈存后续");
            cardTransferResponse2 = runSubsequentSteps(cardTransferResponse1, ch);
        }

        // After the rounds, step is at most 3, so verification follows every load run in this
        // call.
        if (step < 4) {
            postProgress(60);
            verifyRecharge(ch);
        }

        if (step < 5) {

            try {
                if (!proceed) {
                    return new CardLoadResult(true);
                }
                // When the load phases were skipped, the response that runSubsequentSteps saved in
                // AppStore is confirmed instead.
                if (cardTransferResponse2 == null) {
                    cardTransferResponse2 = AppStore.getInstance().getCardTransferResponse();
                }

                confirmLoad(cardTransferResponse2);
                postProgress(100);
            } catch (Exception e) {
                // Errors here are only printed; the task still returns success.
                e.printStackTrace();
            }
        }

        return new CardLoadResult(true);
    }
}
