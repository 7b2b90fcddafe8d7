package app.util4;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import share.app.view.AccountAdapter;

/**
 * Waits for the adapter to report items and then resumes the continuation with Unit.
 */
public final class AccountAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerView.Adapter<Object> adapter;
    public final CancellableContinuation<Unit> continuation;

    public AccountAdapterObserver(AccountAdapter accountAdapter, CancellableContinuationImpl continuationImpl) {
        super();
        this.adapter = (RecyclerView.Adapter<Object>) (RecyclerView.Adapter) accountAdapter;
        this.continuation = continuationImpl;
    }

    @Override
    public final void d(int i, int i2) {
        // Calls with a zero or negative second argument are ignored.
        if (i2 > 0) {
            // Calls adapter.L with this observer before resuming the continuation.
            adapter.L(this);
            Result.Companion companion = Result.Companion;
            Object arg = Unit.INSTANCE;
            Object result = Result.constructor_impl(arg);
            continuation.resumeWith(result);
        }
    }
}
