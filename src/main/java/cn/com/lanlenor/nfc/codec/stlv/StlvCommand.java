package cn.com.lanlenor.nfc.codec.stlv;

/**
 * One command of a server APDU script: sequence number, type ("00": only the status word is
 * reported back, "01": the whole answer is), APDU length in bytes, and the APDU in hex.
 * toString gives the item in script form (see {@link ApduParser}).
 */
public class StlvCommand {
    private final String type;
    private final int index;
    private final int length;
    private final String apdu;

    public StlvCommand(String type, int index, int length, String apdu) {
        this.type = type;
        this.index = index;
        this.length = length;
        this.apdu = apdu;
    }

    public String getType() {
        return type;
    }

    public String getApdu() {
        return apdu;
    }

    @Override
    public String toString() {
        return String.format("%02X", index) + type + String.format("%02X", length) + apdu;
    }
}
