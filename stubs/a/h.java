// Replacement for the obfuscated HTTP call type a.h of the download client: wraps an OkHttp Call.
package a;

import okhttp3.Call;

public final class h {

    final Call call;

    public h(Call call) {
        this.call = call;
    }
}
