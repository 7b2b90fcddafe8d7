package auth.storage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Continuation-passing store: each call returns its result or a suspension marker and resumes the
 * continuation later.
 */
public interface ValueStore {
    Object readValue(String key, Continuation<? super String> continuation);

    Object writeValue(String key, String value, Continuation<? super Unit> continuation);
}
