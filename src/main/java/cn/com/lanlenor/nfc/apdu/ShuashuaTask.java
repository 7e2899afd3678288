/*
 * Background runner for one command on a ShuashuaChannel. It stores any exception in error and
 * powers the device off in finally, so every run ends with a power-off request. onPostExecute
 * calls onFinished, then onError or onResult. A cancelled task gets onCancelled instead, which
 * sends only onFinished.
 */
package cn.com.lanlenor.nfc.apdu;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;

@SuppressLint("LongLogTag")
class ShuashuaTask extends AsyncTask<ApduCommand, Void, ApduResult> {
    private Exception error;
    final ShuashuaChannel owner;

    ShuashuaTask(ShuashuaChannel owner) {
        this.owner = owner;
    }

    protected ApduResult runCommand(ApduCommand... params) {
        try {
            System.out.println("-------------");
            return params[0].run(owner);
        } catch (Exception exception) {
            error = exception;
            Log.e("ApduExecutor", exception.toString());
        } finally {
            owner.powerOff();
        }

        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        owner.callback.onFinished();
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
