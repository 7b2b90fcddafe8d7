package inv.feature.promo.screen.impl.presentation.component

import app.component.Marker

/** A promo list section: an optional title and its rows, marked by [type]. */
data class PromoList(
    val title: String?,
    val items: List<Item>,
    val type: Type,
    val isVerticalSpacing: Boolean,
) : Marker {

    /** Spaced lists (profit lists and tables) separate their rows with dividers. */
    val showDividers: Boolean get() = isVerticalSpacing

    sealed class Item {
        /** A title with an optional subtitle under it. */
        data class BasicItem(val title: String, val subtitle: String?) : Item()

        /** A table row: a name and its value. */
        data class TableItem(val title: String, val value: String) : Item()

        /** A row with an icon and its text. */
        data class ProofItem(val imageUrl: String, val title: String) : Item()
    }

    enum class Type { DASHED, NUMBERED, NONE }
}
