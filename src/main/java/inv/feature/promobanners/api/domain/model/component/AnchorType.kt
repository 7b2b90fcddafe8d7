package inv.feature.promobanners.api.domain.model.component

/**
 * Where a promo text block is pinned inside its story page. The mapper takes the constant whose
 * name is the server's upper-cased origin anchor position.
 */
enum class AnchorType {
    TOP,
    BOTTOM,
}
