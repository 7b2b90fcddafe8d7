/*
 * Header data for a regular selection, where the background URL and the date may both be absent.
 */
package app.selection.disclaimer

data class RegularSelectionHeaderViewState(
    val title: String,
    val subTitle: String,
    val backgroundUrl: String?,
    val date: String?
)
