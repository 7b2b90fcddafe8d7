/*
 * Title text with an optional format descriptor; either part may be null.
 */
package app.selection

data class SelectionTitle(
    val contentFormat: String?,
    val content: String?
)
