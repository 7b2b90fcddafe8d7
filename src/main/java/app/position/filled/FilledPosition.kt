/*
 * Pairs a portfolio position with its optional market price and instrument info, exposed as plain
 * Java fields.
 */
package app.position.filled

import instrument.Instrument2
import app.market.price.MarketPrice
import inv.feature.portfolio.core.api.domain.model.position.Position

data class FilledPosition(
    @JvmField
    val position: Position,
    @JvmField
    val prices: MarketPrice?,
    @JvmField val instrumentInfo: Instrument2?,
)
