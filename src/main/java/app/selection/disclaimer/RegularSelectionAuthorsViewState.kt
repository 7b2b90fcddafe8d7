/*
 * Content item that carries the author names of a regular selection.
 */
package app.selection.disclaimer

data class RegularSelectionAuthorsViewState(
    val authors: List<String>
) : ContentItem
