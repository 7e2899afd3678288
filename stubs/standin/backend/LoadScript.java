// Stand-in for the backend's card load scripts: the APDU packages it sends and the reading of the card's answers.
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.com.lanlenor.nfc.codec.stlv.ApduParser;
import cn.com.lanlenor.nfc.codec.stlv.StlvCommand;
import standin.card.StandInCard;

/**
 * Packages are APDU scripts in the form {@link ApduParser} reads (items of sequence, type "00" =
 * only the status word comes back, "01" = the whole answer, length, APDU). The app answers with
 * the results of a package: per item of type "00" the status word, of type "01" the whole answer
 * with its status word, each as a one-byte hex length and the hex data.
 * <p>
 * A load is four packages: 1 card number (MF, SFI 04) and the purse DF, 2 INITIALIZE FOR LOAD,
 * 3 CREDIT FOR LOAD with MAC2, 4 GET BALANCE. The repair check (BCZ1) reads the card number and
 * the ten trip records of SFI 18. The server holds no key: MACs are {@link StandInCard#mac}
 * over MAC1 = random ATC oldBalance amount 02 terminal, MAC2 = random ATC amount 02 terminal
 * date time, TAC = amount 02 terminal ATC date time newBalance.
 */
final class LoadScript {

    /** The load terminal: the server's (packages 2) and the interconnect card task's. */
    static final String TERMINAL = "110230800001";

    private LoadScript() {
    }

    static String cardCheck() {
        return script("00", "00A40000023F00", "01", "00B0840008", "00", "00A40000021001");
    }

    static String initialize(String amt) {
        return script("01", "805000020B01" + amount(amt) + TERMINAL);
    }

    static String credit(String dateTime, String mac2) {
        return script("01", "805200000B" + dateTime + mac2);
    }

    static String balance() {
        return script("01", "805C000204");
    }

    /** Card number and the trip records 1 to 10 of SFI 18 (newest first). */
    static String repairCheck() {
        List<String> items = new ArrayList<String>();
        String[] head = {"00", "00A40000023F00", "01", "00B0840008", "00", "00A40000021001"};
        for (String s : head) {
            items.add(s);
        }
        for (int n = 1; n <= 10; n++) {
            items.add("01");
            items.add(String.format(Locale.ROOT, "00B2%02XC417", n));
        }
        return script(items.toArray(new String[0]));
    }

    /** Script of (type, APDU) pairs. */
    static String script(String... typeAndApdu) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < typeAndApdu.length; i += 2) {
            String apdu = typeAndApdu[i + 1];
            sb.append(new StlvCommand(typeAndApdu[i], i / 2, apdu.length() / 2, apdu));
        }
        return sb.toString();
    }

    static int size(String script) {
        return ApduParser.parse(script).size();
    }

    /** The answers of a result string, upper-case hex, or null when it is not in that form. */
    static List<String> answers(String results) {
        List<String> list = new ArrayList<String>();
        String r = results.toUpperCase(Locale.ROOT);
        int pos = 0;
        while (pos < r.length()) {
            if (pos + 2 > r.length() || !r.substring(pos, pos + 2).matches("[0-9A-F]{2}")) {
                return null;
            }
            int end = pos + 2 + 2 * Integer.parseInt(r.substring(pos, pos + 2), 16);
            if (end > r.length() || !r.substring(pos + 2, end).matches("[0-9A-F]*")) {
                return null;
            }
            list.add(r.substring(pos + 2, end));
            pos = end;
        }
        return list;
    }

    static String amount(String fen) {
        return String.format(Locale.ROOT, "%08X", Integer.parseInt(fen));
    }

    /**
     * The answer to INITIALIZE FOR LOAD (old balance 4, ATC 2, key version 1, algorithm 1, random 4,
     * MAC1 4, status word) for this amount at {@link #TERMINAL}: {random + ATC, old balance hex},
     * or null when it is not one or MAC1 is wrong.
     */
    static String[] initAnswer(String answer, String amt) {
        if (answer.length() != 36 || !answer.endsWith("9000")) {
            return null;
        }
        String old = answer.substring(0, 8), atc = answer.substring(8, 12), random = answer.substring(16, 24);
        String mac1 = StandInCard.mac(random + atc + old + amount(amt) + "02" + TERMINAL);
        return mac1.equalsIgnoreCase(answer.substring(24, 32)) ? new String[]{random + atc, old} : null;
    }

    static String mac2(String randomAtc, String amt, String dateTime) {
        return StandInCard.mac(randomAtc + amount(amt) + "02" + TERMINAL + dateTime);
    }

    static boolean tacOk(String answer, String amt, String randomAtc, String dateTime, int newBalance) {
        String tac = StandInCard.mac(amount(amt) + "02" + TERMINAL + randomAtc.substring(8) + dateTime
                + String.format(Locale.ROOT, "%08X", newBalance));
        return answer.length() == 12 && answer.endsWith("9000") && tac.equalsIgnoreCase(answer.substring(0, 8));
    }

    /** Whether a trip record (23 bytes + status word) is the load of this amount at this date and time. */
    static boolean isLoad(String record, String amt, String dateTime) {
        return record.length() == 50 && record.substring(10, 18).equals(amount(amt))
                && record.substring(18, 20).equals("02") && record.substring(20, 32).equals(TERMINAL)
                && record.substring(32, 46).equalsIgnoreCase(dateTime);
    }
}
