/*
 * Wraps an Okio sink so that I/O errors from the delegate are swallowed. The first failing write,
 * flush or close sets hasFailed and calls onFailure. After that, writes discard their bytes, and
 * flush and close return without touching the delegate.
 */
package app.cache.disk;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;
import java.io.IOException;

public class FaultHidingSink extends ForwardingSink {
    public boolean hasFailed;

    public FaultHidingSink(Sink delegate) {
        super(delegate);
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        if (this.hasFailed) {
            // Consumes the bytes from the caller's buffer so they look written, even though none
            // reach the delegate.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            this.hasFailed = true;
            this.onFailure();
        }
    }

    @Override
    public final void close() throws IOException {
        if (hasFailed) return;
        try {
            super.close();
        } catch (IOException e) {
            this.hasFailed = true;
            this.onFailure();
        }
    }

    @Override
    public final void flush() throws IOException {
        if (hasFailed) return;
        try {
            super.flush();
        } catch (IOException e) {
            this.hasFailed = true;
            this.onFailure();
        }
    }

    /**
     * Subclass hook. Because write, flush and close check hasFailed first, they call it at most
     * once per instance.
     */
    public void onFailure() {
        throw null;
    }
}
