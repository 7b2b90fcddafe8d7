/*
 * Second stage of the favorite chain, which forwards a favorite click only when its publicationId
 * equals model.text, so each preview responds to its own publication alone.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.events.click.ClickEvent
import app.feed.sections2.PublicationPreviewViewModel as PublicationPreviewDelegateViewModel
import kotlinx.coroutines.flow.FlowCollector

class FavoriteIdFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val model: PublicationPreviewDelegateViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast expects FavoriteClickFilterCollector upstream, since any other value type makes
        // `as` throw ClassCastException.
        val favoriteClick = value as ClickEvent.FavoriteClick
        if (favoriteClick.publicationId == model.text) {
            downstream.emit(value)
        }
    }
}
