/*
 * Gives every story an optional behavior that can be read on StoryBase itself; StoryData adds an
 * id, an optional version and its promo blocks.
 */
package promo.model

import app.scroll.state.DocumentBehavior

sealed class StoryBase{

    abstract val behavior: DocumentBehavior?

    data class StoryData(
        val id: String,
        override val behavior: DocumentBehavior?,
        val version: String?,
        val components: List<PromoBlock>
    ): StoryBase()
}
