// Replacement for the obfuscated memory cache of the image loader (com.c.a.a.b.a.b_2): Universal-Image-Loader's LruMemoryCache.
package com.c.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class b_2 extends LruMemoryCache {

    public b_2(int maxBytes) {
        super(maxBytes);
    }
}
