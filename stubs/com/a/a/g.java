// Replacement for the obfuscated GIF decode mode (com.a.a.g) that ui.widget.GifView takes.
package com.a.a;

public enum g {
    /** Show the image only once every frame is decoded. */
    WAIT_FINISH
}
