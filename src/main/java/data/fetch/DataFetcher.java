package data.fetch;

import kotlin.coroutines.Continuation;

import lanvezo.LanveZo;

public interface DataFetcher {
    /**
     * Kotlin suspend signature: the LanveZo is either returned directly or delivered later
     * through the continuation.
     */
    Object fetchSnapshot(long orderId, Continuation<? super LanveZo> continuation);
}
