/*
 * Opens BLE connections to devices by address and hands back RingDevice handles. All connects
 * share one lazily created BleClient. A connect listener sends a reset frame, and the type code in
 * the reply makes createDevice pick UnsupportedRingDevice or BleCardReader. connect blocks on a
 * latch over the asynchronous connectAsync. connectAll uses the same client with a batch listener.
 */
package cn.lantafen;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;

public class RingDeviceManager {
    /**
     * getInstance keeps the context of its first call and ignores later ones. The public
     * constructor still allows separate managers, each with its own client.
     */
    private static RingDeviceManager instance;
    /**
     * Package-visible so connect listeners can release it after building a device.
     */
    BleClient connection;
    private Context context;

    public static RingDeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new RingDeviceManager(context);
        }
        return instance;
    }

    public RingDeviceManager(Context context) {
        this.context = context;
    }

    private BleClient getConnection() throws BleException {
        if (this.connection == null) {
            // Created on first use and reused for every later connect and device. The three UUID
            // strings go unchanged to the BleClient constructor.
            this.connection = new BleClient(this.context, "0000cc01-0000-1000-8000-00805f9b34fb", "0000cd20-0000-1000-8000-00805f9b34fb", "0000cd01-0000-1000-8000-00805f9b34fb");
        }
        return this.connection;
    }

    /**
     * 同步连接接口
     */
    public RingDevice connect(String address) throws CardException {
        // One-element arrays let SyncCallback write its device or error where this method reads
        // them after the wait.
        final RingDevice[] device = new RingDevice[1];
        final CardException[] exception = new CardException[1];

        // A count of one, so the first onSuccess or onFailure ends the wait.
        final CountDownLatch latch = new CountDownLatch(1);

        connectAsync(address, new SyncCallback(this, device, latch, exception));
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if(exception[0] != null){
            throw exception[0];
        }
        return device[0];
    }

    /**
     * 异步连接接口
     */
    public void connectAsync(String address, Callback<RingDevice> connectCallback) {
        try {
            // Status 10 is set before the client is obtained, so a BleException from getConnection
            // still reaches the callback as a CardException.
            connectCallback.setStatus(10);
            BleClient instance = getConnection();
            instance.connect(address, new ConnectCallback(this, connectCallback, instance, address));
        } catch (BleException e) {
            connectCallback.onFailure(new CardException(e));
        }
    }

    /**
     * 异步连接接口
     * @param addressList 待连接ble地址列表
     * @param connectCallback 连接回调
     */
    public void connectAll(Collection<String> addressList, Callback<RingDevice> connectCallback) {
        try {
            connectCallback.setStatus(10);
            BleClient instance = getConnection();
            instance.connectAll(addressList, new BatchConnectCallback(this, connectCallback,instance));
        }catch (BleException e) {
            connectCallback.onFailure(new CardException(e));
        }
    }


    /**
     * Type codes 0x70 to 0x75 give UnsupportedRingDevice and any other code gives BleCardReader.
     * If the client cannot be created, the device gets a null connection.
     */
    RingDevice createDevice(BluetoothDevice device, int type) {
        RingDevice result = null;
        if (type ==0x0070 || type == 0x0071 || type == 0x0072 || type == 0x0073 || type == 0x0074 || type == 0x0075){
            try {
                result = new UnsupportedRingDevice(getConnection(), this.context, device);
            } catch (BleException e) {
                result = new UnsupportedRingDevice(null, this.context, device);
            }
        }else{
            try {
                result = new BleCardReader(getConnection(), this.context, device);
            } catch (BleException e2) {
                result = new BleCardReader(null, this.context, device);
            }
        }
        return result;
    }
}
