// Replacement for the obfuscated cache-file namer of the image loader (com.c.a.a.a.b.c): Universal-Image-Loader's HashCodeFileNameGenerator.
package com.c.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

public class c extends HashCodeFileNameGenerator {
}
