package inv.library.composite.util

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.composite.awaiting.AwaitableDelegate
import waitable.CompositeSection

/** Параллельное ожидание набора слотов: возвращается, когда завершены все. */
suspend fun List<AwaitableDelegate>.awaitAll() = coroutineScope {
    // Inside coroutineScope, one failing await cancels the others and rethrows. An empty list
    // returns at once.
    map { async { it.await() } }.awaitAll()
}
