package cn.com.lanlenor.nfc.model;

/**
 * Common fields of every answer from the backend. retCode "0000" means success; memo is the
 * message shown to the user otherwise.
 */
public class Response implements IModel {

    private static final long serialVersionUID = 1L;

    public static final String SUCCESS = "0000";

    private String funCode;
    private String retCode;
    private String memo;

    public String getFunCode() {
        return funCode;
    }

    public void setFunCode(String funCode) {
        this.funCode = funCode;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(getRetCode());
    }
}
