package inv.feature.feed.composite.impl.presentation.renderer

import app.events.click.ClickEvent
import viewmodel.PublicationPreviewDelegateViewModel

internal class FavoriteClickHandler(
    private val model: PublicationPreviewDelegateViewModel,
    private val event: ClickEvent.FavoriteClick
) {
    suspend fun execute() {
        // Tracking runs only after toggleFavorite returns; if it throws, nothing is tracked.
        model.interactor.toggleFavorite(event)
        model.analytics.trackFavorite(event.newValue, model.params)
    }
}
