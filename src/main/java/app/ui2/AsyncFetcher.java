/*
 * Coroutine-style contract that fetches content by id and delivers an ApplyCoordinatorInfoResult
 * through the given Continuation.
 */
package app.ui2;

import app.coordinator.model.ApplyCoordinatorInfoResult;

import kotlin.coroutines.Continuation;

public interface AsyncFetcher {
    Object fetchContent(String id, Continuation<? super ApplyCoordinatorInfoResult> completion);
}
