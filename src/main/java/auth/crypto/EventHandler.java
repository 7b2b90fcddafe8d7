/*
 * Suspend-style consumer of an EfsSsoToken that completes with Unit once handled.
 */
package auth.crypto;

import app.auth.session.EfsSsoToken;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventHandler {
    Object handle(EfsSsoToken efsSsoToken, Continuation<? super Unit> continuation);
}
