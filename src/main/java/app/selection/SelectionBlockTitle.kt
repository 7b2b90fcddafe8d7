/*
 * Block title whose format and content may each be null independently.
 */
package app.selection

data class SelectionBlockTitle(
    val contentFormat: String?,
    val content: String?
)
