/*
 * Adapts the asynchronous connect callback to RingDeviceManager.connect. Each outcome goes into
 * slot 0 of its array, then counts the latch down to release the waiting caller.
 */
package cn.lantafen;

import java.util.concurrent.CountDownLatch;

final class SyncCallback extends Callback<RingDevice> {
    private CountDownLatch latch;
    private RingDevice[] results;
    private CardException[] errors;

    @Override
    public void onFailure(CardException error) {
        super.onFailure(error);
        errors[0] = error;
        latch.countDown();
    }

    @Override
    public void onSuccess(RingDevice data) {
        super.onSuccess(data);
        results[0] = data;
        latch.countDown();
    }

    SyncCallback(RingDeviceManager manager, RingDevice[] results, CountDownLatch latch,CardException[] errors) {
        this.results = results;
        this.latch = latch;
        this.errors = errors;
    }
}
