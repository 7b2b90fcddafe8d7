/*
 * Handles one favorite click by first passing the event to the model's interactor, then reporting
 * the event's newValue with the model's params to analytics.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.events.click.ClickEvent
import app.feed.sections2.PublicationPreviewViewModel as PublicationPreviewDelegateViewModel

internal class FavoriteClickHandler(
    private val model: PublicationPreviewDelegateViewModel,
    private val event: ClickEvent.FavoriteClick
) {
    suspend fun execute() {
        model.interactor.onFavoriteClick(event)
        model.analytics.trackSectionVisible(event.newValue, model.params)
    }
}
