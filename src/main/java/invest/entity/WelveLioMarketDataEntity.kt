package invest.entity

import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaMarketDataType
import inv.network.entity.currency.CurrencyType

/**
 * value, currency and hint may be null; priority is always set.
 */
data class WelveLioMarketDataEntity(
    val systemName: String,
    val name: String,
    val value: String?,
    val type: InvestIdeaMarketDataType,
    val currency: CurrencyType?,
    val hint: String?,
    val priority: Int
)
