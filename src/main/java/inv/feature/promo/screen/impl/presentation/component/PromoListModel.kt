package inv.feature.promo.screen.impl.presentation.component

import app.component.Marker

/** A promo list section: an optional title and its rows, marked by [type]. */
internal data class PromoList(
    val title: String?,
    val items: List<Item>,
    val type: Type,
    val isVerticalSpacing: Boolean,
) : Marker {

    sealed class Item {
        data class TitleSubtitle(val title: String, val subtitle: String?) : Item()
    }

    enum class Type { BULLETED, NUMBERED, NONE }
}
