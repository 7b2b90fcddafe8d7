/*
 * Immutable bundle of values for a price field: amount, percent change and direction, step and
 * range, face value, currency, unit selector, error flag and digit limits.
 */
package app.trade.order

import inv.feature.melmero.impl.data.api.dto.BondUnitSelector
import inv.feature.melmero.impl.domain.models.PriceChangeDirection
import java.math.BigDecimal
import java.util.Currency

/**
 * Equality covers all fifteen fields, so any change yields an unequal instance.
 */
data class OrderStopPriceVo(
    val sum: BigDecimal?,
    val pricePercentChange: Float,
    val priceChangeDirection: PriceChangeDirection,
    val step: BigDecimal?,
    val from: BigDecimal?,
    val to: BigDecimal?,
    val faceValue: BigDecimal?,
    val currency: Currency?,
    val bondUnitSelector: BondUnitSelector?,
    val error: Boolean,
    val priceChangeDirectionFixed: Boolean,
    val intPartLength: Int?,
    val mantissaLen: Int?,
    val suffix: String,
    val subtitle: String?
)
