/*
 * Second stage of the reaction chain, which forwards a reaction click only when its publicationId
 * equals model.text, so each preview responds to its own publication alone.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.events.click.ClickEvent
import app.feed.sections2.PublicationPreviewViewModel as PublicationPreviewDelegateViewModel
import kotlinx.coroutines.flow.FlowCollector

class ReactionIdFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val model: PublicationPreviewDelegateViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast expects ReactionClickFilterCollector upstream, since any other value type makes
        // `as` throw ClassCastException.
        val reactionClick = value as ClickEvent.ReactionClick
        if (reactionClick.publicationId == model.text) {
            downstream.emit(value)
        }
    }
}
