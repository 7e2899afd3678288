/*
 * Writes and reads FacebookSignInConfig as a SafeParcel: id 1 holds the version, id 2 the Intent
 * and id 3 the permission strings. The writer emits the ids in order from the config's getters, so
 * the list it writes is the copy returned by b(). The reader takes headers in any order and builds
 * the object through the package constructor.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class d implements Creator<FacebookSignInConfig> {
    static void a(FacebookSignInConfig facebookSignInConfig, Parcel parcel, int i) {
        // Opens the object header; the last call closes it at this position.
        int start = SafeParcelWriter.a(parcel);
        SafeParcelWriter.a(parcel, 1, facebookSignInConfig.a);
        SafeParcelWriter.a(parcel, 2, facebookSignInConfig.a(), i, false);
        SafeParcelWriter.b(parcel, 3, facebookSignInConfig.b(), false);
        SafeParcelWriter.a(parcel, start);
    }

    public FacebookSignInConfig a(Parcel parcel) {
        // Payload end offset that bounds the field loop below.
        int end = SafeParcelReader.b(parcel);
        int i = 0;
        // Stays null if id 3 is absent, so the built config can hold a null list, unlike one made
        // by the public constructor.
        ArrayList arrayList = null;
        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int readHeader = SafeParcelReader.a(parcel);
            switch (SafeParcelReader.a(readHeader)) {
                case 1:
                    i = SafeParcelReader.d(parcel, readHeader);
                    break;
                case 2:
                    intent = SafeParcelReader.a(parcel, readHeader, Intent.CREATOR);
                    break;
                case 3:
                    arrayList = SafeParcelReader.x(parcel, readHeader);
                    break;
                default:
                    // Skips any unrecognised id by its header size.
                    SafeParcelReader.b(parcel, readHeader);
                    break;
            }
        }
        // Only an exact stop at end is accepted; overreading throws.
        if (parcel.dataPosition() == end) {
            return new FacebookSignInConfig(i, intent, arrayList);
        }
        throw new com.google.android.gms.common.internal.safeparcel.b_2(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public FacebookSignInConfig[] a(int size) {
        return new FacebookSignInConfig[size];
    }

    public FacebookSignInConfig createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    public FacebookSignInConfig[] newArray(int size) {
        return a(size);
    }
}
