/*
 * Pairs a title with the list of RaldaNexFilterValue entries it contains.
 */
package app.raldanex

data class RaldaNexFilterContent(
    val title: String,
    val values: List<RaldaNexFilterValue>
)
