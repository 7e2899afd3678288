package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable.Creator;

import java.util.ArrayList;

public class d implements Creator<FacebookSignInConfig> {
    /**
     * Field numbers 1 to 3 must match the cases in a(Parcel). Field 3 holds the copy of the
     * permission list returned by b().
     */
    static void a(FacebookSignInConfig facebookSignInConfig, Parcel parcel, int i) {
        // Opens the object header; the last call closes it at this position.
        int start = com.google.android.gms.common.internal.safeparcel.c.a(parcel);
        com.google.android.gms.common.internal.safeparcel.c.a(parcel, 1, facebookSignInConfig.a);
        com.google.android.gms.common.internal.safeparcel.c.a(parcel, 2, facebookSignInConfig.a(), i, false);
        com.google.android.gms.common.internal.safeparcel.c.b(parcel, 3, facebookSignInConfig.b(), false);
        com.google.android.gms.common.internal.safeparcel.c.a(parcel, start);
    }

    /**
     * Any field absent from the parcel keeps its default. A missing field 3 leaves the permission
     * list null.
     */
    public FacebookSignInConfig a(Parcel parcel) {
        int end = com.google.android.gms.common.internal.safeparcel.a_2.b(parcel);
        int i = 0;
        ArrayList arrayList = null;
        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int readHeader = com.google.android.gms.common.internal.safeparcel.a_2.a(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.a_2.a(readHeader)) {
                case 1:
                    i = com.google.android.gms.common.internal.safeparcel.a_2.d(parcel, readHeader);
                    break;
                case 2:
                    intent = com.google.android.gms.common.internal.safeparcel.a_2.a(parcel, readHeader, Intent.CREATOR);
                    break;
                case 3:
                    arrayList = com.google.android.gms.common.internal.safeparcel.a_2.x(parcel, readHeader);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.a_2.b(parcel, readHeader);
                    break;
            }
        }
        // The position must land exactly on end. Anything else throws instead of building the
        // config.
        if (parcel.dataPosition() == end) {
            return new FacebookSignInConfig(i, intent, arrayList);
        }
        // Capacity 37 is the 26-character message plus up to 11 characters for the int end.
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
