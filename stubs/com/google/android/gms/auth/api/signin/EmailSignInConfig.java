// Stand-in for Google Play services' EmailSignInConfig, the type that the creator c in src/main/java builds; compile only.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class EmailSignInConfig implements Parcelable {

    public static final Parcelable.Creator<EmailSignInConfig> CREATOR = new c();

    final int a;
    private final Uri serverUri;
    private final String modeQueryName;
    private final Uri tosUri;

    EmailSignInConfig(int versionCode, Uri serverUri, String modeQueryName, Uri tosUri) {
        this.a = versionCode;
        this.serverUri = serverUri;
        this.modeQueryName = modeQueryName;
        this.tosUri = tosUri;
    }

    public Uri a() {
        return serverUri;
    }

    public Uri b() {
        return tosUri;
    }

    public String c() {
        return modeQueryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        c.a(this, out, flags);
    }
}
