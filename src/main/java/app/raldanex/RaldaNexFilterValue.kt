/*
 * Pairs display content with a frontValue string; both fields are required and non-null.
 */
package app.raldanex

data class RaldaNexFilterValue(
    val content: String,
    val frontValue: String
)
