/*
 * Initializes the analytics sinks once, on first await, and keeps only those whose flush does not
 * throw. The main sink is flushed first, by itself. The other sinks are then flushed in parallel,
 * and they follow it in the list in their given order. A failure is logged and drops only that
 * sink.
 */
package inv.library.analytics.impl.domain

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import logging.Logger2
import app.analytics.tracking.AnalyticsSink
import logging.Logger

internal class ComponentBundle(
	scope: GlobalScope,
	val component: AnalyticsSink,
	val components: List<AnalyticsSink>,
) {
	// Components that initialized successfully; the main one first, the rest initialized in parallel
	val pendingComponents: Deferred<List<AnalyticsSink>> = scope.async(start = CoroutineStart.LAZY) {
		buildList(components.size + 1) {
			try {
				// A throwing main sink is left out, but the others still run.
				component.flush()
				add(component)
			} catch (t: Throwable) {
				Logger2.root.errorWithThrowable(t, "Ошибка инициализации компонента ${component::class.simpleName}")
			}
			// Each child async returns null on failure, and filterNotNull removes it; awaitAll
			// keeps the input order.
			components.map { component ->
				async {
					try {
						component.flush()
						component
					} catch (t: Throwable) {
						Logger2.root.errorWithThrowable(t, "Ошибка инициализации компонента ${component::class.simpleName}")
						null
					}
				}
			}.awaitAll().filterNotNull().forEach(::add)
		}
	}
}
