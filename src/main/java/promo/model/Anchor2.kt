package promo.model

import inv.feature.promobanners.api.domain.model.component.AnchorType

/**
 * The anchor of a promo text block: the edge of the page it is pinned to.
 */
data class Anchor2(
    @JvmField val type: AnchorType
)
