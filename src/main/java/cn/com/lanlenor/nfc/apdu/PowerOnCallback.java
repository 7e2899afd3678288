/*
 * Receives the ring device's power-on outcome for ShuashuaChannel.connect. Both outcomes run the
 * base handling and getText, then log. Only success creates the CardHandle that transceive sends
 * through and tells the channel's callback that it is connected.
 */
package cn.com.lanlenor.nfc.apdu;

import android.util.Log;

import cn.lantafen.Callback;
import cn.lantafen.CardException;
import cn.lantafen.sdk.CardHandle;

class PowerOnCallback extends Callback<byte[]> {
	final ShuashuaChannel owner;

	PowerOnCallback(ShuashuaChannel owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(CardException ce) {
		super.onFailure(ce);

		getText();

        Log.d("ApduExecutor", "刷刷上电失败");
	}

	@Override
	public void onSuccess(byte[] response) {
		super.onSuccess(response);

		getText();

        Log.d("ApduExecutor", "刷刷上电完成");

		owner.channel = new CardHandle(owner.device);
		owner.callback.onConnected(owner.slot);
	}
}
