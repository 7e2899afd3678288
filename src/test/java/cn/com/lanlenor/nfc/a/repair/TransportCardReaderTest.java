/*
 * Connects an IsoDepChannel to a mock ISO-DEP tag, runs TransportCardReader once the channel
 * reports it is connected, and checks the card number, balance and trip list that come back. The
 * card the reader talks to is installed with StandInCard.set before the tag is created. Results
 * arrive through the callback rather than as a return value, so the test polls two fields while
 * draining the main looper.
 */
package cn.com.lanlenor.nfc.a.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.com.lanlenor.nfc.apdu.ApduCallback;
import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.apdu.IsoDepChannel;
import cn.com.lanlenor.nfc.service2.AppStore;
import standin.card.StandInCard;

import static org.robolectric.Shadows.shadowOf;

/** Reads the stand-in card through the phone's NFC: IsoDepChannel runs TransportCardReader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransportCardReaderTest {
    /**
     * Written by the channel's callback and read by the polling loop; as soon as either one is
     * non-null, the wait ends.
     */
    private ApduResult result;
    private Exception error;
    private IsoDepChannel channel;

    @Test
    public void readsBalanceNumberAndTrips() throws Exception {
        AppStore.init(RuntimeEnvironment.getApplication());
        StandInCard.set(new StandInCard(false));
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.ISO_DEP},
                new Bundle[]{new Bundle()}, 0L);
        channel = new IsoDepChannel(IsoDep.get(tag), new ApduCallback() {
            public void onFinished() {
            }

            public void onResult(ApduResult r) {
                result = r;
            }

            public void onError(Exception e) {
                error = e;
            }

            public void onConnected(int step) {
                // The reader is started only from onConnected, so execute runs on a channel that
                // has already finished connect(1).
                channel.execute(new TransportCardReader());
            }

            public void onConnecting(int step) {
            }
        });

        channel.connect(1);
        // At most 500 passes of 10 ms each, which is about five seconds of sleep. Each pass idles
        // the main looper so that callbacks posted to it get to run.
        for (int i = 0; i < 500 && result == null && error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNull(error);
        // If the reader delivered some other ApduResult type, this cast throws ClassCastException
        // instead of failing an assertion.
        ReadCardResponse read = (ReadCardResponse) result;
        assertEquals("3104000012345678", read.getCardNo());
        assertEquals("4500", read.getBalance());
        assertEquals(3, read.getTransportCards().size());
    }
}
