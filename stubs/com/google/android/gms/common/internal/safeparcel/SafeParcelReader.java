// Stand-in for Google Play services' SafeParcelReader: the reader a_2 under its other name; compile only.
package com.google.android.gms.common.internal.safeparcel;

public class SafeParcelReader extends a_2 {
}
