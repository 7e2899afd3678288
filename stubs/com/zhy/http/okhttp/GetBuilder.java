// Replacement for the download client's GET builder (reached as a_2.d()): url, then build.
package com.zhy.http.okhttp;

import okhttp3.Request;

public class GetBuilder {

    private String url;

    public GetBuilder a(String url) {
        this.url = url;
        return this;
    }

    public RequestCall a() {
        return new RequestCall(a_2.a().client().newCall(new Request.Builder().url(url).get().build()));
    }
}
