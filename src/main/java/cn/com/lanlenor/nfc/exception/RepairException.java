package cn.com.lanlenor.nfc.exception;

/**
 * A repair recharge step failed. The detail, when given, is the text for the user (usually the
 * server memo); otherwise getMessage gives the text for the code.
 */
public class RepairException extends NetworkException {

    private static final long serialVersionUID = 1L;

    private int code;
    private String detail;

    public RepairException(int code) {
        this(code, null);
    }

    public RepairException(int code, String detail) {
        super(code, detail != null ? detail : textOf(code));
        this.code = code;
        this.detail = detail;
    }

    private static String textOf(int code) {
        switch (code) {
        case 13002:
            return "读卡失败，请重新贴卡。";
        case 13014:
            return "该订单需要重新圈存。";
        default:
            return "补充值出现异常，请稍后再试。";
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
