/*
 * Runs one ApduCommand off the main thread against an IsoDepChannel and reports through that
 * channel's callback. The background step catches any exception into error and closes the IsoDep
 * link whether or not the command succeeded. onPostExecute then calls onFinished, followed by
 * onError if an exception was caught, or onResult otherwise.
 */
package cn.com.lanlenor.nfc.apdu;

import android.os.AsyncTask;

import java.io.IOException;

class ExecuteTask extends AsyncTask<ApduCommand, Void, ApduResult> {
    private Exception error;
    final IsoDepChannel owner;

    ExecuteTask(IsoDepChannel owner) {
        this.owner = owner;
    }

    protected ApduResult runCommand(ApduCommand... params) {
        try {
            ApduResult result = params[0].run(owner);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
        } finally {
            try {
                if (owner.isoDep != null && owner.isoDep.isConnected()) {
                    owner.isoDep.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an exception, so the callback receives error through onError rather
        // than this null.
        return null;
    }

    protected void deliverResult(ApduResult response) {
        super.onPostExecute(response);
        owner.callback.onFinished();
        if (error != null) {
            owner.callback.onError(error);
        } else {
            owner.callback.onResult(response);
        }
    }

    @Override
    protected ApduResult doInBackground(ApduCommand... params) {
        return runCommand(params);
    }

    @Override
    protected void onPostExecute(ApduResult response) {
        deliverResult(response);
    }
}
