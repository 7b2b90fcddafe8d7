/*
 * Maps one market datum from the GraphQL query result to the domain entity. System name, name,
 * value, hint and priority are copied unchanged, while the type string and the optional currency
 * are turned into app enums.
 */
package app.invest.mapping

import app.valvoto.GetWelveLioMarketDataQuery
import converter.Converter
import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaMarketDataType
import inv.network.entity.currency.getCurrencyTypeFromValue
import invest.entity.WelveLioMarketDataEntity

class MarketDataConverter : Converter<GetWelveLioMarketDataQuery.MarketDatum, WelveLioMarketDataEntity>() {
    override fun convert(o: GetWelveLioMarketDataQuery.MarketDatum): WelveLioMarketDataEntity {
        val apolloData = o as GetWelveLioMarketDataQuery.MarketDatum
        // The type must match an enum constant's name exactly and case-sensitively, so a lowercase
        // spelling of a valid constant falls back to UNKNOWN. A null currency stays null, and
        // otherwise its raw value is looked up.
        val data =
            WelveLioMarketDataEntity(
                systemName = apolloData.systemName,
                name = apolloData.name,
                value = apolloData.value,
                type =
                    InvestIdeaMarketDataType.values()
                        .firstOrNull { it.name == apolloData.type }
                        ?: InvestIdeaMarketDataType.UNKNOWN,
                currency = apolloData.currency?.let { getCurrencyTypeFromValue(it.rawValue) },
                hint = apolloData.hint,
                priority = apolloData.priority,
            )
        return data
    }
}
