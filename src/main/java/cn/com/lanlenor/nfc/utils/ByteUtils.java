/*
 * Static helpers for byte and hex conversion, a click debounce, an installed-package check, card
 * number length checks, money conversion between fen and yuan strings, and lookup of a
 * payment-type name. The methods share no state except lastClickTime, which only isFastClick reads
 * and writes, under the class lock because that method is static synchronized.
 */
package cn.com.lanlenor.nfc.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.com.lanlenor.nfc.ui.activity.QueryTradeActivity;

public class ByteUtils {

    private final static char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F',};
    /**
     * Time in milliseconds of the last click isFastClick let through; starts at 0, so the first
     * call always passes.
     */
    private static long lastClickTime;

    public static int bytesToInt(byte[] bs, int begin,
                                 int len) {
        int value = 0, shift = 0;
        int loop = begin + len;

        // Reads len bytes from begin as a big-endian unsigned value; shift is 0 on the first pass,
        // so the first byte is not shifted. Example: {0x01, 0x02} gives (1 << 8) | 2 = 258. Past
        // four bytes the earliest bytes are shifted out of the int.
        for (int i = begin; i < loop; i++) {
            value = (value << shift) | (0xff & bs[i]);
            shift = 8;
        }

        return value;
    }

    public static String bytesToHex(byte[] bytes) {
        return bytesToHex(bytes, "");
    }

    public static String bytesToHex(byte[] bytes, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff keeps negative bytes as two hex digits, so -1 prints FF; the delimiter is
            // appended after every byte, the last one included.
            sb.append(String.format("%02X" + delimiter, b & 0xff));
        }
        return sb.toString();
    }


    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        // Each pair of characters becomes one byte, high digit first: "1F" gives (1 << 4) + 15 =
        // 31. With an odd length, charAt(i + 1) on the last pair throws
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i+1), 16));
        }
        return data;
    }

    /**
     * 判断是否快速点击
     *
     * @return boolean
     */
    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastClickTime;
        // A click within 500 ms returns true without touching lastClickTime, so the window is
        // measured from the last accepted click, not the last attempt.
        if (timeDiff < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 判断手机中是否安装指定的apk包
     */
    public static boolean isAppInstalled(Context context) {
        try {
            // Succeeds only if the package manager knows the fixed package name;
            // NameNotFoundException is the only failure turned into false.
            context.getPackageManager().getApplicationInfo("com.watchdata.sharkeyII", PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 验证卡号是否有效
     */
    public static boolean isValidCardNo(String cardNO, Context context) {
        //卡号为16位或者17位或者20位
        QueryTradeActivity queryTradeActivity = (QueryTradeActivity) context;
        // The context must be a QueryTradeActivity or the cast throws. On tab 1 an empty number is
        // accepted; on any other tab it is rejected. In both cases a non-empty number must be 16,
        // 17 or 20 characters long.
        int currentTab = queryTradeActivity.getCurrentTab();
        if (currentTab != 1) {
            if (!TextUtils.isEmpty(cardNO) && (cardNO.length() == 16 || cardNO.length() == 17 || cardNO.length() == 20)) {
                return true;
            }
        } else {
            if (TextUtils.isEmpty(cardNO)) {
                return true;
            } else {
                if (cardNO.length() == 16 || cardNO.length() == 17 || cardNO.length() == 20) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 取byte[]最后两位得到的int值
     *
     * @param bytes 不足两个字节时返回0
     */
    public static int lastTwoBytesValue(byte[] bytes) {
        if (bytes.length < 2) {
            return 0;
        }
        // Big-endian unsigned value of the last two bytes; the masks stop sign extension, so {...,
        // 0x90, 0x00} gives 0x9000 = 36864 rather than a negative number.
        return ((bytes[bytes.length - 2] << 8) & 0xff00) | (bytes[bytes.length - 1]&0xff);
    }

    /**
     * 分转元
     */
    public static String fenToYuan(String price) {
        // Parses a whole number of fen and divides by 100 as a float, printed with two decimals:
        // "1234" gives "12.34". Input that is not an integer throws NumberFormatException.
        float v = (float)Integer.valueOf(price) / 100;
        return String.format("%.2f",v);
    }

    /**
     * 元转分
     */
    public static String yuanToFen(String price){
        // Scales by 100 in float, and the int cast then truncates toward zero: "1.5" gives 150.
        float v = Float.valueOf(price)*100;
        int priceInt = (int) v;
        return String.valueOf(priceInt);
    }

    /**
     * 获取支付方式名称
     */
    public static String getPayTypeName(String payType){
        // Compares the code against fixed two-digit strings; an unknown code returns the empty
        // string, and a null code throws on equals.
        String payName = "";
        if (payType.equals("00")) {
            payName = "现金";
        } else if (payType.equals("01")) {
            payName = "手机话费";
        } else if (payType.equals("02")) {
            payName = "移动钱包";
        } else if (payType.equals("03")) {
            payName = "移动积分";
        } else if (payType.equals("04")) {
            payName = "银行";
        } else if (payType.equals("05")) {
            payName = "和包电子券";
        } else if (payType.equals("06")) {
            payName = "一卡通账户";
        } else if (payType.equals("07")) {
            payName = "百度钱包余额";
        } else if (payType.equals("08")) {
            payName = "百度钱包网银支付";
        } else if (payType.equals("09")) {
            payName = "微信支付";
        } else if (payType.equals("10")) {
            payName = "刮刮卡";
        } else if (payType.equals("11")) {
            payName = "体验券";
        }else if (payType.equals("99")) {
            payName = "其他";
        }
        return payName;
    }
}
