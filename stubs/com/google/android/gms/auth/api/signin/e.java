// Stand-in for Google Play services' parcel creator of GoogleSignInAccount (fields 1-8); compile only.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.b_2;

public class e implements Creator<GoogleSignInAccount> {

    static void a(GoogleSignInAccount account, Parcel parcel, int flags) {
        int start = SafeParcelWriter.a(parcel);
        SafeParcelWriter.a(parcel, 1, account.b);
        SafeParcelWriter.a(parcel, 2, account.a(), false);
        SafeParcelWriter.a(parcel, 3, account.b(), false);
        SafeParcelWriter.a(parcel, 4, account.c(), false);
        SafeParcelWriter.a(parcel, 5, account.d(), false);
        SafeParcelWriter.a(parcel, 6, account.e(), flags, false);
        SafeParcelWriter.a(parcel, 7, account.f(), false);
        SafeParcelWriter.a(parcel, 8, account.g());
        SafeParcelWriter.a(parcel, start);
    }

    @Override
    public GoogleSignInAccount createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.b(parcel);
        int version = 0;
        long expiration = 0;
        String[] text = new String[5];
        Uri photo = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.a(parcel);
            // In these stubs a field header is the bare field id, returned unchanged here; Play
            // services' real reader takes the id from the header's low 16 bits and the size from
            // its high bits.
            int id = SafeParcelReader.a(header);
            if (id == 1) {
                version = SafeParcelReader.d(parcel, header);
            } else if (id >= 2 && id <= 5) {
                text[id - 2] = SafeParcelReader.k(parcel, header);
            } else if (id == 6) {
                photo = SafeParcelReader.a(parcel, header, Uri.CREATOR);
            } else if (id == 7) {
                text[4] = SafeParcelReader.k(parcel, header);
            } else if (id == 8) {
                expiration = SafeParcelReader.i(parcel, header);
            } else {
                SafeParcelReader.b(parcel, header);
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
