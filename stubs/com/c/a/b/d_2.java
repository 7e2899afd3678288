// Replacement for the obfuscated display options (com.c.a.b.d_2): holds Universal-Image-Loader's DisplayImageOptions.
package com.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class d_2 {

    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }

    /** The plain options: no placeholders, no caching. */
    public static d_2 t() {
        return new d_2(DisplayImageOptions.createSimple());
    }
}
