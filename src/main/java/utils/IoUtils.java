/*
 * Copies one stream into another in 1024-byte chunks and can close streams while discarding close
 * errors.
 */
package utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.annotation.Nullable;

@Deprecated
public final class IoUtils {
    private static final int BUFFER_SIZE = 1024;

    @Deprecated
    public static long copy(InputStream in, OutputStream out, boolean autoclose) throws IOException {
        long length = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            while (true) {
                int count = in.read(buffer, 0, BUFFER_SIZE);
                if (count == -1) {
                    break;
                }
                length += count;
                out.write(buffer, 0, count);
            }
        } finally {
            if (autoclose) {
                closeQuietly(in);
                closeQuietly(out);
            }
        }
        return length;
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        // A null argument does nothing, and an IOException from close is dropped.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
