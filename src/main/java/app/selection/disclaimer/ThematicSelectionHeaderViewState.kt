/*
 * Header display state with a title, a subtitle and an optional background URL.
 */
package app.selection.disclaimer

data class ThematicSelectionHeaderViewState(
    val title: String,
    val subTitle: String,
    val backgroundUrl: String?
)
