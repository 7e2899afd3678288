/*
 * Card channel over Android's IsoDep tag technology. connect opens the tag if needed and fires the
 * callback's connecting and connected events back to back. transceive and transceiveChecked
 * convert a hex string to bytes and wrap any failure in ChannelException; the checked form also
 * requires status 0x9000. execute cancels any previous task and runs the command through
 * ExecuteTask, which closes the tag when it is done.
 */
package cn.com.lanlenor.nfc.apdu;

import android.nfc.tech.IsoDep;

import cn.com.lanlenor.nfc.exception.ChannelException;
import cn.com.lanlenor.nfc.exception.DeviceException;
import cn.com.lanlenor.nfc.utils.ByteUtils;
import cn.com.lanlenor.nfc.utils.HexUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IsoDepChannel implements CardChannel {
    private static final String TAG = IsoDepChannel.class.getSimpleName();
    /**
     * Static, so commands from every IsoDepChannel queue on one thread in the order they are
     * submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Package-private so ExecuteTask can close the tag and report through the callback.
     */
    IsoDep isoDep;
    ApduCallback callback;
    private int timeout;


    private ExecuteTask task;

    public IsoDepChannel(IsoDep isoDep, ApduCallback callback) {
        this.isoDep = isoDep;
        // A null callback is replaced by a NoOpCallback, so later callback calls need no null
        // checks.
        if (callback != null) {
            this.callback = callback;
        } else {
            this.callback = new NoOpCallback(this);
        }
    }

    private void checkStatus(byte[] response) throws Exception {
        // Stricter than ApduCommand.checkStatus: a response whose first status byte is 0x61 also
        // fails here.
        if (HexUtils.getStatusWord(response) != 0x9000) {
            throw new Exception(HexUtils.bytesToHexString(response));
        }
    }

    @Override
    public boolean isConnected(){
        return isoDep.isConnected();
    }

    @Override
    public void execute(ApduCommand command) {
        // A cancelled AsyncTask never reaches onPostExecute, so the replaced command's callback
        // gets no result.
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }

        task = new ExecuteTask(this);
        task.executeOnExecutor(executor, command);
    }

    @Override
    public boolean connect(int timeout)  {
        this.timeout = timeout;
        try {
            if (!isoDep.isConnected()) {
                isoDep.connect();
            }
            callback.onConnecting(this.timeout);
            callback.onConnected(this.timeout);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure while opening the tag maps to code 10001; any other Exception or
            // Error maps to 10004.
            throw new DeviceException(10001);
        } catch (Exception e) {
            e.printStackTrace();
            throw new DeviceException(10004);
        } catch (Error e) {
            e.printStackTrace();
            throw new DeviceException(10004);
        }
    }

    @Override
    public byte[] transceive(String cmd) {
        try {
            return isoDep.transceive(ByteUtils.hexToBytes(cmd));
        } catch (Exception e) {
            throw new ChannelException(e);
        }
    }

    @Override
    public void disconnect() {
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }

        // Skips a null or already closed tag; a failure while closing is only printed.
        if(isoDep!=null&&isoDep.isConnected()){
            try {
                isoDep.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public byte[] transceiveChecked(String cmd) {
        try {
            byte[] response = isoDep.transceive(ByteUtils.hexToBytes(cmd));
            checkStatus(response);
            return response;
        } catch (Exception e) {
            throw new ChannelException(e);
        }
    }

}
