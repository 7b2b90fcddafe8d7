/*
 * Carries one day string as immutable view state, compared by value.
 */
package app.research

data class ResearchSeparatorViewState(
    val day: String,
)
