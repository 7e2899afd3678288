/*
 * Listener for the batch connect started by RingDeviceManager.connectAll. On connection it sets
 * status 60, remembers the device and sends the reset frame. The reply's type code becomes a
 * RingDevice for the caller. Unlike the single-address listener, a BLE error fails at once with no
 * reconnect.
 */
package cn.lantafen;

import android.bluetooth.BluetoothDevice;

final class BatchConnectCallback extends BaseCallback {
    private Callback<RingDevice> callback;
    private BleClient connection;
    private RingDeviceManager manager;
    private BluetoothDevice device;
    private RingDevice ringDevice;

    @Override
    public void onConnected(BluetoothDevice device) {
        super.onConnected(device);
        callback.setStatus(60);
        // Kept so onData can pair the reply with the device from the latest onConnected.
        this.device = device;
        try {
            connection.send(new Frame(ResetCommand.RESET_BYTES));
        }catch (BleException e) {
            callback.onFailure(new CardException(e));
        }
    }

    @Override
    public void onError(BleException error) {
        super.onError(error);
        callback.onFailure(new CardException(error));
    }

    @Override
    public void onData(byte[] buffer) {
        super.onData(buffer);
        // Bytes 3 and 4 form a big-endian type code: 0 and 114 give 0x72, which createDevice maps
        // to UnsupportedRingDevice.
        this.ringDevice = this.manager.createDevice(this.device, (ByteUtils.toUnsigned(buffer[3]) << 8) + ByteUtils.toUnsigned(buffer[4]));
        this.manager.connection.release();
        this.callback.onSuccess(this.ringDevice);
    }

    BatchConnectCallback(RingDeviceManager manager, Callback<RingDevice> callback,BleClient connection) {
        this.manager = manager;
        this.callback = callback;
        this.connection = connection;
    }
}
