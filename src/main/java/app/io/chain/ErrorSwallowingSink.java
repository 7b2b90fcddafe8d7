/*
 * Wraps an Okio Sink so that IOExceptions from write, flush and close are caught, recorded in
 * failed and handed to onError instead of reaching the caller.
 */
package app.io.chain;

import java.io.EOFException;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okio.Buffer;
import okio.Sink;
import okio.ForwardingSink;

public final class ErrorSwallowingSink extends ForwardingSink {
    public boolean failed;

    public final Function1<IOException, Unit> onError;

    public ErrorSwallowingSink(Sink delegate, Function1<? super IOException, Unit> onError) {
        super(delegate);
        this.onError = (Function1<IOException, Unit>) onError;
    }

    // After the first failure, further writes are discarded instead of reaching the delegate.
    @Override
    public void write(Buffer buffer, long byteCount) throws EOFException {
        if (this.failed) {
            // Skipping still removes byteCount bytes from the source buffer, as a Sink write is
            // expected to, so the caller's buffer does not keep the unsent data.
            buffer.skip(byteCount);
            return;
        }
        try {
            super.write(buffer, byteCount);
        } catch (IOException error) {
            this.failed = true;
            this.onError.invoke(error);
        }
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException error) {
            // onError can fire more than once, for instance once for a failed write and again if
            // close then fails.
            this.failed = true;
            this.onError.invoke(error);
        }
    }

    @Override
    public void flush() {
        try {
            super.flush();
        } catch (IOException error) {
            this.failed = true;
            this.onError.invoke(error);
        }
    }
}
