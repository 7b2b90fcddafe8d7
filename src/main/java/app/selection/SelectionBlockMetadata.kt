/*
 * Identifies a block by id and type, with an optional title.
 */
package app.selection

data class SelectionBlockMetadata(
    val id: String,
    val type: String,
    val title: SelectionBlockTitle?
)
