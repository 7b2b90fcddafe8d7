/*
 * Keeps a preview model's reaction state in sync with its interactor's event flow by chaining
 * three collectors: a type filter, then a publicationId filter, then the toolbar updater.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.events.click.ClickEvent
import app.feed.sections2.PublicationPreviewViewModel as PublicationPreviewDelegateViewModel

internal class ReactionSubscription(private val model: PublicationPreviewDelegateViewModel) {
    /**
     * collect suspends until the event flow completes; the type filter must stay outermost because
     * the id and state collectors cast without checking.
     */
    suspend fun collectReactions() {
        // Only reaction events of this publication reach the state collector.
        model.interactor.events.collect(
            ReactionClickFilterCollector(
                ReactionIdFilterCollector<ClickEvent>(
                    ReactionStateCollector<ClickEvent>(model), model
                )
            )
        )
    }
}
