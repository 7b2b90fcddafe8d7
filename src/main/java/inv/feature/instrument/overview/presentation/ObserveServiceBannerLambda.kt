/*
 * Pairs a banner with the trading status from the market data, or with null when the market data
 * result is a failure.
 */
package inv.feature.instrument.overview.presentation

import app.instrument4.InstrumentMarketData
import app.view.base.AbstractBase

internal object ObserveServiceBannerLambda {
    fun lambda(banner: AbstractBase, data: Result<InstrumentMarketData>): Pair<AbstractBase, Any?> {
        return Pair(banner, data.getOrNull()?.tradingStatus)
    }
}
