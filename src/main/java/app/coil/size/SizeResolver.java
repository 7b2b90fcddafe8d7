/*
 * Supplies a Size asynchronously through a Kotlin coroutine continuation.
 */
package app.coil.size;

import coil.size.Size;
import kotlin.coroutines.Continuation;

public interface SizeResolver {

    Object awaitSize(Continuation<? super Size> continuation);
}
