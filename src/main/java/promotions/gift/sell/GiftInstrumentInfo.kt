/*
 * One gift instrument keyed by ticker and class code, with a status, optional BigDecimal cost,
 * count and withdrawal cost, and optional hint and warning texts.
 */
package promotions.gift.sell

import inv.feature.promotions.impl.domain.model.GiftStatus
import java.math.BigDecimal

data class GiftInstrumentInfo(
    val ticker: String,
    val classCode: String,
    val cost: BigDecimal?,
    val count: BigDecimal?,
    val withdrawalCost: BigDecimal?,
    val hint: String?,
    val status: GiftStatus,
    val warningHint: String?,
)
