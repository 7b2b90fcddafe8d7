/*
 * Forwards reads, skips and close to the wrapped stream, while available reports a fixed 2^30
 * bytes until any read returns -1, after which it reports 0.
 */
package app.drawable2;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {

    public final InputStream wrapped;

    public int remaining;

    public LimitedInputStream(InputStream stream) {
        wrapped = stream;
        // Reads never decrement this count; only end of stream changes it.
        remaining = 1 << 30;
    }

    @Override
    public int available() {
        return remaining;
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public int read() throws IOException {
        int value = wrapped.read();
        if (value == -1) {
            remaining = 0;
        }
        return value;
    }

    @Override
    public int read(byte[] b) throws IOException {
        int value = wrapped.read(b);
        if (value == -1) {
            remaining = 0;
        }
        return value;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int value = wrapped.read(b, off, len);
        if (value == -1) {
            remaining = 0;
        }
        return value;
    }

    @Override
    public long skip(long n) throws IOException {
        // A skip that reaches the end does not zero remaining, so available still reports 2^30
        // until a read returns -1.
        return wrapped.skip(n);
    }
}
