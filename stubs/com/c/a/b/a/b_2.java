// Replacement for the obfuscated load failure of the image loader (com.c.a.b.a.b_2): wraps Universal-Image-Loader's FailReason.
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 {

    final FailReason reason;

    public b_2(FailReason reason) {
        this.reason = reason;
    }
}
