// Replacement for the obfuscated task order of the image loader (com.c.a.b.a.h): names Universal-Image-Loader's QueueProcessingType.
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum h {
    FIFO(QueueProcessingType.FIFO);

    public final QueueProcessingType type;

    h(QueueProcessingType type) {
        this.type = type;
    }
}
