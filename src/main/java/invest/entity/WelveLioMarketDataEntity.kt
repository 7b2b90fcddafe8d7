/*
 * Holds one market data row: its system and display names, optional value, currency and hint, its
 * type and an integer priority. @JvmField exposes each property to Java as a public field.
 */
package invest.entity

import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaMarketDataType
import inv.network.entity.currency.CurrencyType

data class WelveLioMarketDataEntity(
    @JvmField
    val systemName: String,
    @JvmField
    val name: String,
    @JvmField
    val value: String?,
    @JvmField
    val type: InvestIdeaMarketDataType,
    @JvmField
    val currency: CurrencyType?,
    @JvmField
    val hint: String?,
    @JvmField
    val priority: Int
)
