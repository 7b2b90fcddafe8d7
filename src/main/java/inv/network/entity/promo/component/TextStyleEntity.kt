/*
 * Plain data holder for optional text styling: font size, weight and color.
 */
package inv.network.entity.promo.component

data class TextStyleEntity(
    val fontSize: Int? = null,
    val fontWeight: String? = null,
    val textColor: String? = null
)
