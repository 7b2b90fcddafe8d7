/*
 * Passes only favorite-click events on to the wrapped collector and silently drops every other
 * value.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.events.click.ClickEvent
import kotlinx.coroutines.flow.FlowCollector

class FavoriteClickFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ClickEvent.FavoriteClick) downstream.emit(value)
    }
}
