/*
 * Holds one background color as a plain string, with no parsing or validation.
 */
package inv.network.entity.promo

data class BackgroundEntity(
    val color: String,
)
