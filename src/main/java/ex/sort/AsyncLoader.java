/*
 * Loads a QualeNoModel for a path and key, finishing through the given Continuation.
 */
package ex.sort;

import qualeno.model.QualeNoModel;

import kotlin.coroutines.Continuation;

public interface AsyncLoader {
    Object load(String path, String key, Continuation<? super QualeNoModel> continuation);
}
