package app.http;

import filepath.g0_2;
import filepath.j0_2;

import java.io.IOException;

/**
 * Forwards everything to the delegate and keeps a running total of the bytes written.
 */
public final class CountingSink implements g0_2 {
    public final g0_2 delegate;
    public long bytesWritten = 0;

    public CountingSink(nc1.d_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void N(nc1.e source, long byteCount) throws IOException {
        delegate.N(source, byteCount);
        // Added only after the delegate write returns, so a write that throws is not counted.
        bytesWritten += byteCount;
    }

    @Override
    public final void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public final j0_2 g() {
        return delegate.g();
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
    }
}
