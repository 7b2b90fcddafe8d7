/*
 * Suspends the caller unless the adapter already has items. In that case it registers an
 * AccountAdapterObserver that holds the continuation, and cancelling the wait unregisters that
 * observer.
 */
package inv.feature.nontrade.impl.presentation.utils

import kotlinx.coroutines.suspendCancellableCoroutine
import app.util4.AccountAdapterObserver
import share.app.view.AccountAdapter

internal suspend fun AccountAdapter.awaitAnyItems() {
    if (itemCount > 0) return
    suspendCancellableCoroutine<Unit> { cont ->
        val observer = AccountAdapterObserver(this, cont)
        // The cancellation handler is attached before registering, so a cancellation at any point
        // still removes the observer.
        cont.invokeOnCancellation { unregisterAdapterDataObserver(observer) }
        registerAdapterDataObserver(observer)
    }
}
