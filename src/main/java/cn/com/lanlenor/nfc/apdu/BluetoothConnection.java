package cn.com.lanlenor.nfc.apdu;

import android.content.Context;

import cn.com.lanlenor.nfc.exception.BleConnectException;

import java.io.IOException;

import standin.card.CardLink;

/**
 * Card channel to the card in the Sharkey wearable (channel type 1, dealType "1"). When the
 * wearable cannot be reached the callback gets a BleConnectException through onError.
 */
public class BluetoothConnection extends LinkChannel {

    public BluetoothConnection(Context context, ApduCallback callback) {
        super(context, callback);
    }

    @Override
    CardLink open() throws IOException {
        return CardLink.wearable(context);
    }

    @Override
    void connectFailed(IOException e) {
        callback.onError(new BleConnectException());
    }
}
