// Stand-in for Google Play services' SafeParcelReader, reading what SafeParcelWriter writes; compile only.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SafeParcelReader {

    /** Reads an object header and returns the position where the object ends. */
    public static int b(Parcel p) {
        int magic = p.readInt();
        int size = p.readInt();
        if (magic != SafeParcelWriter.OBJECT) {
            throw new b_2("Expected object header, got " + magic, p);
        }
        return p.dataPosition() + size;
    }

    /** Reads a field header: the field id. Its length comes next and is read with the value. */
    public static int a(Parcel p) {
        return p.readInt();
    }

    public static int a(int header) {
        return header;
    }

    /** Skips a field. */
    public static void b(Parcel p, int header) {
        int size = p.readInt();
        p.setDataPosition(p.dataPosition() + size);
    }

    public static int d(Parcel p, int header) {
        p.readInt();
        return p.readInt();
    }

    public static long i(Parcel p, int header) {
        p.readInt();
        return p.readLong();
    }

    public static boolean c(Parcel p, int header) {
        return d(p, header) != 0;
    }

    public static String k(Parcel p, int header) {
        return p.readInt() == 0 ? null : p.readString();
    }

    public static <T> T a(Parcel p, int header, Parcelable.Creator<T> creator) {
        return p.readInt() == 0 ? null : creator.createFromParcel(p);
    }

    public static <T> ArrayList<T> c(Parcel p, int header, Parcelable.Creator<T> creator) {
        if (p.readInt() == 0) {
            return null;
        }
        int n = p.readInt();
        ArrayList<T> list = new ArrayList<T>(n);
        for (int i = 0; i < n; i++) {
            list.add(p.readInt() == 0 ? null : creator.createFromParcel(p));
        }
        return list;
    }

    public static ArrayList<String> x(Parcel p, int header) {
        return p.readInt() == 0 ? null : p.createStringArrayList();
    }
}
