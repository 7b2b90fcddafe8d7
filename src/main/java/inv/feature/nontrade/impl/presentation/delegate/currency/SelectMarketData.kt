package inv.feature.nontrade.impl.presentation.delegate.currency

/** SelectMarketData under the name that the first commit's imports give it. */
typealias SelectMarketData = inv.feature.briritia.impl.presentation.delegate.currency.SelectMarketData
