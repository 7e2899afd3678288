/*
 * Writes and reads GoogleSignInConfig as a SafeParcel with seven tagged fields: the version, the
 * scope list, the account, the id-token, server-auth and force-refresh-token flags, and the server
 * client id. The writer walks ids 1 to 7 through the config's getters. The reader accepts the ids
 * in any order, skips unknown ones and hands the collected values to the versioned constructor.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class f implements Creator<GoogleSignInConfig> {
    static void a(GoogleSignInConfig googleSignInConfig, Parcel parcel, int i) {
        // Opens the object header; the last call closes it at this position.
        int start = SafeParcelWriter.a(parcel);
        SafeParcelWriter.a(parcel, 1, googleSignInConfig.e);
        // a() returns a copy of the scopes, so the parcel gets a snapshot rather than the live
        // list.
        SafeParcelWriter.c(parcel, 2, googleSignInConfig.a(), false);
        SafeParcelWriter.a(parcel, 3, googleSignInConfig.b(), i, false);
        // Ids 4, 5 and 6 must stay paired with c(), d() and e() to match the reader's cases, or
        // the flags would be swapped after a round trip.
        SafeParcelWriter.a(parcel, 4, googleSignInConfig.c());
        SafeParcelWriter.a(parcel, 5, googleSignInConfig.d());
        SafeParcelWriter.a(parcel, 6, googleSignInConfig.e());
        SafeParcelWriter.a(parcel, 7, googleSignInConfig.f(), false);
        SafeParcelWriter.a(parcel, start);
    }

    public GoogleSignInConfig a(Parcel parcel) {
        int end = SafeParcelReader.b(parcel);
        int i = 0;
        ArrayList arrayList = null;
        Account account = null;
        // Missing boolean fields read back as false, the same as a config built by b_2 with no
        // flags set.
        boolean idTokenRequested = false;
        boolean serverAuthRequested = false;
        boolean forceCodeForRefreshToken = false;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readHeader = SafeParcelReader.a(parcel);
            switch (SafeParcelReader.a(readHeader)) {
                case 1:
                    i = SafeParcelReader.d(parcel, readHeader);
                    break;
                case 2:
                    // Rebuilds each Scope with Scope.CREATOR; if id 2 is absent the list stays
                    // null.
                    arrayList = SafeParcelReader.c(parcel, readHeader, Scope.CREATOR);
                    break;
                case 3:
                    account = SafeParcelReader.a(parcel, readHeader, Account.CREATOR);
                    break;
                case 4:
                    idTokenRequested = SafeParcelReader.c(parcel, readHeader);
                    break;
                case 5:
                    serverAuthRequested = SafeParcelReader.c(parcel, readHeader);
                    break;
                case 6:
                    forceCodeForRefreshToken = SafeParcelReader.c(parcel, readHeader);
                    break;
                case 7:
                    str = SafeParcelReader.k(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.b(parcel, readHeader);
                    break;
            }
        }
        // Accepts only an exact stop at the declared end; a field read past it throws.
        if (parcel.dataPosition() == end) {
            return new GoogleSignInConfig(i, arrayList, account, idTokenRequested, serverAuthRequested, forceCodeForRefreshToken, str);
        }
        throw new com.google.android.gms.common.internal.safeparcel.b_2(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public GoogleSignInConfig[] a(int size) {
        return new GoogleSignInConfig[size];
    }

    public GoogleSignInConfig createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    public GoogleSignInConfig[] newArray(int size) {
        return a(size);
    }
}
