/*
 * Runs APDU commands over an external card link that stays open from connect to disconnect.
 * Callers connect, then either call transceive directly or pass an ApduCommand to execute. The
 * command's run calls back into this channel on the shared background thread, and the outcome
 * reaches the callback on the main thread. Subclasses supply only how the link opens and how an
 * open failure is reported.
 */
package cn.com.lanlenor.nfc.apdu;

import android.content.Context;
import android.os.AsyncTask;

import cn.com.lanlenor.nfc.exception.ChannelException;
import cn.com.lanlenor.nfc.utils.ByteUtils;
import cn.com.lanlenor.nfc.utils.HexUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.card.CardLink;

/**
 * A card channel over a link to a card outside the phone's own NFC. Like IsoDepChannel, commands
 * run one at a time on a background thread, and the callback hears onFinished and then onResult or
 * onError on the main thread. The link stays open until disconnect.
 */
abstract class LinkChannel implements CardChannel {
    /**
     * Static, so all instances of both subclasses queue their commands on this one thread.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    final Context context;
    final ApduCallback callback;
    /**
     * Null means not connected; only disconnect clears it.
     */
    private CardLink link;
    private LinkTask task;

    LinkChannel(Context context, ApduCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    abstract CardLink open() throws IOException;

    /** Reports a link that could not be opened. */
    abstract void connectFailed(IOException e);

    @Override
    public boolean isConnected() {
        return link != null;
    }

    @Override
    public boolean connect(int step) {
        // An already open link is reused. On IOException, connectFailed may throw rather than
        // return, and onConnected is skipped.
        callback.onConnecting(step);
        try {
            if (link == null) {
                link = open();
            }
        } catch (IOException e) {
            connectFailed(e);
            return false;
        }
        callback.onConnected(step);
        return true;
    }

    @Override
    public byte[] transceive(String hexString) {
        try {
            // With no link yet, the NullPointerException also surfaces as ChannelException.
            return link.transmit(ByteUtils.hexToBytes(hexString));
        } catch (Exception e) {
            throw new ChannelException(e);
        }
    }

    @Override
    public byte[] transceiveChecked(String hexString) {
        byte[] response = transceive(hexString);
        // Any status word other than 0x9000 fails, and the message holds the full response in hex.
        if (HexUtils.getStatusWord(response) != 0x9000) {
            throw new ChannelException(new Exception(HexUtils.bytesToHexString(response)));
        }
        return response;
    }

    @Override
    public void execute(ApduCommand command) {
        // A cancelled AsyncTask skips onPostExecute, so the replaced command's callbacks never
        // fire.
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
        task = new LinkTask();
        task.executeOnExecutor(executor, command);
    }

    @Override
    public void disconnect() {
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
        link = null;
    }

    private class LinkTask extends AsyncTask<ApduCommand, Void, ApduResult> {
        /**
         * Set on the worker thread and read in onPostExecute; when it is non-null, onError is
         * called instead of onResult.
         */
        private Exception error;

        @Override
        protected ApduResult doInBackground(ApduCommand... commands) {
            try {
                return commands[0].run(LinkChannel.this);
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(ApduResult result) {
            callback.onFinished();
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onResult(result);
            }
        }
    }
}
