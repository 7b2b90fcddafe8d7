/*
 * Declares a suspending fetch of a CompositeResponse, written as a Kotlin Continuation-taking
 * method.
 */
package market.dynamic;

import inv.library.composite.model.CompositeResponse;

import kotlin.coroutines.Continuation;

public interface CompositeResponseSource {
    Object fetch(Continuation<? super CompositeResponse> continuation);
}
