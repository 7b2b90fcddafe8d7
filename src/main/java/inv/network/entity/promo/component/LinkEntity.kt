package inv.network.entity.promo.component

/**
 * Link holding an optional android value that defaults to null.
 */
data class LinkEntity(
    val android: String? = null
)
