/*
 * Suspending access to an EfsSession: fetch returns one, refresh completes with Unit, and
 * observeState exposes a StateFlow.
 */
package app.session;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import efs.session.EfsSession;
import kotlinx.coroutines.flow.StateFlow;

public interface StatefulRepository {

    Object fetch(Continuation<? super EfsSession> safeContinuation);

    Object refresh(Continuation<? super Unit> safeContinuation);

    StateFlow<EfsSession> observeState();
}
