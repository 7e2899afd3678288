// Replacement for the download client's built request (reached as a_2.d().a(url).a()): runs it with a callback.
package com.zhy.http.okhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RequestCall {

    private final Call call;

    RequestCall(Call call) {
        this.call = call;
    }

    /** Runs the request off the calling thread; the callback hears back on the main looper. */
    public void b(final com.zhy.http.okhttp.b.c callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.fail(c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    callback.save(response);
                } catch (Exception e) {
                    callback.fail(c, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
