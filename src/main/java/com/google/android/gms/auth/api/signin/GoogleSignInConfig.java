/*
 * Describes which scopes, account, token flags and server client id a sign-in request asks for, as
 * a SafeParcelable that the f creator reads and writes. Instances come from the b_2 builder
 * through the constructor taking a Set, or from a parcel through the versioned constructor; d is
 * the default built by b_2. equals and hashCode ignore the order of scopes and leave out the
 * version code.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.text.TextUtils;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GoogleSignInConfig implements SafeParcelable {
    public static final Creator<GoogleSignInConfig> CREATOR = new f();
    public static final Scope b = new Scope("email");
    public static final Scope c = new Scope("openid");
    public static final Scope a = new Scope("profile");
    /**
     * Must stay below c: b_2's field initializer reads c, and a static declared later would still
     * be null at this point.
     */
    public static final GoogleSignInConfig d = new b_2().a();
    final int e;
    /**
     * Requested scopes; a() hands them out only as copies.
     */
    private final ArrayList<Scope> f_3;
    private Account g;
    private boolean h;
    private final boolean j;
    private String k;
    private final boolean i;

    GoogleSignInConfig(int versionCode, ArrayList<Scope> scopes, Account account, boolean idTokenRequested, boolean serverAuthRequested, boolean forceCodeForRefreshToken, String serverClientId) {
        this.e = versionCode;
        this.f_3 = scopes;
        this.g = account;
        this.h = idTokenRequested;
        this.i = serverAuthRequested;
        this.j = forceCodeForRefreshToken;
        this.k = serverClientId;
    }

    /**
     * Copies the set into a list and fixes the version code at 1.
     */
    GoogleSignInConfig(Set<Scope> scopes, Account account, boolean idTokenRequested, boolean serverAuthRequested, boolean forceCodeForRefreshToken, String serverClientId) {
        this(1, new ArrayList(scopes), account, idTokenRequested, serverAuthRequested, forceCodeForRefreshToken, serverClientId);
    }

    public Account b() {
        return this.g;
    }

    public ArrayList<Scope> a() {
        return new ArrayList(this.f_3);
    }

    public boolean d() {
        return this.i;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        try {
            GoogleSignInConfig other = (GoogleSignInConfig) o;
            // Scopes are compared by size plus containment, so the same scopes in another order
            // count as equal.
            if (this.f_3.size() != other.a().size() || !this.f_3.containsAll(other.a())) {
                return false;
            }
            if (this.g == null) {
                if (other.b() != null) {
                    return false;
                }
            } else if (!this.g.equals(other.b())) {
                return false;
            }
            // Null and empty server client ids count as the same here.
            if (TextUtils.isEmpty(this.k)) {
                if (!TextUtils.isEmpty(other.f())) {
                    return false;
                }
            } else if (!this.k.equals(other.f())) {
                return false;
            }
            if (this.j != other.e() || this.h != other.c()) {
                return false;
            }
            if (this.i != other.d()) {
                return false;
            }
            return true;
        } catch (ClassCastException e) {
            return false;
        }
    }

    public String f() {
        return this.k;
    }

    public boolean e() {
        return this.j;
    }

    public boolean c() {
        return this.h;
    }

    public int hashCode() {
        // Hashes the sorted strings from Scope.a() rather than the Scope list, so scope order
        // cannot change the hash, then chains the account, client id and the three flags.
        List<String> scopeList = new ArrayList();
        Iterator it = this.f_3.iterator();
        while (it.hasNext()) {
            scopeList.add(((Scope) it.next()).a());
        }
        Collections.sort(scopeList);
        return new com.google.android.gms.auth.api.signin.internal.a_2().a(scopeList).a(this.g).a(this.k).a(this.j).a(this.h).a(this.i).a();
    }

    public void writeToParcel(Parcel out, int flags) {
        f.a(this, out, flags);
    }
}
