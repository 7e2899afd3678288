// Stand-in for Google Play services' SafeParcelable marker; compile only (nothing in the app uses gms).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
