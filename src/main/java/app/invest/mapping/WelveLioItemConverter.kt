/*
 * Builds a list entity from one guest-list idea, using the same mapping as WelveLioAltConverter.
 * Logo URLs go through the injected PathResolver, and null sections turn into an empty list.
 * Potential growth and end date are looked up in the market data by system name, and the first
 * match wins when a name repeats. Currency is fixed to RUB for every idea.
 */
package app.invest.mapping

import app.format3.PathResolver
import app.valvoto.GetGuestWelveLioListQuery
import converter.Converter
import inv.network.entity.currency.CurrencyType
import invest.entity.WelveLioInstrument
import invest.entity.WelveLioListEntity
import common.parseDecimalOrNull as parseBigDecimalOrNull
import common.parseLocalDateOrNull

class WelveLioItemConverter(
    private val helper: PathResolver
) : Converter<GetGuestWelveLioListQuery.WelveLio, WelveLioListEntity>() {
    override fun convert(o: GetGuestWelveLioListQuery.WelveLio): WelveLioListEntity {
        // The cast throws ClassCastException for anything other than a guest-list idea, so only
        // items from GetGuestWelveLioListQuery may be routed here.
        val apolloIdea = o as GetGuestWelveLioListQuery.WelveLio
        // Unnamed arguments must keep the entity constructor's order. A system name missing from
        // the market data, or a null list, gives null for that field without throwing. For
        // example, market data holding only a dateEnd entry leaves growth null while the end date
        // is still parsed.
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
