/*
 * Callback whose methods all do nothing, used by IsoDepChannel when it is given no callback; owner
 * is stored but never read here.
 */
package cn.com.lanlenor.nfc.apdu;

class NoOpCallback implements ApduCallback {
	final IsoDepChannel owner;

	NoOpCallback(IsoDepChannel owner) {
		this.owner = owner;
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onResult(ApduResult response) {
	}

	@Override
	public void onError(Exception exception) {
	}

	@Override
	public void onConnected(int timeout) {
	}

	@Override
	public void onConnecting(int timeout) {
	}

}
