// Stand-in for the ring SDK's synchronous card handle (written from its callers).
package cn.lantafen.sdk;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.lantafen.Callback;
import cn.lantafen.CardException;
import cn.lantafen.RingDevice;

/**
 * send writes one APDU to the ring's card and waits for the answer; not for the main thread.
 */
public class CardHandle {
    private final RingDevice device;

    public CardHandle(RingDevice device) {
        this.device = device;
    }

    public byte[] send(byte[] apdu) throws CardException, InterruptedException {
        final byte[][] answer = new byte[1][];
        final CardException[] error = new CardException[1];
        final CountDownLatch latch = new CountDownLatch(1);
        device.write(apdu, new Callback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {
                answer[0] = result;
                latch.countDown();
            }

            @Override
            public void onFailure(CardException e) {
                error[0] = e;
                latch.countDown();
            }
        });
        if (!latch.await(15, TimeUnit.SECONDS)) {
            throw new CardException(6, "手环应答超时");
        }
        if (error[0] != null) {
            throw error[0];
        }
        return answer[0];
    }
}
