package cn.com.lanlenor.nfc.exception;

/**
 * A card check failed. The code tells which check; getMessage gives the text shown to the user.
 */
public class BusinessException extends Exception {

    private static final long serialVersionUID = 1L;

    public BusinessException(int code) {
        super(textOf(code));
    }

    private static String textOf(int code) {
        switch (code) {
        case 14001:
            return "该卡片暂不支持此业务。";
        case 14002:
            return "卡片尚未启用。";
        case 14003:
            return "卡片已过有效期。";
        case 14004:
            return "卡片有效期信息有误。";
        case 14005:
            return "卡片已被锁定。";
        case 14006:
            return "卡片余额异常。";
        case 14007:
            return "读卡失败，请重新贴卡。";
        case 14008:
            return "暂不支持此类卡片。";
        default:
            return "卡片校验失败(" + code + ")";
        }
    }
}
