// Replacement for the obfuscated GIF listener (com.a.a.h): d(id) when the animation ends, e(percent) while it decodes.
package com.a.a;

public interface h {

    void d(int id);

    void e(int percent);
}
