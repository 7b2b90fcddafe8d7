package promo.model

sealed class StoryBase{

    /**
     * Every story variant must expose a behavior, though it may be null.
     */
    abstract val behavior: DocumentBehavior?

    data class Story(
        val id: String,
        override val behavior: DocumentBehavior?,
        val version: String?,
        val components: List<PromoBlock>
    ): StoryBase()
}
