package cn.com.lanlenor.nfc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串格式化的工具类
 * 
 */
public class FormatUtils {
    private static final String TAG = FormatUtils.class.getSimpleName();
    /**
     * 时间格式
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HHmmss");
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

    /**
     * 将Date转换为指定格式的字符串
     * 
     * @param date Date对象
     * @param format 日期格式
     * @return 指定格式的日期字符串
     */
    public static String formatDate(Date date, String format) {
        SimpleDateFormat formatDate;
        formatDate = new SimpleDateFormat(format);
        return formatDate.format(date);
    }

    /**
     * 验证手机号格式是否合法
     * 
     * @param number 待验证的字符串
     * @return 验证合法返回true
     */
    public static boolean isPhoneNumber(String number) {
        // Accepts 11 digits starting with 13, 14, 15, 17 or 18. Other prefixes, such as 16 or 19,
        // fail. A null number throws.
        Pattern pattern = Pattern.compile("^((13[0-9])|(15[0-9])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }

    /**
     * 判断字符是否为空
     * 
     * @param text 待验证的字符串
     * @return 为空返回true
     */
    public static boolean isEmpty(String text) {
        // Only null and "" count as empty; " " does not.
        return text == null || "".equals(text);
    }

    /**
     * True for null, "" and text whose integer value is 0 ("0", "00"). Other text, numeric or not,
     * gives false.
     */
    public static boolean isIntegerEmptyOrZero(String text) {
        if (isEmpty(text)) {
            return true;
        }
        try {
            return Integer.parseInt(text) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 判断字符是否为空
     * 
     * @param text 待验证的字符串
     * @return 不为空返回true
     */
    public static boolean isNotEmpty(String text) {
        return !(text == null || "".equals(text));
    }

    /**
     * 将短时间格式 yyyyMMdd 转换 为 yyyy-MM-dd
     * @param time 待转换的时间字符串
     * @return 转换后的字符串，解析失败返回空字符串
     */
    public static String formatCompactDate(String time) {
        String result = "";
        Date date;
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing; month 13 becomes January of the next year. A null time throws an exception
            // that is not caught here.
            date = DATE_FORMAT.parse(time);
            result = formatDate(date, "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
