package inv.network.entity.promo.component

/**
 * Style whose background color and fill are both optional and default to null.
 */
data class StyleEntity(
    val backgroundColor: String? = null,
    val fill: FillEntity? = null,
)
