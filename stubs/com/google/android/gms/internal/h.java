// Stand-in for the Google Play services type held in GoogleSignInAccount.a; compile only.
package com.google.android.gms.internal;

public class h {
}
