// Stand-in for Google Play services' SafeParcelWriter: an object header with its length, then
// each field as id, length and value (read back by SafeParcelReader); compile only, nothing in
// the app uses gms.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SafeParcelWriter {

    static final int OBJECT = 0x4f45;

    /** Opens an object and returns the position that a(Parcel, int) closes. */
    public static int a(Parcel p) {
        p.writeInt(OBJECT);
        return begin(p);
    }

    /** Closes what a(Parcel) or begin opened at start. */
    public static void a(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    private static int begin(Parcel p) {
        p.writeInt(0);
        return p.dataPosition();
    }

    private static int field(Parcel p, int id) {
        p.writeInt(id);
        return begin(p);
    }

    public static void a(Parcel p, int id, int value) {
        int s = field(p, id);
        p.writeInt(value);
        a(p, s);
    }

    public static void a(Parcel p, int id, long value) {
        int s = field(p, id);
        p.writeLong(value);
        a(p, s);
    }

    public static void a(Parcel p, int id, boolean value) {
        a(p, id, value ? 1 : 0);
    }

    public static void a(Parcel p, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null && !writeNull) {
            return;
        }
        int s = field(p, id);
        if (value != null) {
            value.writeToParcel(p, flags);
        }
        a(p, s);
    }

    public static void a(Parcel p, int id, String value, boolean writeNull) {
        if (value == null && !writeNull) {
            return;
        }
        int s = field(p, id);
        if (value != null) {
            p.writeString(value);
        }
        a(p, s);
    }

    public static void b(Parcel p, int id, List<String> value, boolean writeNull) {
        if (value == null && !writeNull) {
            return;
        }
        int s = field(p, id);
        if (value != null) {
            p.writeStringList(value);
        }
        a(p, s);
    }

    public static void c(Parcel p, int id, List<? extends Parcelable> value, boolean writeNull) {
        if (value == null && !writeNull) {
            return;
        }
        int s = field(p, id);
        if (value != null) {
            p.writeInt(value.size());
            for (Parcelable item : value) {
                p.writeInt(item == null ? 0 : 1);
                if (item != null) {
                    item.writeToParcel(p, 0);
                }
            }
        }
        a(p, s);
    }
}
