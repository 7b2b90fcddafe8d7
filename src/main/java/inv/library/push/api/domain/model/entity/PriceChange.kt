/*
 * A price alert payload; uniqueId is declared outside the constructor, so equals, hashCode and
 * copy ignore it.
 */
package inv.library.push.api.domain.model.entity

data class PriceChange(
    val instrumentId: String,
    val category: PriceChangeMessageCategory,
    val title: String? = null,
    val message: String,
) : SetUniqueId {

    override var uniqueId: String? = null
}
