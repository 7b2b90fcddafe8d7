/*
 * Content item that wraps an ordered list of selection views as one block.
 */
package app.selection.disclaimer

import app.selection.SelectionView

data class RegularSelectionTextViewState(
    val views: List<SelectionView>
) : ContentItem
