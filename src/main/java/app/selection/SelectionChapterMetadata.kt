/*
 * Identifies a chapter by id and type, with an optional SelectionTitle.
 */
package app.selection

data class SelectionChapterMetadata(
    val id: String,
    val type: String,
    val title: SelectionTitle?,
)
