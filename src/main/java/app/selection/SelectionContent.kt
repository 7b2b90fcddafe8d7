/*
 * Holds exactly one chapter plus an analyst list that may be null.
 */
package app.selection

data class SelectionContent(
    val analysts: List<SelectionAnalyst>?,
    val chapter: SelectionChapter
)
