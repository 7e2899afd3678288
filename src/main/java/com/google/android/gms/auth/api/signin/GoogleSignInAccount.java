/*
 * Holds a signed-in account's id, tokens, profile details and expiry, which the e creator parcels.
 * Its identity is a JSON string that i() builds from every field. equals and hashCode compare or
 * hash that string rather than checking fields one by one.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.p;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.h;
import com.google.android.gms.internal.i;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount implements SafeParcelable {
    public static final Creator<GoogleSignInAccount> CREATOR = new e();
    public static h a = i.a();
    private String c;
    private String d;
    private String e_3;
    private String f;
    private Uri g;
    final int b;
    private String h;
    /**
     * Expiration time; it is always written to the JSON, unlike the nullable string fields.
     */
    private long i_2;

    GoogleSignInAccount(int versionCode, String id, String idToken, String email, String displayName, Uri photoUrl, String serverAuthCode, long expirationTime) {
        this.b = versionCode;
        this.c = p.a(id);
        this.d = idToken;
        this.e_3 = email;
        this.f = displayName;
        this.g = photoUrl;
        this.h = serverAuthCode;
        this.i_2 = expirationTime;
    }

    /**
     * Builds the JSON behind h(): id is always put, each nullable field only when set, and the
     * photo as its string form. Example: an account with only id "x" and expiry 5 gives an object
     * holding just the keys id and expirationTime.
     */
    private JSONObject i() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", a());
            if (b() != null) {
                json.put("tokenId", b());
            }
            if (c() != null) {
                json.put("email", c());
            }
            if (d() != null) {
                json.put("displayName", d());
            }
            if (e() != null) {
                json.put("photoUrl", e().toString());
            }
            if (f() != null) {
                json.put("serverAuthCode", f());
            }
            json.put("expirationTime", this.i_2);
            return json;
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked to keep h(), equals and
            // hashCode free of throws clauses.
            throw new RuntimeException(e);
        }
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (!(o instanceof GoogleSignInAccount)) {
            return false;
        }
        // Equality rests on the full JSON text, so accounts that differ in any field, expiry
        // included, are unequal.
        return ((GoogleSignInAccount) o).h().equals(h());
    }

    public int hashCode() {
        return h().hashCode();
    }

    public String d() {
        return this.f;
    }

    public String c() {
        return this.e_3;
    }

    public long g() {
        return this.i_2;
    }

    public String a() {
        return this.c;
    }

    public String b() {
        return this.d;
    }

    public Uri e() {
        return this.g;
    }

    public String f() {
        return this.h;
    }

    public String h() {
        return i().toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        e.a(this, out, flags);
    }
}
