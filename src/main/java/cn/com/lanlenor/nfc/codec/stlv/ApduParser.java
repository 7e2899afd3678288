package cn.com.lanlenor.nfc.codec.stlv;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits an APDU script (apduSeq of the load, top-up and repair responses) into its commands.
 * The script is hex text, items one after another, each: S sequence (1 byte), T type (1 byte,
 * "00" or "01"), L APDU length in bytes (1 byte), V the APDU (L bytes).
 * Example: "00000700A40000021001" + "010105805C000204" is item 0, type "00", SELECT 1001, then
 * item 1, type "01", the 5-byte GET BALANCE. Null or empty text gives an empty list.
 */
public class ApduParser {

    public static List<StlvCommand> parse(String script) {
        List<StlvCommand> commands = new ArrayList<>();
        if (script == null) {
            return commands;
        }
        int pos = 0;
        while (pos + 6 <= script.length()) {
            int index = Integer.parseInt(script.substring(pos, pos + 2), 16);
            String type = script.substring(pos + 2, pos + 4);
            int length = Integer.parseInt(script.substring(pos + 4, pos + 6), 16);
            String apdu = script.substring(pos + 6, pos + 6 + length * 2);
            commands.add(new StlvCommand(type, index, length, apdu));
            pos += 6 + length * 2;
        }
        return commands;
    }
}
