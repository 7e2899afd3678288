package cn.com.lanlenor.nfc.apdu;

import android.content.Context;
import android.util.Log;

import cn.lantafen.sdk.CardHandle;
import cn.lantafen.RingDevice;
import cn.com.lanlenor.nfc.exception.ChannelException;
import cn.com.lanlenor.nfc.utils.ByteUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShuashuaChannel implements CardChannel {

	/**
	 * Shared by all instances, so commands run one at a time.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private Context context;
    ApduCallback callback;

    private ShuashuaTask task;
    RingDevice device;
    /**
     * Null until power-on succeeds; a transceive before then fails inside its try block and
     * surfaces as ChannelException.
     */
    CardHandle channel;
    /**
     * Slot given to connect; PowerOnCallback passes it to onConnected as the int argument.
     */
    int slot;

    public ShuashuaChannel(Context context, ApduCallback callback, RingDevice device) {
        // All three arguments are required; any null throws IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("context can not null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("listener can not null.");
        }
        if (device == null) {
            throw new IllegalArgumentException("device can not null.");
        }
        this.context = context;
        this.callback = callback;
        this.device = device;
    }

    private void checkStatus(byte[] response) throws Exception {
        // Compares only the last two bytes: a response ending 90 00 passes, and one ending 62 83
        // throws with the hex dump.
        if (ByteUtils.lastTwoBytesValue(response) != 0x9000) {
            throw new Exception(ByteUtils.bytesToHex(response));
        }
    }


    final void powerOff() {
        // The outcome arrives in PowerOffCallback, which only logs it.
        device.disconnect(new PowerOffCallback(this));
    }

    @Override
    public void execute(ApduCommand command) {
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }

        task = new ShuashuaTask(this);
        task.executeOnExecutor(executor, command);
    }

    @Override
    public boolean isConnected() {
        // Returns true whatever the power state.
        return true;
    }

    @Override
    public boolean connect(int slot) {
        this.slot = slot;
        callback.onConnecting(slot);
        Log.d("ApduExecutor", "Connecting to Shuashua...");
        // Returns true without waiting for the outcome, which arrives in PowerOnCallback.
        device.read(new PowerOnCallback(this));
        return true;
    }

    @Override
    public byte[] transceive(String hexString) {
        try {
            Log.i("ApduExecutor", "-> " + hexString);
            byte[] receive = channel.send(ByteUtils.hexToBytes(hexString));
            Log.i("ApduExecutor", "<- " + ByteUtils.bytesToHex(receive));
            return receive;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ChannelException(e);
        }
    }

    @Override
    public byte[] transceiveChecked(String hexString) {
        try {
            Log.i("ApduExecutor", "-> " + hexString);
            byte[] receive = channel.send(ByteUtils.hexToBytes(hexString));
            Log.i("ApduExecutor", "<- " + ByteUtils.bytesToHex(receive));
            checkStatus(receive);
            return receive;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ChannelException(e);
        }
    }

    @Override
    public void disconnect() {
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }

        // Powers off even when no task was running.
        powerOff();
    }
}
