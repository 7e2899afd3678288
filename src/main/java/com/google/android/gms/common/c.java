/*
 * Converts a ConnectionResult to and from a Parcel as numbered fields. The static a writes fields
 * 1 to 4 inside an object header and closes the header at the end. a(Parcel) reads the fields back
 * in any order until the object's recorded end. createFromParcel and newArray delegate to the
 * other two a overloads.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.b_2;

public class c implements Parcelable.Creator<ConnectionResult> {
    @Override
    public ConnectionResult createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public ConnectionResult[] newArray(int i) {
        return a(i);
    }

    /**
     * Field ids must match a(Parcel): 1 is read back as the version, 2 as the error code, 3 as the
     * resolution and 4 as the message.
     */
    static void a(ConnectionResult target, Parcel dest, int flags) {
        int b = SafeParcelWriter.a(dest);
        SafeParcelWriter.a(dest, 1, target.b);
        SafeParcelWriter.a(dest, 2, target.b());
        SafeParcelWriter.a(dest, 3, target.c(), flags, false);
        SafeParcelWriter.a(dest, 4, target.d(), false);
        // Hands back the header position taken at the start, so the object spans all four fields.
        SafeParcelWriter.a(dest, b);
    }

    public ConnectionResult a(Parcel source) {
        // A field missing from the parcel keeps its default: zero for the codes and null for the
        // resolution and message.
        int errorCode = 0;
        int version = 0;
        String message = null;
        int endPos = SafeParcelReader.b(source);
        PendingIntent resolution = null;
        while (source.dataPosition() < endPos) {
            int fieldId = SafeParcelReader.a(source);
            switch (SafeParcelReader.a(fieldId)) {
                case 1:
                    version = SafeParcelReader.d(source, fieldId);
                    break;
                case 2:
                    errorCode = SafeParcelReader.d(source, fieldId);
                    break;
                case 3:
                    resolution = SafeParcelReader.a(source, fieldId, PendingIntent.CREATOR);
                    break;
                case 4:
                    message = SafeParcelReader.k(source, fieldId);
                    break;
                // An unknown id is skipped rather than failing the read.
                default:
                    SafeParcelReader.b(source, fieldId);
                    break;
            }
        }
        // Ending past endPos means a field ran beyond the object's size, so the read throws.
        if (source.dataPosition() == endPos) {
            return new ConnectionResult(version, errorCode, resolution, message);
        }
        throw new b_2("Overread allowed size end=" + endPos, source);
    }

    public ConnectionResult[] a(int size) {
        return new ConnectionResult[size];
    }
}
