/*
 * Runs a block built from the given list inside coroutineScope, which suspends the caller until
 * the block and every child coroutine it starts have finished.
 */
package inv.library.composite.util;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScopeKt;

public final class AwaitKt {
    public static final Object awaitAll(ArrayList list, Continuation continuation) {
        AwaitKt$awaitAll$2 block = new AwaitKt$awaitAll$2(list, null);
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }
}
