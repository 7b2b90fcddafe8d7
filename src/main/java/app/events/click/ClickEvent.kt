/*
 * A closed set of UI events, each carrying only its own data, so a `when` over ClickEvent can be
 * exhaustive without an else branch.
 */
package app.events.click

sealed class ClickEvent {
    data class SourceClick(val link: String) : ClickEvent()
    data class RubricClick(val link: String) : ClickEvent()
    data class SectionClick(val link: String, val clickPayload: Any?) : ClickEvent()
    /**
     * showPayload defaults to null, so SectionShow() is valid with no payload.
     */
    data class SectionShow(val showPayload: Any? = null) : ClickEvent()
    data class FavoriteClick(val publicationId: String, val newValue: Boolean) : ClickEvent()
    data class ReactionClick(
        val publicationId: String,
        val reactionType: String,
        val newValue: Boolean
    ) : ClickEvent()

    data class InstrumentClick(val link: String, val isin: String) : ClickEvent()
}
