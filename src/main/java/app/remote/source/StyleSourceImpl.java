/*
 * Implements StyleSource by handing each request to a PageFetcher with no change of its own.
 */
package app.remote.source;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.files.PageFetcher;
import kotlin.coroutines.Continuation;
import report2.ReportDetails;
import lombok.RequiredArgsConstructor;

public final class StyleSourceImpl implements StyleSource {

    public final PageFetcher delegate;

    public StyleSourceImpl(PageFetcher delegate) {
        this.delegate = delegate;
    }

    @Override
    @Nullable
    public Object loadStyle(@NonNull String style, @NonNull Continuation<? super ReportDetails> continuation) {
        // The style string and continuation pass through unchanged. The fetcher's return value,
        // result or suspension, comes back as is.
        return delegate.fetch(style, continuation);
    }
}
