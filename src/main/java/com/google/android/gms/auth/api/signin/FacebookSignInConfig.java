/*
 * Holds a sign-in Intent and a list of permission strings as a SafeParcelable, which the d creator
 * writes and reads. Equality and hashing depend only on the permission list, and both ignore the
 * order of its strings.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.Collections;

public class FacebookSignInConfig implements SafeParcelable {
    public static final Creator<FacebookSignInConfig> CREATOR = new d();
    private Intent b;
    private final ArrayList<String> c;
    final int a;

    /**
     * Public default: version 1, no intent and an empty permission list.
     */
    public FacebookSignInConfig() {
        this(1, null, new ArrayList());
    }

    FacebookSignInConfig(int versionCode, Intent facebookSignInIntent, ArrayList<String> permissionList) {
        this.a = versionCode;
        this.b = facebookSignInIntent;
        this.c = permissionList;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        try {
            FacebookSignInConfig other = (FacebookSignInConfig) o;
            // Sizes must match before containsAll is checked, so ["a","b"] does not equal
            // ["a","b","c"].
            if (this.c.size() != other.b().size()) {
                return false;
            }
            return this.c.containsAll(other.b());
        } catch (ClassCastException e) {
            return false;
        }
    }

    public Intent a() {
        return this.b;
    }

    public ArrayList<String> b() {
        return new ArrayList(this.c);
    }

    public int hashCode() {
        // Sorts the stored list in place, so two lists holding the same strings in different
        // orders give the same hash, which matches equals.
        Collections.sort(this.c);
        return this.c.hashCode();
    }

    public void writeToParcel(Parcel out, int flags) {
        d.a(this, out, flags);
    }
}
