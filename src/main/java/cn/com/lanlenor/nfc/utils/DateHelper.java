/*
 * Date helpers: builds a random 32-character alphanumeric string, checks that a yyyyMMdd string is
 * a real calendar date, tests leap years, and formats the current system time as yyyyMMdd and
 * HHmmss strings. isValidDate uses the daysOfMonth table, which allows February 29, and then calls
 * isLeapYear to reject that day in other years.
 */
package cn.com.lanlenor.nfc.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class DateHelper {
	/*这里存放每个月的天数，之所以第一个值是0，是为了查询方便,
	比如二月份天数就是daysOfMonth[2]*/
	static int daysOfMonth[] = {0, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

	/**
	 * 随机生成32位字符串（参数未使用）
	 */
	public static String randomString(int length) {
		Random rd  = new Random();
		String returnStr = "";
		boolean bln = false;
		for (int i = 0; i < 32; i++) {
			// A fair coin picks a letter or a digit; the string comparisons below only branch on
			// this value.
			bln = rd.nextInt(2) % 2 == 0;
			if ("char".equalsIgnoreCase(bln ? "char" : "num")) {
				bln = rd.nextInt(2) % 2 == 0;
				// 65 and 97 are the codes of 'A' and 'a', so adding 0..25 gives an upper- or
				// lower-case letter.
				int choice = bln ? 65 : 97;
				returnStr += (char) (choice + rd.nextInt(26));
			} else if ("num".equalsIgnoreCase(bln ? "char" : "num")) {
				returnStr += String.valueOf(rd.nextInt(10));
			}
		}
		return returnStr;
	}

	/**检查是否合法的日期*/
	public static boolean isValidDate(String date) {
		try {
			// Fixed positions: year in characters 0-3, month in 4-5, day in 6-7. A shorter string,
			// a null or a non-digit throws, and the catch turns that into false.
			int year = Integer.parseInt(date.substring(0, 4));
			if (year <= 0)
				return false;
			int month = Integer.parseInt(date.substring(4, 6));
			if (month <= 0 || month > 12)
				return false;
			int day = Integer.parseInt(date.substring(6, 8));
			if (day <= 0 || day > daysOfMonth[month])
				return false;
			// For example, year 100 is divisible by 100 but not 400, so February 29 is rejected;
			// year 400 keeps it.
			if (month == 2 && day == 29 && !isLeapYear(year))//闰年
				return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**是否闰年*/
	public static final boolean isLeapYear(int year) {
		return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
	}

	/**
	 * 获取系统当前年月日时分秒，分为yyyyMMdd与HHmmss两部分返回
	 */
	public static String[] getDateTimeParts() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd,HHmmss");
		String currentDate = sdf.format(new Date(System.currentTimeMillis()));

		// The comma in the pattern splits the result into exactly two elements: index 0 is the
		// date and index 1 is the time.
		return currentDate.split(",");
	}

	/**
	 * 获取系统当前年月日
	 */
	public static String getCurrentDate() {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		sdf.format(calendar.getTime());
		String currentDate = sdf.format(calendar.getTime());
		return currentDate;
	}
}
