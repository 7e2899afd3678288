package cn.com.lanlenor.nfc.request;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one request of a screen: showProgress on the main thread, sendRequest on a worker thread
 * (the exchange started there runs on that thread and posts its result), then hideProgress on the
 * main thread after the result.
 */
public class RequestTask {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final ThreadLocal<Boolean> ON_WORKER = new ThreadLocal<Boolean>();

    private final int requestCode;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RequestCallback callback;

    public RequestTask(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    /** True on a worker thread of a RequestTask, while its sendRequest runs. */
    public static boolean isOnWorker() {
        return Boolean.TRUE.equals(ON_WORKER.get());
    }

    public void execute() {
        final RequestCallback cb = callback;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cb.showProgress(requestCode);
                WORKERS.execute(new Runnable() {
                    @Override
                    public void run() {
                        work(cb);
                    }
                });
            }
        });
    }

    private void work(final RequestCallback cb) {
        ON_WORKER.set(Boolean.TRUE);
        try {
            cb.sendRequest(requestCode);
        } catch (final Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    cb.handleError(e, requestCode);
                }
            });
        } finally {
            ON_WORKER.remove();
            // Posted after the result, so it runs after it on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    cb.hideProgress(requestCode);
                }
            });
        }
    }
}
