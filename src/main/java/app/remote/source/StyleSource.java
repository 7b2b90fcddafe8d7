/*
 * Loads report details for a style name in Kotlin suspend-function shape: the result reaches the
 * continuation.
 */
package app.remote.source;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.coroutines.Continuation;
import report2.ReportDetails;

public interface StyleSource {

    @Nullable
    Object loadStyle(@NonNull String style, @NonNull Continuation<? super ReportDetails> continuation);
}
