package inv.feature.corppayouts.domain

import androidx.annotation.AttrRes
import ru.melrano.investor.R

/**
 * Tint of a server-described icon of the payouts screens ("black", "grey", "red", "green"; any
 * other value or none is Default, which leaves the icon untinted). Each constant holds a theme
 * attribute, as ThemedDrawableLoader takes the tint.
 */
enum class IconColor(@AttrRes private val tintAttr: Int) {
    Default(0),
    Primary(android.R.attr.textColorPrimary),
    Secondary(R.attr.ds_textColorSecondary),
    Red(R.attr.ds_textColorCritical),
    Green(R.attr.ds_textColorBrand);

    /** The tint's theme attribute; 0 for no tint. */
    @AttrRes
    fun toColor(): Int = tintAttr
}
