package cn.com.lanlenor.nfc.exception;

/**
 * A card load (圈存) failed. The detail, when given, is the text for the user; otherwise
 * getMessage gives the text for the code.
 */
public class CardReadException extends NetworkException {

    private static final long serialVersionUID = 1L;

    private int code;
    private String detail;

    public CardReadException(int code) {
        this(code, null);
    }

    public CardReadException(int code, String detail) {
        super(code, detail != null ? detail : textOf(code));
        this.code = code;
        this.detail = detail;
    }

    private static String textOf(int code) {
        switch (code) {
        case 12001:
            return "没有检测到卡片，请重新贴卡。";
        case 12002:
            return "前后卡片不一致，请重新贴卡。";
        case 12010:
            return "读取卡片余额失败，请重新贴卡。";
        case 12012:
            return "充值后余额不一致，交易失败。";
        default:
            return "交易失败，请稍后再试。";
        }
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public String getErrorMessage() {
        return detail;
    }
}
