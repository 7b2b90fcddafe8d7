/*
 * Holds the origin anchor position string for a text component.
 */
package inv.network.entity.promo.component

data class AnchorEntity(
    val originAnchorPosition: String
)
