/*
 * Handle to one connected BLE device: its address, plus asynchronous read, write and disconnect
 * that report through callbacks.
 */
package cn.lantafen;

public interface RingDevice {
    /**
     * 获取ble设备mac地址
     */
    public String getAddress();

    /**
     * 异步读取卡信息
     */
    public void read(Callback<byte[]> readCallBack);

    public void write(byte[] data, Callback<byte[]> writeCallBack);

    public void disconnect(Callback<Void> disCallBack);
}
