// Stand-in for Google Play services' ConnectionResult, the type that the creator c in src/main/java builds; compile only.
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionResult implements Parcelable {

    public static final Parcelable.Creator<ConnectionResult> CREATOR = new c();

    final int b;
    private final int code;
    private final PendingIntent resolution;
    private final String message;

    ConnectionResult(int version, int code, PendingIntent resolution, String message) {
        this.b = version;
        this.code = code;
        this.resolution = resolution;
        this.message = message;
    }

    public int b() {
        return code;
    }

    public PendingIntent c() {
        return resolution;
    }

    public String d() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        c.a(this, dest, flags);
    }
}
