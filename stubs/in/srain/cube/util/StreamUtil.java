// Replacement for cube-sdk's StreamUtil (not in the served cube-sdk): closes a stream, ignoring null and close errors.
package in.srain.cube.util;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtil {

    private StreamUtil() {
    }

    public static void release(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
            // nothing left to do with a stream that will not close
        }
    }
}
