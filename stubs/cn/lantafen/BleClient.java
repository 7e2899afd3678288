// Stand-in for the ring SDK's BLE client: the GATT link to the ring is replaced by the stand-in ring (standin.card.StandInRing).
package cn.lantafen;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.card.StandInRing;

/**
 * One connection at a time. Connects, frames and the ring's notifications run in order on one
 * background thread, as GATT callbacks do; the ring answers at any address.
 */
public class BleClient {
    private static final ExecutorService gatt = Executors.newSingleThreadExecutor();
    private final BluetoothAdapter adapter;
    private volatile BaseCallback callback;
    private volatile StandInRing ring;

    public BleClient(Context context, String serviceUuid, String writeUuid, String notifyUuid) throws BleException {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            throw new BleException(1, "设备不支持蓝牙");
        }
    }

    public void connect(final String address, final BaseCallback callback) {
        gatt.execute(new Runnable() {
            @Override
            public void run() {
                BluetoothDevice device;
                try {
                    device = adapter.getRemoteDevice(address);
                } catch (IllegalArgumentException e) {
                    callback.onError(new BleException(4, "连接失败: " + address));
                    return;
                }
                BleClient.this.callback = callback;
                ring = StandInRing.get();
                callback.onConnected(device);
            }
        });
    }

    public void connectAll(Collection<String> addresses, BaseCallback callback) {
        if (addresses.isEmpty()) {
            callback.onError(new BleException(4, "没有可连接的设备"));
        } else {
            connect(addresses.iterator().next(), callback);
        }
    }

    public void send(final Frame frame) throws BleException {
        final StandInRing target = ring;
        final BaseCallback receiver = callback;
        if (target == null) {
            throw new BleException(2, "未连接");
        }
        gatt.execute(new Runnable() {
            @Override
            public void run() {
                for (byte[] notification : target.receive(frame.data)) {
                    receiver.onData(notification);
                }
            }
        });
    }

    public void release() {
        ring = null;
        callback = null;
    }
}
