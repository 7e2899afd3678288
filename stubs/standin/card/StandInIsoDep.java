// Stand-in for the phone's NFC link under Robolectric: every IsoDep talks to the shared stand-in card (named in robolectric.properties).
package standin.card;

import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

@Implements(IsoDep.class)
public class StandInIsoDep extends ShadowIsoDep {

    @Implementation
    @Override
    protected byte[] transceive(byte[] data) {
        if (!isConnected()) {
            throw new IllegalStateException("Call connect() first!");
        }
        return StandInCard.get().transceive(data);
    }
}
