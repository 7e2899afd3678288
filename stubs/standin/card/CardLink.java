// Stand-in for the links to a card outside the phone's NFC (the Sharkey wearable, the external card): no SDK exists, so a link passes the APDUs to the shared stand-in card.
package standin.card;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;

public class CardLink {

    /** The wearable is reached through its companion app, so the link needs that app installed. */
    public static CardLink wearable(Context context) throws IOException {
        try {
            context.getPackageManager().getApplicationInfo("com.watchdata.sharkeyII", 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException("Sharkey not installed", e);
        }
        return new CardLink();
    }

    public static CardLink external(Context context) {
        return new CardLink();
    }

    public byte[] transmit(byte[] apdu) {
        return StandInCard.get().transceive(apdu);
    }
}
