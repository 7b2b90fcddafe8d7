/*
 * Holds a filter id and content, plus a values list that defaults to empty.
 */
package app.raldanex

data class CheckedFilter(
    val id: String,
    val content: String,
    val values: List<String> = emptyList()
)
