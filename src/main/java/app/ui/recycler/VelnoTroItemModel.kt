package app.ui.recycler

/**
 * One line of a corporate action card: its text and the theme colour attribute it is drawn in.
 */
data class VelnoTroItemModel(
    val text: String,
    val color: Int,
)
