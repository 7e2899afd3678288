// Stand-in for Google Play services' parcel creator of GoogleSignInAccount (fields 1-8); compile only.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.safeparcel.a_2;
import com.google.android.gms.common.internal.safeparcel.b_2;
import com.google.android.gms.common.internal.safeparcel.c;

public class e implements Creator<GoogleSignInAccount> {

    static void a(GoogleSignInAccount account, Parcel parcel, int flags) {
        int start = c.a(parcel);
        c.a(parcel, 1, account.b);
        c.a(parcel, 2, account.a(), false);
        c.a(parcel, 3, account.b(), false);
        c.a(parcel, 4, account.c(), false);
        c.a(parcel, 5, account.d(), false);
        c.a(parcel, 6, account.e(), flags, false);
        c.a(parcel, 7, account.f(), false);
        c.a(parcel, 8, account.g());
        c.a(parcel, start);
    }

    @Override
    public GoogleSignInAccount createFromParcel(Parcel parcel) {
        int end = a_2.b(parcel);
        int version = 0;
        long expiration = 0;
        String[] text = new String[5];
        Uri photo = null;
        while (parcel.dataPosition() < end) {
            int header = a_2.a(parcel);
            int id = a_2.a(header);
            if (id == 1) {
                version = a_2.d(parcel, header);
            } else if (id >= 2 && id <= 5) {
                text[id - 2] = a_2.k(parcel, header);
            } else if (id == 6) {
                photo = a_2.a(parcel, header, Uri.CREATOR);
            } else if (id == 7) {
                text[4] = a_2.k(parcel, header);
            } else if (id == 8) {
                expiration = a_2.i(parcel, header);
            } else {
                a_2.b(parcel, header);
            }
        }
        if (parcel.dataPosition() != end) {
            throw new b_2("Overread allowed size end=" + end, parcel);
        }
        return new GoogleSignInAccount(version, text[0], text[1], text[2], text[3], photo, text[4], expiration);
    }

    @Override
    public GoogleSignInAccount[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
