// Stand-in for the transit card: answers the app's APDUs from its own files, balance and trip records.
package standin.card;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * A local card has MF (SFI 04: number, enabled flag 02 at byte 9, validity at 24..31; SFI 05: not
 * blocked, nothing owed) and the purse DF 1001; an
 * interconnect card has the same MF, the purse application A000000632010105 and the application
 * "MOT.BMAC001" (SFI 02 record: byte 3 = 01, non-named adult card). Purse files: SFI 15 (issuer id,
 * interconnect flag at byte 9, serial at 10..19, validity at 20..27, last purchase date yyMMdd and
 * month-to-date purchases 24-bit little-endian at 37..42), SFI 18 trip records and SFI 13 (record 1:
 * balance before and after the latest transaction), both newest first.
 * Loads: INITIALIZE FOR LOAD answers old balance, ATC, key version, algorithm, random, MAC1; CREDIT
 * FOR LOAD checks MAC2, adds the amount and a record, and answers TAC. The card holds no key:
 * MAC1 = mac(random ATC oldBalance amount 02 terminal), MAC2 = mac(random ATC amount 02 terminal
 * date time), TAC = mac(amount 02 terminal ATC date time newBalance) (hex, see {@link #mac}).
 */
public class StandInCard {
    private static StandInCard shared = new StandInCard(false);

    private static final String EP_AID = "A000000632010105";
    private static final String MOT_AID = "91560000144D4F542E424D4143303031";
    private static final String PIN = "363636383838";
    private static final String VALIDITY = "2020010120991231";

    private final boolean interconnect;
    private final String cardNo;
    private final String serial;
    private int balance;
    private int atc;
    private final List<String[]> records = new ArrayList<>();
    private String df = "MF";
    private String[] pendingLoad;

    /** The card the phone, the ring and the wearable reach (and the server stand-in sees). */
    public static synchronized StandInCard get() {
        return shared;
    }

    public static synchronized void set(StandInCard card) {
        shared = card;
    }

    /** A card with 45.00 yuan and three trips of the last days (a load of 50.00, two rides). */
    public StandInCard(boolean interconnect) {
        this.interconnect = interconnect;
        cardNo = "3104000012345678";
        serial = "03104000000123456789";
        addRecord("02", 5000, "110230800001", daysAgo(3) + "120000", 0, 5000);
        addRecord("06", 200, "000000000102", daysAgo(2) + "183000", 5000, 4800);
        addRecord("06", 300, "000000000101", daysAgo(1) + "081500", 4800, 4500);
        balance = 4500;
        atc = 1;
    }

    /** The number the app reads: 16 hex digits (SFI 04) or, interconnect, the 19-digit serial. */
    public synchronized String getCardNo() {
        return interconnect ? serial.substring(1) : cardNo;
    }

    public synchronized int getBalance() {
        return balance;
    }

    /** Power cycle: back to MF, a started load is dropped. */
    public synchronized void reset() {
        df = "MF";
        pendingLoad = null;
    }

    public synchronized byte[] transceive(byte[] apdu) {
        if (apdu.length < 4) {
            return sw("6700");
        }
        int ins = apdu[1] & 0xFF, p1 = apdu[2] & 0xFF, p2 = apdu[3] & 0xFF;
        int lc = apdu.length > 5 ? apdu[4] & 0xFF : 0;
        String data = hex(Arrays.copyOfRange(apdu, Math.min(5, apdu.length), Math.min(5 + lc, apdu.length)));
        int le = apdu.length == 5 ? apdu[4] & 0xFF : apdu.length > 5 + lc ? apdu[5 + lc] & 0xFF : 0;
        switch (ins) {
            case 0xA4: return select(p1, data);
            case 0xB0: return read((p1 & 0x80) == 0 ? null : binaryFile(p1 & 0x1F), p2, le);
            case 0xB2: return (p2 & 7) != 4 ? sw("6A86") : read(recordOf(p2 >> 3, p1), 0, le);
            case 0x5C: return getBalance(p1);
            case 0x20: return sw(PIN.equals(data) ? "9000" : "63C2");
            case 0x50: return initializeForLoad(data);
            case 0x52: return creditForLoad(data);
            default: return sw("6D00");
        }
    }

    /** First 4 bytes of SHA-256 over the hex data, as 8 hex digits. */
    public static String mac(String hexData) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(bytes(hexData))).substring(0, 8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean inPurse() {
        return df.equals(interconnect ? "EP" : "1001");
    }

    private byte[] select(int p1, String id) {
        if (p1 == 4 && interconnect && id.equals(EP_AID)) {
            df = "EP";
        } else if (p1 == 4 && interconnect && id.equals(MOT_AID)) {
            df = "MOT";
        } else if (p1 == 0 && id.equals("3F00")) {
            df = "MF";
        } else if (p1 == 0 && id.equals("1001") && !interconnect) {
            df = "1001";
        } else if (!(p1 == 0 && id.equals("EF02") && df.equals("MOT"))) {
            return sw("6A82");
        }
        return sw("9000");
    }

    private String binaryFile(int sfi) {
        if (df.equals("MF") && sfi == 4) {
            return cardNo + "0102" + repeat("00", 14) + VALIDITY;
        } else if (df.equals("MF") && sfi == 5) {
            return "00" + "00000000" + "00000000";
        } else if (inPurse() && sfi == 0x15) {
            String date = "FFFFFF", month = null;
            int sum = 0;
            for (String[] r : records) {
                if (r[0].equals("06") && month == null) {
                    month = r[3].substring(0, 6);
                    date = r[3].substring(2, 8);
                }
                if (r[0].equals("06") && r[3].startsWith(month)) {
                    sum += Integer.parseInt(r[1]);
                }
            }
            return "01011000FFFFFFFF01" + (interconnect ? "01" : "00") + (interconnect ? serial : "0000" + cardNo)
                    + VALIDITY + repeat("00", 9) + date + hex24(sum).substring(4, 6) + hex24(sum).substring(2, 4)
                    + hex24(sum).substring(0, 2);
        }
        return null;
    }

    private String recordOf(int sfi, int n) {
        if (df.equals("MOT") && sfi == 2 && n == 1) {
            return "00000001" + repeat("00", 16);
        } else if (!inPurse() || n < 1 || n > 10 || (sfi != 0x18 && sfi != 0x13)) {
            return null;
        }
        String[] r = n <= records.size() ? records.get(n - 1) : null;
        if (sfi == 0x13) {
            return r == null ? hex24(balance) + hex24(balance) + repeat("00", 17)
                    : hex24(Integer.parseInt(r[4])) + hex24(Integer.parseInt(r[5])) + hex24(Integer.parseInt(r[1]))
                    + r[0] + r[2] + r[3];
        }
        return r == null ? repeat("00", 23)
                : String.format("%04X", records.size() - n + 1) + "000000" + String.format("%08X", Integer.parseInt(r[1]))
                + r[0] + r[2] + r[3];
    }

    private byte[] read(String file, int offset, int le) {
        if (file == null) {
            return sw("6A82");
        }
        int length = le == 0 ? file.length() / 2 - offset : le;
        if (offset + length > file.length() / 2) {
            return sw("6B00");
        }
        return sw(file.substring(offset * 2, (offset + length) * 2) + "9000");
    }

    private byte[] getBalance(int p1) {
        if (!inPurse()) {
            return sw("6985");
        } else if (p1 == 0) {
            return sw(String.format("%08X", balance) + "9000");
        } else if (p1 == 5 && interconnect) {
            return sw(String.format("000%05d00000000000%05d00000000", Math.max(balance, 0), Math.max(-balance, 0)) + "9000");
        }
        return sw("6A86");
    }

    private byte[] initializeForLoad(String data) {
        if (!inPurse() || data.length() != 22) {
            return sw("6985");
        }
        byte[] random = new byte[4];
        new SecureRandom().nextBytes(random);
        String amount = data.substring(2, 10), terminal = data.substring(10), atcHex = String.format("%04X", atc);
        String old = String.format("%08X", balance);
        pendingLoad = new String[]{hex(random) + atcHex, amount, terminal};
        return sw(old + atcHex + "0100" + hex(random) + mac(hex(random) + atcHex + old + amount + "02" + terminal) + "9000");
    }

    private byte[] creditForLoad(String data) {
        String[] load = pendingLoad;
        pendingLoad = null;
        if (load == null || !inPurse() || data.length() != 22) {
            return sw("6985");
        }
        String dateTime = data.substring(0, 14);
        if (!mac(load[0] + load[1] + "02" + load[2] + dateTime).equals(data.substring(14))) {
            return sw("9302");
        }
        int amount = (int) Long.parseLong(load[1], 16);
        addRecord("02", amount, load[2], dateTime, balance, balance + amount);
        balance += amount;
        String tac = mac(load[1] + "02" + load[2] + load[0].substring(8) + dateTime + String.format("%08X", balance));
        atc++;
        return sw(tac + "9000");
    }

    /** Record fields: type (02 load, 06 ride), amount, terminal, yyyyMMddHHmmss, before, after. */
    private void addRecord(String type, int amount, String terminal, String dateTime, int before, int after) {
        records.add(0, new String[]{type, String.valueOf(amount), terminal, dateTime, String.valueOf(before), String.valueOf(after)});
        if (records.size() > 10) {
            records.remove(10);
        }
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    private static String hex24(int value) {
        return String.format("%06X", value & 0xFFFFFF);
    }

    private static String repeat(String s, int n) {
        return new String(new char[n]).replace("\0", s);
    }

    private static byte[] sw(String hex) {
        return bytes(hex);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }

    static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
