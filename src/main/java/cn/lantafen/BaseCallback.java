/*
 * Base for BLE event listeners: every hook is an empty no-op, so a subclass overrides only the
 * events it reacts to.
 */
package cn.lantafen;

import android.bluetooth.BluetoothDevice;

abstract class BaseCallback {
    public void onStart(){
    }


    public void onClose() {
    }


    public void onStop() {
    }


    public void onConnected(BluetoothDevice device) {
    }


    public void onReady() {
    }


    public void onError(BleException error) {
    }


    public void onData(byte[] buffer) {
    }


    public void onNotify(byte[] buffer) {
    }
}
