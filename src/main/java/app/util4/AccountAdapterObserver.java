/*
 * Bridges a RecyclerView adapter to a suspended coroutine. The observer resumes the given
 * continuation with Unit the first time the adapter reports inserted items. The caller must
 * register it on the same adapter it passes in, because that is the adapter it later unregisters
 * from.
 */
package app.util4;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import share.app.view.AccountAdapter;

public final class AccountAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerView.Adapter<?> adapter;
    public final CancellableContinuation<Unit> continuation;

    public AccountAdapterObserver(AccountAdapter accountAdapter, CancellableContinuation<Unit> continuationImpl) {
        super();
        this.adapter = accountAdapter;
        this.continuation = continuationImpl;
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        // An insertion with a count of zero leaves the observer registered and the continuation
        // suspended.
        if (i2 > 0) {
            // Unregisters this observer before resuming the continuation.
            adapter.unregisterAdapterDataObserver(this);
            Result.Companion companion = Result.Companion;
            Object arg = Unit.INSTANCE;
            Object result = arg;
            continuation.resumeWith(result);
        }
    }
}
