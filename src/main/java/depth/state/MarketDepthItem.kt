/*
 * Holds one market depth row as a MarketDepthViewState: the raw BigDecimal price beside its
 * formatted text, the quantity as text, and an optional yield.
 */
package depth.state

import app.clicks2.ResourceText
import java.math.BigDecimal
import ru.melrano.sberinvestor.market.presentation.depth.MarketDepthItemType

data class MarketDepthItem(
    val type: MarketDepthItemType,
    val price: BigDecimal,
    val priceInPercent: Boolean,
    val priceFormatted: ResourceText,
    val quantity: String,
    val relateByMax: Float,
    val yield: ResourceText?
) : MarketDepthViewState()
