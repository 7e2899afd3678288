// Stand-in for the ring SDK's card reader (written from its callers; the frames go to the stand-in ring through BleClient).
package cn.lantafen;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.Arrays;

/**
 * read powers the card on (answers its ATR), write sends one APDU (PacketTransferCallback), and
 * disconnect powers the card off. Each opens the connection and releases it when done.
 */
public class BleCardReader implements RingDevice {
    private final BleClient connection;
    private final BluetoothDevice device;

    public BleCardReader(BleClient connection, Context context, BluetoothDevice device) {
        this.connection = connection;
        this.device = device;
    }

    /** CRC-16, polynomial 0x1021, start value 0xFFFF. */
    int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    @Override
    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public void read(Callback<byte[]> readCallBack) {
        command(0x10, readCallBack);
    }

    @Override
    public void write(byte[] data, Callback<byte[]> writeCallBack) {
        connection.connect(getAddress(), new PacketTransferCallback(this, data, connection, writeCallBack));
    }

    @Override
    public void disconnect(final Callback<Void> disCallBack) {
        command(0x11, new Callback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {
                disCallBack.onSuccess(null);
            }

            @Override
            public void onFailure(CardException error) {
                disCallBack.onFailure(error);
            }
        });
    }

    /** Power on (0x10) or off (0x11): frame 5A code 00 00, answer 5B code 00 len data. */
    private void command(final int code, final Callback<byte[]> callback) {
        connection.connect(getAddress(), new BaseCallback() {
            @Override
            public void onConnected(BluetoothDevice device) {
                try {
                    connection.send(new Frame(new byte[]{0x5A, (byte) code, 0x00, 0x00}));
                } catch (BleException e) {
                    onError(e);
                }
            }

            @Override
            public void onError(BleException error) {
                connection.release();
                callback.onFailure(new CardException(error));
            }

            @Override
            public void onData(byte[] buffer) {
                connection.release();
                if (buffer.length >= 4 && buffer[1] == code && buffer[2] == 0x00) {
                    callback.onSuccess(Arrays.copyOfRange(buffer, 4, 4 + buffer[3]));
                } else {
                    callback.onFailure(new CardException(5, "手环应答错误"));
                }
            }
        });
    }
}
