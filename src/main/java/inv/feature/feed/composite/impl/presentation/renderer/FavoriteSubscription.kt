/*
 * Keeps a preview model's favorite state in sync with its interactor's event flow by chaining
 * three collectors: a type filter, then a publicationId filter, then the state writer.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.events.click.ClickEvent
import app.feed.sections2.PublicationPreviewViewModel as PublicationPreviewDelegateViewModel

internal class FavoriteSubscription(private val model: PublicationPreviewDelegateViewModel) {
    /**
     * collect suspends until the event flow completes; the type filter must stay outermost because
     * the id and state collectors cast without checking.
     */
    suspend fun collectFavorites() {
        // Only favorite events of this publication reach the state collector.
        model.interactor.events.collect(
            FavoriteClickFilterCollector(
                FavoriteIdFilterCollector<ClickEvent>(
                    FavoriteStateCollector<ClickEvent>(model), model
                )
            )
        )
    }
}
