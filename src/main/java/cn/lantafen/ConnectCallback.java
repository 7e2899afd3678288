/*
 * Listener for a single-address connect from RingDeviceManager.connectAsync. On connection it sets
 * status 60, keeps the device and sends the reset frame. The reply's bytes 3 and 4 choose the
 * RingDevice type handed to the caller. A first error with code 4 reconnects once to the same
 * address with this same listener. Any later error, or a first error with another code, is
 * reported as a failure.
 */
package cn.lantafen;

import android.bluetooth.BluetoothDevice;

final class ConnectCallback extends BaseCallback {
    private BleClient connection;
    private Callback<RingDevice> callback;
    private BluetoothDevice device;
    private RingDeviceManager manager;
    private RingDevice ringDevice;
    /**
     * True only until the first error, so each listener tries at most one reconnect.
     */
    private boolean retryPending;
    private String address;

    @Override
    public void onConnected(BluetoothDevice device) {
        super.onConnected(device);
        this.callback.setStatus(60);
        this.device = device;
        try {
            this.connection.send(new Frame(ResetCommand.RESET_BYTES));
        } catch (BleException e) {
            this.callback.onFailure(new CardException(e));
        }
    }

    @Override
    public void onError(BleException e) {
        super.onError(e);
        // The flag is cleared whatever the code, so a first error with a different code also uses
        // up the retry.
        if (this.retryPending) {
            this.retryPending = false;
            if (e.getCode() == 4) {
                this.connection.connect(this.address, this);
                return;
            }
        }
        this.callback.onFailure(new CardException(e));
    }

    @Override
    public void onData(byte[] buffer) {
        super.onData(buffer);
        // Any reply is taken as the reset answer. Its bytes 3 and 4 form a big-endian type code,
        // e.g. 1 and 2 give 258.
        this.ringDevice = this.manager.createDevice(this.device, (ByteUtils.toUnsigned(buffer[3]) << 8) + ByteUtils.toUnsigned(buffer[4]));
        this.manager.connection.release();
        this.callback.onSuccess(this.ringDevice);
    }

    ConnectCallback(RingDeviceManager manager, Callback<RingDevice> callback, BleClient connection, String address) {
        this.retryPending = true;
        this.manager = manager;
        this.callback = callback;
        this.connection = connection;
        this.address = address;
    }
}
