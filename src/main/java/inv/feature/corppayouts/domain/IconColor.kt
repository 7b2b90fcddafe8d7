package inv.feature.corppayouts.domain

import androidx.annotation.ColorInt

/**
 * Tint of a server-described icon of the payouts screens ("black", "grey", "red", "green"; any
 * other value or none is Default, which leaves the icon untinted).
 */
enum class IconColor(@ColorInt private val color: Int) {
    Default(0),
    Primary(0xFF1F1F22.toInt()),
    Secondary(0xFF7D838A.toInt()),
    Red(0xFFE6483D.toInt()),
    Green(0xFF21A038.toInt());

    /** The tint as an ARGB colour; 0 for no tint. */
    @ColorInt
    fun toColor(): Int = color
}
