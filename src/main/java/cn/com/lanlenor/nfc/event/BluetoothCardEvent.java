package cn.com.lanlenor.nfc.event;

/**
 * Asks the recharge screen to read the card again over the wearable (Bluetooth) channel.
 */
public class BluetoothCardEvent {
}
