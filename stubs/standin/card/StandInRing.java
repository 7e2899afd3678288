// Stand-in for the ring (a wearable with the transit card inside): speaks the ring's frame protocol and passes the APDUs to the shared stand-in card.
package standin.card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Frames from the phone and what the ring answers:
 * reset 5A 01 -> 5B 01 00 type(2); power on 5A 10 -> 5B 10 00 len ATR; power off 5A 11 -> 5B 11 00 00;
 * short APDU 5A 19 00 01 len data; long APDU 5A 19 00 F0 .. -> 5B 19 00 F0 01, then 5A 05 01 len(2) 00 00
 * crc(2), chunks 5A 05 seq(2..) and the last 5A 05 FF. Answers up to 16 bytes: 5B 19 00 len data; longer:
 * 5B 05 00 00 00, phone 5A 05 00 00 00, header and chunks as above, phone 5B 05, ring 5A 05 00, phone 5A 06.
 */
public class StandInRing {
    private static final StandInRing RING = new StandInRing();
    private static final byte[] ATR = {0x3B, 0x02, 0x14, 0x50};

    private byte[] request;
    private int received;
    private int requestCrc;
    private byte[] answer;

    public static StandInRing get() {
        return RING;
    }

    /** The frames the ring sends back for one frame of the phone. */
    public synchronized List<byte[]> receive(byte[] f) {
        List<byte[]> out = new ArrayList<>();
        int kind = f[0] << 8 | f[1] & 0xFF, seq = f.length > 2 ? f[2] & 0xFF : 0;
        if (kind == 0x5A01) {
            out.add(new byte[]{0x5B, 0x01, 0x00, 0x00, 0x01});
        } else if (kind == 0x5A10) {
            StandInCard.get().reset();
            out.add(join(new byte[]{0x5B, 0x10, 0x00, (byte) ATR.length}, ATR));
        } else if (kind == 0x5A11) {
            out.add(new byte[]{0x5B, 0x11, 0x00, 0x00});
        } else if (kind == 0x5A19 && f[3] == 0x01) {
            answer(Arrays.copyOfRange(f, 5, 5 + f[4]), out);
        } else if (kind == 0x5A19) {
            out.add(new byte[]{0x5B, 0x19, 0x00, (byte) 0xF0, 0x01});
        } else if (kind == 0x5A05 && seq == 1) {
            request = new byte[(f[3] & 0xFF) << 8 | f[4] & 0xFF];
            received = 0;
            requestCrc = (f[7] & 0xFF) << 8 | f[8] & 0xFF;
        } else if (kind == 0x5A05 && seq == 0 && answer != null) {
            int crc = crc16(answer);
            out.add(new byte[]{0x5A, 0x05, 0x01, (byte) (answer.length >> 8), (byte) answer.length, 0, 0, (byte) (crc >> 8), (byte) crc});
            int i = 0;
            for (int n = 2; answer.length - i > 17; n++, i += 17) {
                out.add(join(new byte[]{0x5A, 0x05, (byte) n}, Arrays.copyOfRange(answer, i, i + 17)));
            }
            out.add(join(new byte[]{0x5A, 0x05, (byte) 0xFF}, Arrays.copyOfRange(answer, i, answer.length)));
        } else if (kind == 0x5A05 && request != null) {
            for (int i = 3; i < f.length && received < request.length; i++) {
                request[received++] = f[i];
            }
            if (seq == 0xFF && crc16(request) == requestCrc) {
                answer(request, out);
            }
        } else if (kind == 0x5B05 && answer != null) {
            answer = null;
            out.add(new byte[]{0x5A, 0x05, 0x00, 0x00, 0x00});
        }
        return out;
    }

    private void answer(byte[] apdu, List<byte[]> out) {
        request = null;
        byte[] response = StandInCard.get().transceive(apdu);
        if (response.length <= 16) {
            out.add(join(new byte[]{0x5B, 0x19, 0x00, (byte) response.length}, response));
        } else {
            answer = response;
            out.add(new byte[]{0x5B, 0x05, 0x00, 0x00, 0x00});
        }
    }

    /** CRC-16, polynomial 0x1021, start value 0xFFFF. */
    private static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    private static byte[] join(byte[] head, byte[] tail) {
        byte[] all = Arrays.copyOf(head, head.length + tail.length);
        System.arraycopy(tail, 0, all, head.length, tail.length);
        return all;
    }
}
