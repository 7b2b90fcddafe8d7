/*
 * Immutable pair of a label name and its icon URL string.
 */
package inv.network.entity.promo

data class Labels(
    val name: String,
    val iconUrl: String
)
