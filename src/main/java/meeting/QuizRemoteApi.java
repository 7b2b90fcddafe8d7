/*
 * Coroutine-style remote calls that load one snapshot by id or one page of results.
 */
package meeting;

import kotlin.coroutines.Continuation;

import lanvezo.LanveZo;

public interface QuizRemoteApi {
	Object fetchSnapshot(long id, Continuation<? super LanveZo> continuation);

	Object fetchPage(int page, int count, boolean force, Continuation<? super LanveZo> continuation);
}
