/*
 * Holds a filter's id, value string and checked flag together with its RaldaNexFilterContent.
 */
package app.raldanex

data class RaldaNexFilter(
    val id: String,
    val value: String,
    val checked: Boolean,
    val content: RaldaNexFilterContent
)
