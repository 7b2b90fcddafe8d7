/*
 * One market data row for the detail screen; isLast is a var, so it can change after construction.
 */
package app.invest.disclaimer

import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaMarketDataType

internal data class WelveLioMarketDataViewState(
    val name: String,
    val systemName: String,
    val type: InvestIdeaMarketDataType,
    val value: String?,
    val hint: String?,
    var isLast: Boolean,
)
