/*
 * Reads a stored-value card over one CardChannel, checks what it finds, and returns a
 * CheckCardResponse. The inherited ApduExecutor dispatches to runLegacy or runInterconnect, which
 * call readNamedCard or readUnnamedCard. Each of these sends a fixed sequence of APDUs, checks
 * status words, and parses payloads with the private hex and date helpers. Each failure becomes a
 * BusinessException with a numeric code, rethrown unchecked through sneakyThrow. Order matters: a
 * file is selected before the reads that follow it, and readNamedCard also stores its overdraft
 * figure in the AppStore singleton.
 */
package cn.com.lanlenor.nfc.a.repair;

import android.text.TextUtils;
import android.util.Log;

import cn.com.lanlenor.nfc.apdu.ApduExecutor;
import cn.com.lanlenor.nfc.apdu.CardChannel;
import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.exception.BusinessException;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.utils.ByteUtils;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.HexUtils;
import cn.com.lanlenor.nfc.utils.LogUtils;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardChecker extends ApduExecutor {
    private String toDecimalString(int amount) {
        return String.valueOf(amount);
    }

    /**
     * Returns hex characters from index 6 up to the last '9'. When the response ends in status
     * word 9000, that '9' begins the status word. For the 6-byte read in readNamedCard the result
     * is therefore characters 6 to 11, which are data bytes 3 to 5. Empty or null input gives "".
     */
    private String extractDateSegment(String dateHex) {
        String date = "";
        if (!TextUtils.isEmpty(dateHex)) {
            date = dateHex.substring(6, dateHex.lastIndexOf('9'));
        }
        return date;
    }


    /**
     * period[0] is the start date and period[1] the end date, both yyyyMMdd. An unreadable or
     * invalid date gives 14004, today before the start gives 14002, today after the end gives
     * 14003, and a number that won't parse gives 14007. A null period fails on the first line with
     * a NullPointerException.
     */
    private void validateDateRange(String[] period) throws BusinessException {
        String startDate = period[0];
        LogUtils.logDebug("ApduExecutor", "enableDate:" + startDate);
        String endDate = period[1];
        LogUtils.logDebug("ApduExecutor", "disableDate:" + endDate);
        String today = DateHelper.getCurrentDate();
        LogUtils.logDebug("ApduExecutor", "currentDate:" + today);

        try {
            // SimpleDateFormat is lenient by default, so this rejects only text it cannot parse at
            // all. Calendar validity is left to DateHelper.isValidDate.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            sdf.parse(startDate);
            sdf.parse(endDate);
        } catch (Exception e) {

            e.printStackTrace();
            throw new BusinessException(14004);
        }
        if (!DateHelper.isValidDate(startDate)) {
            throw new BusinessException(14004);
        }
        if (!DateHelper.isValidDate(endDate)) {
            throw new BusinessException(14004);
        }
        boolean flag;
        try {
            // As numbers, yyyyMMdd values order by date, e.g. 20240105 < 20240110. Today equal to
            // the start date passes.
            flag = Long.parseLong(today) < Long.parseLong(startDate);
        } catch (Exception e) {
            throw new BusinessException(14007);
        }
        if (flag) {
            throw new BusinessException(14002);
        }
        try {
            // Eight-digit dates fit in an int, so intValue keeps the value. The end date itself is
            // still valid: 20241231 > 20241231 is false.
            flag = new BigInteger(today).intValue() > new BigInteger(endDate).intValue();
        } catch (Exception e) {
            throw new BusinessException(14007);
        }
        if (flag) {
            throw new BusinessException(14003);
        }
    }


    /**
     * Reverses byte order two hex characters at a time, e.g. "A1B2C3" becomes "C3B2A1". An odd
     * trailing character is dropped and "" stays "".
     */
    private String reverseHex(String hex) {
        StringBuffer reversed = new StringBuffer();
        for (int i = hex.length() / 2; i > 0; i--) {
            reversed.append(hex.substring(2 * i - 2, 2 * i));
        }
        return reversed.toString();
    }

    /**
     * Treats the first six characters as YYMMDD with an implied "20", e.g. "240315..." becomes
     * "2024-03-15". Input shorter than six characters throws StringIndexOutOfBoundsException.
     */
    private String formatDate(String date) {
        String year = "20" + date.substring(0, 2);
        String month = date.substring(2, 4);
        String day = date.substring(4, 6);
        return year + "-" + month + "-" + day;
    }

    /**
     * Any status word other than 9000 is reported as 14001.
     */
    private void checkStatusWord(byte[] response) throws BusinessException {
        if (HexUtils.getStatusWord(response) != 0x9000) {
            throw new BusinessException(14001);
        }
    }

    /**
     * Checks shape only: "2024-03-15" and "2024-3-5" match, and so does "2024-19-39", since month
     * and day ranges aren't checked.
     */
    private boolean matchesDatePattern(String str) {
        boolean valid = true;
        Pattern pattern = Pattern.compile(
                "^20[0-9]{2}-[0-1]?[0-9]{1}-[0-3]?[0-9]{1}$");
        Matcher matcher = pattern.matcher(str);

        if (!matcher.matches()) {
            valid = false;
        }
        return valid;
    }

    /**
     * The data part must be exactly one byte, or 14001 is thrown. Masking with 0xFF compares the
     * byte unsigned against 0xA5, which readNamedCard treats as blocked.
     */
    private boolean hasBlockedFlag(byte[] response) throws BusinessException {
        byte[] result = HexUtils.stripStatusWord(response);
        if (result.length != 1) {
            throw new BusinessException(14001);
        } else {
            HexUtils.bytesToHexString(result);
            return (0xFF & result[0]) == 0xa5;
        }
    }

    /**
     * The data part must be exactly one byte, or 14001 is thrown. Only 0x02 counts, and
     * readNamedCard rejects the card otherwise.
     */
    private boolean isInterconnectCard(byte[] response) throws BusinessException{
        byte[] result = HexUtils.stripStatusWord(response);
        if (result.length != 1) {
            throw new BusinessException(14001);
        } else {
            return result[0] == 0x02;
        }
    }

    private String toHexString(byte[] response) {
        return HexUtils.bytesToHexString(HexUtils.stripStatusWord(response));
    }

    /**
     * Expects 8 data bytes holding two 4-byte dates whose hex reads as decimal digits. For
     * example, 20 24 01 01 | 20 29 12 31 gives {"20240101","20291231"}. Any other length gives
     * null. Hex containing A to F makes Long.valueOf throw NumberFormatException, and the Long
     * round trip drops leading zeros.
     */
    private String[] parseValidityPeriod(byte[] response) {
        byte[] result = HexUtils.stripStatusWord(response);
        LogUtils.logDebug("ApduExecutor","new String(data):"+new String(result));
        String content =HexUtils.bytesToHexString(result);
        LogUtils.logDebug("ApduExecutor","content:"+content);
        if (result.length != 8) {
            return null;
        } else {
            byte[] startDateByte = new byte[4];
            byte[] endDateByte = new byte[4];
            System.arraycopy(result, 0, startDateByte, 0, 4);
            System.arraycopy(result, 4, endDateByte, 0, 4);
            String startDate = HexUtils.bytesToHexString(startDateByte);
            String endDate = HexUtils.bytesToHexString(endDateByte);
            return new String[]{Long.toString(Long.valueOf(startDate).longValue()),
                    Long.toString(Long.valueOf(endDate).longValue())};
        }
    }

    /**
     * Interprets the data bytes with HexUtils.bytesToInt and returns the decimal text.
     * readNamedCard depends on negative results, such as -1, surviving this conversion.
     */
    private String parseBalance(byte[] response) {
        int val = HexUtils.bytesToInt(HexUtils.stripStatusWord(response));
        if(val>100000||val<-100000){
            val = val + 0;
        }
        return toDecimalString(val);
    }

    /**
     * Takes data bytes 3 to 5 as an integer. Fewer than six data bytes throws
     * ArrayIndexOutOfBoundsException.
     */
    private String parseTradeAmount(byte[] response) {
        byte[] tmpStatus = HexUtils.stripStatusWord(response);
        byte[] newData = new byte[3];
        System.arraycopy(tmpStatus, 3, newData, 0, 3);
        return String.valueOf(HexUtils.bytesToInt(newData));
    }

    /**
     * Reads two 3-byte amounts from the raw response: bytes 0 to 2 are the before amount, bytes 3
     * to 5 the after amount, and the result is after minus before. For example, 000064 0000C8
     * gives "100".
     */
    private String calculateBalanceChange(byte[] response) {
        String apdu = HexUtils.bytesToHexString(response);
        int afterBalance = 0;
        int beforeBalance = 0;
        if (response[0] == (byte) 0xff) {
            // A leading 0xFF byte is sign-extended. For example, FFFFFE becomes
            // "FFFFFFFFFFFFFFFE", and intValue keeps the low 32 bits, -2.
            BigInteger signedBalance = new BigInteger("FFFFFFFFFF" + apdu.substring(0, 6), 16);
            beforeBalance = signedBalance.intValue();
        } else {
            beforeBalance = ByteUtils.bytesToInt(response, 0, 3);
        }
        // 第4字节为0xFF时，后3字节作为变动前金额，变动后金额记为0
        if (response[3] == (byte) 0xff) {
            BigInteger signedBalance = new BigInteger("FFFFFFFFFF" + apdu.substring(6, 12), 16);
            beforeBalance = signedBalance.intValue();
            afterBalance = 0;
        } else {
            afterBalance = ByteUtils.bytesToInt(response, 3, 3);
        }
        LogUtils.logDebug("ApduExecutor","beforeBalance:" + beforeBalance);
        LogUtils.logDebug("ApduExecutor","afterBalance:" + afterBalance);
        return (afterBalance - beforeBalance) + "";
    }

    /**
     * Both overrides only delegate; the choice between them is made in ApduExecutor.
     */
    @Override
    protected ApduResult runLegacy(CardChannel channel) {
        return this.readNamedCard(channel);
    }

    @Override
    protected ApduResult runInterconnect(CardChannel channel){
        return this.readUnnamedCard(channel);
    }

    /**
     * 读取卡片信息：
     *
     * <li> 选择MF，检测卡片启用标志，</li>
     * <li> 读取卡片数据、卡号和有效期，校验有效期和屏蔽标志，</li>
     * <li> 选择1001文件，读取余额和累计金额，</li>
     * <li> 读取最近一条交易记录，</li>
     *
     * @param channel NFC 卡通道对象
     * @return 卡片校验结果
     */
    protected CheckCardResponse readNamedCard(CardChannel channel) {
        // BusinessException is checked, but the outer catch rethrows it through sneakyThrow
        // unchanged, so callers still receive the original code.
        try {
            byte[] tmp;
            // Each exchange sits in its own try, so a transport error or a status word other than
            // 9000 becomes 14007 before any parsing.
            try {
                this.checkStatus(channel.transceiveChecked("00A40000023F00"));
                tmp = channel.transceiveChecked("00B0840901");
                this.checkStatusWord(tmp);

            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14007);
            }
            // isInterconnectCard itself throws 14001 for a payload that isn't one byte. A one-byte
            // value other than 0x02 ends here with 14001 too.
            boolean isEnable = isInterconnectCard(tmp);
            LogUtils.logDebug("ApduExecutor", "isEnable:" + isEnable);


            if (!isEnable) {
                throw new BusinessException(14001);
            }

            try {
                tmp = channel.transceiveChecked("00B0850504");
                this.checkStatus(tmp);
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14007);
            }

            // This signed 4-byte value is kept as cardNum and later subtracted from the balance.
            String cardNum = parseBalance(tmp);


            // -1 is accepted and stored as "0", and any other negative value gives 14006. For
            // example, -1 becomes "0" and -5 throws.
            if (Integer.parseInt(cardNum) < 0 && Integer.parseInt(cardNum) != -1) {
                throw new BusinessException(14006);
            } else {
                if (Integer.parseInt(cardNum) == -1) {//等于-1置0
                    cardNum = "0";
                }
            }
            try {
                tmp = channel.transceiveChecked("00B0840008");
                this.checkStatus(tmp);
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14007);
            }

            // The card number is the 8 data bytes as 16 hex characters.
            String cardNo = toHexString(tmp);

            try {
                tmp = channel.transceiveChecked("00B0841808");
                this.checkStatus(tmp);
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14007);
            }

            String[] period;
            // A NumberFormatException from parseValidityPeriod becomes 14004. A null period from a
            // wrong-length payload passes on to validateDateRange.
            try {
                period = parseValidityPeriod(tmp);
                checkStatus(tmp);
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14004);
            }

            this.validateDateRange(period);//验证时间的正确性

            try {
                tmp = channel.transceiveChecked("00B0850001"); //读取卡的屏蔽状态
                this.checkStatus(tmp);
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14007);
            }

            // A 0xA5 byte means the card is blocked (14005).
            if (hasBlockedFlag(tmp)) {
                throw new BusinessException(14005);
            }

            try {
                this.checkStatus(channel.transceiveChecked("00A40000021001")); //选择1001文件
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14007);
            }


            try {
                tmp = channel.transceiveChecked("805C000204");  //获取余额命令
                this.checkStatus(tmp);
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14007);
            }
            String balance = parseBalance(tmp);


            // cardNum and balance may not both be positive. For example, balance 1000 with cardNum
            // 0 gives overdraftBalance "1000", and balance -200 with cardNum 300 gives "-500".
            if (Integer.parseInt(cardNum) > 0 && Integer.parseInt(balance) > 0) {
                throw new BusinessException(14006);
            }
            //获取透支金额
            int balanceValue = Integer.valueOf(balance);
            int cardNumValue = Integer.valueOf(cardNum);
            String overdraftBalance = String.valueOf(balanceValue - cardNumValue);

            try {
                tmp = channel.transceiveChecked("00b0952506");
                this.checkStatus(tmp);
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14007);
            }

            // Bytes 3 to 5 of the record are stored low byte first. For example, data 24 03 15 10
            // 27 00 gives "102700", reversed to "002710", which is 10000.
            String dateHex = reverseHex(extractDateSegment(HexUtils.bytesToHexString(tmp)));
            if (!dateHex.equals("FFFFFF")) {
                new BigInteger(dateHex, 16).intValue();
            }

            // Values above 2000000 become "0". The blank pattern FFFFFF is 16777215, so it also
            // becomes "0".
            dateHex = new BigInteger(dateHex, 16).intValue() > 2000000 ? "0" : new BigInteger(dateHex, 16).intValue() + "";

            // 累计金额只在记录日期为当年当月时有效
            String sumMoney;
            // The record's first three bytes are its date. The accumulated amount is zeroed unless
            // that date has a valid shape and matches the current year and month.
            String formattedDate = formatDate(HexUtils.bytesToHexString(tmp));
            if (!matchesDatePattern(formattedDate)) {
                sumMoney = "0";
            } else {
                sumMoney = dateHex;
            }
            // The substring indices expect nowDate to begin with yyyyMM, while compareDate is
            // yyyy-MM-dd, so its month is at characters 5 to 6.
            String nowDate = DateHelper.getDateTimeParts()[0];
            String compareDate = formattedDate;
            if (!nowDate.substring(0, 4).equals(compareDate.substring(0, 4))) {
                sumMoney = "0";
            }
            if (!nowDate.substring(4, 6).equals(compareDate.substring(5, 7))) {
                sumMoney = "0";
            }
            sumMoney = HexUtils.formatAmount(sumMoney);
            // dateHex now holds the record date, which the response stores as sumMoneyDate.
            dateHex = formatDate(HexUtils.bytesToHexString(tmp));  //获取日期
            //获取当前的交易记录
            try {//交易记录01
                tmp = channel.transceiveChecked("00B2019C17");
                this.checkStatus(tmp);
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14007);
            }
            // A balance above the amount in bytes 3 to 5 of record 01 is rejected with 14006. For
            // example, balance 500 against 300 throws.
            String lastRechargeBalance = parseTradeAmount(tmp);
            String balanceChange = calculateBalanceChange(tmp);
            if (Integer.parseInt(balance) > Integer.parseInt(lastRechargeBalance)) {
                throw new BusinessException(14006);
            }

            // The overdraft figure is stored in the AppStore singleton as well as in the returned
            // object.
            AppStore.getInstance().setOverdraftBalance(overdraftBalance);
            // By position, the constructor stores overdraftBalance as balance, cardNum as
            // overdraftBalance, the record date as sumMoneyDate, and balanceChange as
            // lastRechargeBalance. TransportCardReader reads them back through those getters.
            CheckCardResponse ret = new CheckCardResponse(
                    overdraftBalance, sumMoney, cardNo, cardNum, dateHex, balanceChange, 2);
            return ret;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads the other card layout: it checks a marker byte, reads the balance and the overdrawn
     * amount, selects an application by AID, reads records, and re-selects another AID. Missing
     * data or a status word other than 9000 gives 14007, and a wrong marker gives 14008.
     */
    protected CheckCardResponse readUnnamedCard(CardChannel channel) {
        try {
            byte[] tmp;
            try {
                // Only an exception here stops the read (14007). Both branches below just log the
                // same success flag.
                tmp = channel.transceiveChecked("00B0950008");
                if (isSuccess(tmp) && tmp.equals("01011000FFFFFFFF" + HexUtils.getStatusWord(tmp))) {
                    Log.d("ApduExecutor", "是否为本地互通卡" + isSuccess(tmp));
                } else {
                    Log.d("ApduExecutor", "是否为本地互通卡" + isSuccess(tmp));
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14007);
            }
            // 读取失败时抛出业务异常
            try {
                tmp = channel.transceiveChecked("00B095001E");
                this.checkStatus(tmp);
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14007);
            }

            // Offsets are in hex characters of the 30-byte payload. cardNum is characters 21 to
            // 39, and the marker is characters 18 and 19, which is data byte 9.
            String cardNum = toHexString(tmp).substring(21, 40);
            Log.d("ApduExecutor", "cardNum" + cardNum);

            String icon = toHexString(tmp).substring(18, 20);
            Log.d("ApduExecutor", "标示符" + icon);
            if (!("01".equals(icon))) {
                throw new BusinessException(14008);
            }

            try {
                tmp = channel.transceiveChecked("805C050210");
                this.checkStatus(tmp);
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14007);
            }
            // Integer.valueOf reads these hex slices as decimal. For example, "01000" minus
            // "00200" gives "800". A slice containing A to F throws NumberFormatException, which
            // escapes as an unchecked error, not a BusinessException.
            String balance = toHexString(tmp).substring(3, 8);
            Log.d("ApduExecutor", "钱包的实际余额" + balance);

            String sumMoney = toHexString(tmp).substring(19, 24);
            Log.d("ApduExecutor", "已透支金额" + balance);
            String balanceChange = String.valueOf(Integer.valueOf(balance) - Integer.valueOf(sumMoney));
            Log.d("ApduExecutor", "卡片余额" + balanceChange);

            try {
                this.checkStatus(channel.transceiveChecked("00A404001091560000144D4F542E424D4143303031"));
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14007);
            }
            try {
                // The same record command is sent twice, and only the second response is parsed.
                this.checkStatus(channel.transceiveChecked("00B2011414"));
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14007);

            }
            try {
                tmp = channel.transceiveChecked("00B2011414");
                this.checkStatus(tmp);
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14007);
            }
            // Data byte 3 equal to "01" is only logged and does not change the result.
            String unnamedCardNo = (toHexString(tmp).substring(6, 8));
            if ("01".equals(unnamedCardNo)) {
                Log.d("ApduExecutor", "非记名成人卡");
            }

            try {
                // A failure of this closing select is printed and ignored, so the result is still
                // returned.
                channel.transceiveChecked("00A4040008A000000632010105");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // By position, balanceChange becomes balance and cardNum becomes cardNo. The constant
            // "65" fills overdraftBalance, and the accumulated amount, date and last-recharge
            // value are "0".
            return new CheckCardResponse(balanceChange, "0", cardNum, "65", "0", "0", 2);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * At each call site T is inferred as RuntimeException, so a checked Throwable leaves without a
     * throws clause. The method never returns. Its return type only lets callers write "throw
     * sneakyThrow(t)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
