/*
 * Passes its byte array up to ff's constructor, and its b override returns the result of e.a.
 */
package com.google.android.gms.common;

final class if_ extends ff {

    if_(byte[] initial) {
        super(initial);
    }

    @Override // com.google.android.gms.common.ff
    protected byte[] b() {
        return e.a("");
    }
}
