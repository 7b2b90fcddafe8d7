/*
 * Combines block metadata and view with a list of isin strings.
 */
package app.selection

data class SelectionBlock(
    val metadata: SelectionBlockMetadata,
    val view: SelectionView,
    val isinList: List<String>,
)
