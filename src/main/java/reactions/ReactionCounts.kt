package reactions

import inv.feature.feed.composite.api.composite.model.ReactionsToolbar
import inv.feature.feed.composite.api.composite.model.section.Reaction

/**
 * The toolbar's reactions after the user adds or removes the reaction of type [addedType]: adding
 * counts it once more and takes back the user's earlier reaction of another type; removing takes
 * back the user's own. A click that the toolbar already shows changes nothing.
 */
fun ReactionsToolbar.updateReactions(isAdding: Boolean, addedType: String): List<Reaction> =
    reactions.map { reaction ->
        when {
            isAdding && reaction.type == addedType && myReaction != addedType ->
                Reaction.withCount(reaction, reaction.count + 1)
            isAdding && reaction.type == myReaction && myReaction != addedType ->
                Reaction.withCount(reaction, (reaction.count - 1).coerceAtLeast(0))
            !isAdding && reaction.type == addedType && myReaction == addedType ->
                Reaction.withCount(reaction, (reaction.count - 1).coerceAtLeast(0))
            else -> reaction
        }
    }

/** The reactions after the user adds ([isSelected]) or takes back the reaction of type [reactionId]. */
fun ReactionsToolbar.updatedReactions(isSelected: Boolean, reactionId: String): List<Reaction> =
    updateReactions(isSelected, reactionId)
