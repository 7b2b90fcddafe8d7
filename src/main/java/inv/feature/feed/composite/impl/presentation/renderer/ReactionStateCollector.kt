/*
 * Final stage of the reaction chain, which rewrites the model's toolbar state so that it holds the
 * clicked reaction as the user's own and a recalculated reaction list.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.events.click.ClickEvent
import app.feed.sections2.PublicationPreviewViewModel as PublicationPreviewDelegateViewModel
import reactions.updateReactions
import kotlinx.coroutines.flow.FlowCollector

class ReactionStateCollector<T>(private val model: PublicationPreviewDelegateViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Delegates to updateReactionState, which can also be called on its own.
        updateReactionState(value, model)
    }
}

/**
 * Ignores the click when there is no toolbar state; otherwise myReaction becomes reactionType when
 * adding and null when removing, so newValue true with "heart" sets "heart" and newValue false
 * sets null.
 */
suspend fun updateReactionState(value: Any?, model: PublicationPreviewDelegateViewModel) {
    val reactionClick = value as ClickEvent.ReactionClick
    val toolbar = model.toolbarState.value ?: return

    val newReaction: String? = if (reactionClick.newValue) reactionClick.reactionType else null
    // toolbarState is read again here, and orEmpty supplies an empty value if that read or
    // updateReactions yields null.
    val updatedReactions = model.toolbarState.value?.updateReactions(
        isAdding = reactionClick.newValue,
        addedType = reactionClick.reactionType
    ).orEmpty()

    // copy keeps every other toolbar field, and the single assignment replaces the state in one
    // step.
    model.toolbarState.value = toolbar.copy(myReaction = newReaction, reactions = updatedReactions)
}
