/*
 * Writes and reads EmailSignInConfig as a SafeParcel with field ids 1 to 4: the version, two Uri
 * values and a string. The static a writes the fields in id order. a(Parcel) reads headers in
 * whatever order they arrive. createFromParcel and newArray only forward to the a overloads.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class c implements Creator<EmailSignInConfig> {
    static void a(EmailSignInConfig emailSignInConfig, Parcel parcel, int i) {
        // Opens the object header; the last call closes it at this position.
        int start = SafeParcelWriter.a(parcel);
        SafeParcelWriter.a(parcel, 1, emailSignInConfig.a);
        SafeParcelWriter.a(parcel, 2, emailSignInConfig.a(), i, false);
        SafeParcelWriter.a(parcel, 3, emailSignInConfig.c(), false);
        SafeParcelWriter.a(parcel, 4, emailSignInConfig.b(), i, false);
        SafeParcelWriter.a(parcel, start);
    }

    public EmailSignInConfig a(Parcel parcel) {
        // End offset of this object's payload; reading must finish exactly there.
        int end = SafeParcelReader.b(parcel);
        int i = 0;
        Uri uri = null;
        String str = null;
        Uri uri2 = null;
        // Fields not present keep their defaults, so a parcel carrying only ids 1 and 3 yields
        // null for both Uri values.
        while (parcel.dataPosition() < end) {
            int readHeader = SafeParcelReader.a(parcel);
            switch (SafeParcelReader.a(readHeader)) {
                case 1:
                    i = SafeParcelReader.d(parcel, readHeader);
                    break;
                case 2:
                    uri = SafeParcelReader.a(parcel, readHeader, Uri.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.k(parcel, readHeader);
                    break;
                case 4:
                    uri2 = SafeParcelReader.a(parcel, readHeader, Uri.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their header's size, so extra fields do not break
                    // reading.
                    SafeParcelReader.b(parcel, readHeader);
                    break;
            }
        }
        // Landing past end means a field was read beyond the object's declared size; that case
        // throws.
        if (parcel.dataPosition() == end) {
            return new EmailSignInConfig(i, uri, str, uri2);
        }
        throw new com.google.android.gms.common.internal.safeparcel.b_2(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public EmailSignInConfig[] a(int size) {
        return new EmailSignInConfig[size];
    }

    public EmailSignInConfig createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    public EmailSignInConfig[] newArray(int size) {
        return a(size);
    }
}
