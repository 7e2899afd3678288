// Stand-in for Google Play services' SafeParcelWriter: the writer c under its other name; compile only.
package com.google.android.gms.common.internal.safeparcel;

public class SafeParcelWriter extends c {
}
