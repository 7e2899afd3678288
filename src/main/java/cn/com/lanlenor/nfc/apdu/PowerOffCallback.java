/*
 * Receives the outcome of the ring device's power-off request made by ShuashuaChannel.powerOff.
 * After the base class handling it only writes a debug log for success or failure.
 */
package cn.com.lanlenor.nfc.apdu;

import android.util.Log;

import cn.lantafen.Callback;
import cn.lantafen.CardException;

class PowerOffCallback extends Callback<Void> {
    final ShuashuaChannel owner;

    PowerOffCallback(ShuashuaChannel owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(CardException ce) {
        super.onFailure(ce);

        Log.d("ApduExecutor", "刷刷下电失败");
    }

    @Override
    public void onSuccess(Void response) {
        super.onSuccess(response);

        Log.d("ApduExecutor", "刷刷下电完成");
    }
}
