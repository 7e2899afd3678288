// Stand-in for Google Play services' hash builder used by GoogleSignInConfig; compile only.
package com.google.android.gms.auth.api.signin.internal;

public class a_2 {

    private int hash = 1;

    public a_2 a(Object value) {
        hash = 31 * hash + (value == null ? 0 : value.hashCode());
        return this;
    }

    public a_2 a(boolean value) {
        hash = 31 * hash + (value ? 1 : 0);
        return this;
    }

    public int a() {
        return hash;
    }
}
