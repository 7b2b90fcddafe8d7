package inv.feature.melmero.impl.domain.models

/** TradeMarketData under the name that the first commit's imports give it. */
typealias TradeMarketData = inv.feature.tradeoperations.impl.domain.models.TradeMarketData
