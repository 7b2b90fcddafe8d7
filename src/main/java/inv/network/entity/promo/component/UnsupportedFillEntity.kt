/*
 * FillEntity variant that keeps only the type string of a fill it does not otherwise model.
 */
package inv.network.entity.promo.component

class UnsupportedFillEntity(
    override val type: String
) : FillEntity
