package app.loader;

import kotlin.coroutines.Continuation;

/**
 * Each method takes a Continuation and returns Object, the Kotlin suspend calling convention.
 */
public interface SuspendLoader {
    Object loadItems(Continuation continuation);

    Object refreshItems(Continuation continuation);
}
