/*
 * Key-based remote operations in Kotlin coroutine form: each method takes a Continuation and
 * returns Object, and save also carries a string value.
 */
package api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RemoteService {

    Object delete(String key, Continuation<? super Unit> continuation);

    Object load(String key, Continuation continuation);

    Object move(String key, Continuation<? super Unit> continuation);

    Object save(String key, String value, Continuation<? super Unit> continuation);

}
