/*
 * Handles one reaction click by first passing the event to the model's interactor, then reporting
 * newValue and reactionType with the model's params to analytics.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.events.click.ClickEvent
import app.feed.sections2.PublicationPreviewViewModel as PublicationPreviewDelegateViewModel

internal class ReactionClickHandler(
    private val model: PublicationPreviewDelegateViewModel,
    private val event: ClickEvent.ReactionClick
) {
    suspend fun execute() {
        model.interactor.onReactionClick(event)
        model.analytics.trackSectionEvent(event.newValue, event.reactionType, model.params)
    }
}
