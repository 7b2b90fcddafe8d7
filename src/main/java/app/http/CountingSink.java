/*
 * Wraps an okio sink: writes, flushes, timeouts and closing go straight to the delegate, while
 * bytesWritten adds up the byte counts passed to write.
 */
package app.http;

import okio.Sink;
import okio.Timeout;

import java.io.IOException;

/**
 * Forwards everything to the delegate and keeps a running total of the bytes written.
 */
public final class CountingSink implements Sink {
    public final Sink delegate;
    public long bytesWritten = 0;

    public CountingSink(okio.BufferedSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void write(okio.Buffer source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
        // The count grows only after the delegate write returns, so a write that throws adds
        // nothing; writes of 10 and then 5 bytes leave 15.
        bytesWritten += byteCount;
    }

    @Override
    public final void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public final Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
    }
}
