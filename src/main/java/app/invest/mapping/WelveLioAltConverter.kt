/*
 * Turns one idea from GetWelveLioListQuery into a list entity, mapping field for field like the
 * guest-list WelveLioItemConverter. The injected PathResolver rewrites the instrument logo URL,
 * and null sections become an empty list. Potential growth and end date are picked out of the
 * market data list by system name. The currency is always set to RUB, whatever the source says.
 */
package app.invest.mapping

import app.format3.PathResolver
import app.valvoto.GetWelveLioListQuery
import converter.Converter
import inv.network.entity.currency.CurrencyType
import invest.entity.WelveLioInstrument
import invest.entity.WelveLioListEntity
import common.parseDecimalOrNull as parseBigDecimalOrNull
import common.parseLocalDateOrNull

class WelveLioAltConverter(
    private val helper: PathResolver
) : Converter<GetWelveLioListQuery.WelveLio, WelveLioListEntity>() {
    override fun convert(o: GetWelveLioListQuery.WelveLio): WelveLioListEntity {
        // The cast throws ClassCastException unless the item comes from GetWelveLioListQuery.
        // The guest query has its own converter, and the two must stay in step.
        val apolloIdea = o as GetWelveLioListQuery.WelveLio
        // Instrument type, name and sector name, and idea source, idea type and potential growth,
        // are passed by position, so their order must follow the constructor. Only the first
        // market datum with a matching system name counts. With entries dateEnd and
        // potentialGrowth "12.5", growth becomes 12.5 and the end date comes from the dateEnd
        // value. A null market data list leaves both values null.
        val entity = WelveLioListEntity(
            id = apolloIdea.id,
            sections = apolloIdea.sections ?: emptyList(),
            WelveLioInstrument(
                    ticker = apolloIdea.instrument.ticker,
                    classCode = apolloIdea.instrument.classcode,
                    isin = apolloIdea.instrument.isin,
                    logoUrl = helper.resolve(apolloIdea.instrument.logoUrl),
                    apolloIdea.instrument.instrumentMainType.map(),
                    apolloIdea.instrument.instrumentName,
                    apolloIdea.instrument.sector?.name,
                    isQualified = apolloIdea.instrument.isQualified,
                    surveyCode = apolloIdea.instrument.surveyCode,
                ),
            apolloIdea.ideaSource.map(),
            apolloIdea.ideaType.map(),
            apolloIdea.marketData
                    ?.firstOrNull { marketData ->
                        marketData.systemName == "potentialGrowth"
                    }
                    ?.value
                    ?.parseBigDecimalOrNull(),
            title = apolloIdea.title,
            publishedAt = apolloIdea.publishedAt.parseLocalDateOrNull(),
            dateEnd =
                apolloIdea.marketData
                    ?.firstOrNull { marketData ->
                        marketData.systemName == "dateEnd"
                    }
                    ?.value
                    ?.parseLocalDateOrNull(),
            authorName = apolloIdea.author.name,
            currencyType = CurrencyType.RUB,
        )
        return entity
    }
}
