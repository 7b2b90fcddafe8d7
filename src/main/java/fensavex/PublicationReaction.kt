/*
 * Pairs a list of reaction cards with a nullable myReaction string.
 */
package fensavex

import inv.feature.feed.composite.impl.presentation.cell.ReactionCardCell

data class PublicationReaction(
    val reactions: List<ReactionCardCell>,
    val myReaction: String?
)
