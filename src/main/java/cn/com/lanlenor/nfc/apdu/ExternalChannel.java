package cn.com.lanlenor.nfc.apdu;

import android.content.Context;

import cn.com.lanlenor.nfc.exception.DeviceException;

import java.io.IOException;

import standin.card.CardLink;

/**
 * Card channel of the card read mode (channel type 2): the card outside the phone's own NFC.
 * Like IsoDepChannel, a link that cannot be opened throws DeviceException 10001 from connect.
 */
public class ExternalChannel extends LinkChannel {

    public ExternalChannel(Context context, ApduCallback callback) {
        super(context, callback);
    }

    @Override
    CardLink open() {
        return CardLink.external(context);
    }

    @Override
    void connectFailed(IOException e) {
        throw new DeviceException(10001);
    }
}
