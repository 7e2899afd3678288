package cn.com.lanlenor.nfc.utils;

public class HexUtils {
	private static final char[] HEX_DIGITS = {
			'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * 对金额进行格式化
     */
    public static String formatAmount(String amount) {
        // Converts fen to yuan with two decimals: "1234" gives "12.34". The value passes through
        // float, and the decimal separator follows the default locale.
        float f = (float) (Float.valueOf(amount) / 100);
        String formatter = String.format("%.2f", f);
        return formatter;
    }

	/**
	 * 将一组字节转换为16进制字符串
	 * @param bytes 待转换的字节数组
	 * @return 转换之后的字符串
	 */
	public static String bytesToHexString(byte[] bytes) {
		return HexUtils.bytesToHexWithSuffix(bytes, "");
	}

	/**
	 * 将一组字节转换为16进制字符串，并指定二次格式化字符
	 * @param bytes 待转换的字节数组
	 * @param formatSuffix 格式化字符
	 * @return 转换后的字符串
	 */
	public static String bytesToHexWithSuffix(byte[] bytes, String formatSuffix) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes)
			sb.append(String.format("%02X"+formatSuffix, b & 0xFF));
		return sb.toString();
	}
	
   /**
    * 将一组字节转换为16进制字符串
    * @param bytes  需要转换的字节数组或者其子集
    * @param offset 开始转换的偏移量
    * @param length 转换的长度
    * @return 转换后的字符串
    */
	public static String bytesToHex(byte[] bytes, int offset, int length) {  
		// Converts bytes[offset, offset + length). A range past the end of the array throws.
		// Example: {0x0A, 0xFF}, 0, 2 gives "0AFF".
		char[] buf = new char[length * 2];  
		int index = 0;
		int end = offset+length;
		for (int i = offset; i <end; i++) {  
			byte b = bytes[i];  
			// The mask drops the sign-extended high bits of negative bytes.
			buf[index++] = HEX_DIGITS[(b >> 4) & 0x0f];  
			buf[index++] = HEX_DIGITS[b & 0x0f];  
		}  
		return new String(buf);  
	}

	/**
	 * 将十进制的整形数字转换为一组字节数组
	 * @param intValue 带转换的数字
	 * @return 四个字节的数组
	 */
	public static byte[] intToBytes(int intValue) {
		byte[] intByte = new byte[4];
		// Big-endian: 0x01020304 gives {01, 02, 03, 04}.
		intByte[0] = (byte) ((intValue >>> 24) & 0xFF);
		intByte[1] = (byte) ((intValue >>> 16) & 0xFF);
		intByte[2] = (byte) ((intValue >>> 8) & 0xFF);
		intByte[3] = (byte) (intValue & 0xFF);
		return intByte;
	}
	
	/**
	 * 将字节数组转换为数字(大端转换)
	 * @param bytes 待转换的字节数组
	 * @return 转换好的数字
	 */
	public static int bytesToInt(byte[] bytes) {
		// An empty array gives 0. With more than 4 bytes, the earlier bytes shift out and only the
		// last 4 count. Example: {0x01, 0x00} gives 256.
		int length = bytes.length;
		int value = 0;
		for (int i = 0; i <length; i++) {
			value = (value <<8) | (bytes[i] & 0XFF);
		}
		return value;
	}

	/**
	 * 将一组字节数组的子集转换为数字(大端转换)
	 * @param bytes 待转换字节的数组
	 * @param start 开始位置
	 * @param length 转换长度
	 * @return  转换好的数字
	 */
	public static int bytesToIntRange(byte[] bytes,int start,int length){
		int value = 0;
		int end = start+length;
		for(int i=start;i<end;i++){
			value = (value<<8)|(0xFF&bytes[i]);
		}
		return value;
	}
	
	/**
	 * 将以分为单位的金额转换为以元为单位的字符串
	 * 小数部分直接舍去
	 * amount为字符串类型
	 */
	public static String yuanStringFromFen(String amount) {

		// Truncates toward zero: "199" gives "1" and "-150" gives "-1". Non-numeric input throws
		// NumberFormatException.
		return String.valueOf((int) (Integer.valueOf(amount) / 100.0));

	}
	
	
	/**
	 * 从响应字节数组中的最后两个字节转换为SW12的16进制表示
	 * @param bytes 响应字节数组
	 * @return SW12值
	 */
	public static int getStatusWord(byte[] bytes) {
		
		// A response shorter than two bytes gives 0, which matches no status word tested by the
		// callers.
		if (bytes.length < 2)
			return 0;
		// Example: trailing bytes 0x90, 0x00 give 0x9000.
		int sw1 = bytes[bytes.length - 2] & 0xFF;
		sw1 = sw1 << 8;
		int sw2 = bytes[bytes.length - 1] & 0xFF;
		int sw12 = sw1 | sw2;
		
		return sw12;
	}
	/**
	 * 将表示金额的字符串转换为以分为单位的字符串。
	 * @param amount 以元为单位的金额
	 * @return 以分为单位的字符串
	 */
	public static String yuanToFenString(String amount){
		// The value goes through float and is truncated, not rounded, so a product just under a
		// whole fen loses that fen.
		return String.valueOf((int)(Float.valueOf(amount) * 100));
	}
	
	/**
	 * 获取状态字节中的SW1值
	 * @param res 响应字节数组
	 * @return SW1值
	 */
	public static int getSw1(byte[] res){
		byte[] swBytes = intToBytes(getStatusWord(res));
		byte[] sw1Bytes = new byte[1];
		sw1Bytes[0] = swBytes[2];
		int sw1 = bytesToInt(sw1Bytes);
		return sw1;
	}

	/**
	 * 去除响应字节数组状态标识的两个字节
	 * @param response 待去除的字节数组
	 * @return 去除后的字节数组
	 */
	public static byte[] stripStatusWord(byte[] response) {
		// Input shorter than two bytes gives an empty array rather than an exception.
		if (response.length < 2)
			return new byte[0];
		byte[] out = new byte[response.length - 2];
		for (int i = 0; i < response.length - 2; i++)
			out[i] = response[i];
		return out;
	}
}
