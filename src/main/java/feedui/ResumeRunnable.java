/*
 * Wraps a cancellable continuation in a Runnable, so running it resumes the suspended coroutine.
 */
package feedui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class ResumeRunnable implements Runnable {
    public final CancellableContinuation<Unit> continuation;

    /**
     * The RecyclerView argument is not stored; only the continuation is kept.
     */
    public ResumeRunnable(RecyclerView recyclerView, CancellableContinuationImpl cancellableContinuationImpl) {
        continuation = cancellableContinuationImpl;
    }

    // Resumes the waiting coroutine with Unit.
    @Override
    public final void run() {
        Result.Companion companion = Result.Companion;
        Object result = Unit.INSTANCE;
        // Kotlin's Result is an inline class, so the raw Unit value passed here counts as a
        // successful result.
        continuation.resumeWith(result);
    }
}
