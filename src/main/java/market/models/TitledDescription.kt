/*
 * Pairs a title with its description text, compared by value.
 */
package market.models

data class TitledDescription(
    val title: String,
    val description: String,
)
