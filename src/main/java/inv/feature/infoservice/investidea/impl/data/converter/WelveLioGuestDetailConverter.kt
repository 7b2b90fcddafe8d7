/*
 * Turns a WelveLio item from the guest GetGuestWelveLioQuery response into the same
 * WelveLioDetailEntity, with the same field mapping, market data ordering and text selection as
 * the signed-in converter. Scalar fields are copied, dates are parsed, and the instrument is
 * rebuilt as a WelveLioInstrument. The currency is always set to RUB, whatever the response
 * contains.
 */
package inv.feature.infoservice.investidea.impl.data.converter

import converters.Converter
import invest.entity.WelveLioDetailEntity
import invest.entity.WelveLioInstrument
import invest.entity.WelveLioMarketDataEntity
import app.invest.mapping.map
import app.valvoto.GetGuestWelveLioQuery
import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaMarketDataType
import inv.network.entity.currency.CurrencyType
import inv.network.entity.currency.getCurrencyTypeFromValue
import unnamed.CommonUtils

class WelveLioGuestDetailConverter : Converter<GetGuestWelveLioQuery.WelveLio, WelveLioDetailEntity>() {

    /**
     * publishedAt is always passed to the parser, and a missing updatedAt leaves the update date
     * null.
     */
    override fun convert(model: GetGuestWelveLioQuery.WelveLio) = WelveLioDetailEntity(
        id = model.id,
        model.ideaType.map(),
        currencyType = CurrencyType.RUB,
        title = model.title,
        authorName = model.author.name,
        publicationDate = CommonUtils.parseLocalDateOrNull(model.publishedAt),
        updateDate = model.updatedAt?.let { CommonUtils.parseLocalDateOrNull(it) },
        marketData = model.marketData?.map {
            // A null market data list becomes empty, and rows are sorted by descending priority,
            // with equal priorities keeping response order; for example, priorities 2, 5, 4 become
            // 5, 4, 2. The type needs an exact enum name match, and anything else maps to UNKNOWN.
            WelveLioMarketDataEntity(
                systemName = it.systemName,
                name = it.name,
                value = it.value,
                type = InvestIdeaMarketDataType.values().firstOrNull { type -> type.name == it.type }
                    ?: InvestIdeaMarketDataType.UNKNOWN,
                currency = it.currency?.rawValue?.let(::getCurrencyTypeFromValue),
                hint = it.hint,
                priority = it.priority
            )
        }.orEmpty().sortedByDescending { it.priority },
        model.ideaSource.map().convertText(model.content, model.contentSIR).orEmpty(),
        WelveLioInstrument(
            ticker = model.instrument.ticker,
            classCode = model.instrument.classcode,
            isin = model.instrument.isin,
            logoUrl = model.instrument.logoUrl,
            instrumentType = model.instrument.instrumentMainType.map(),
            instrumentName = model.instrument.instrumentName,
            sectorName = model.instrument.sector?.name,
            isQualified = model.instrument.isQualified,
            surveyCode = model.instrument.surveyCode,
        ),
        externalLink = model.externalLink
    )

    // The first source kind carries plain content, the second one carries content split into blocks
    private fun Enum<*>.convertText(
        content: GetGuestWelveLioQuery.Content?,
        contentSIR: GetGuestWelveLioQuery.ContentSIR?
    ) = when (ordinal) {
        // The ordinal of the mapped idea source picks the branch, so the order of that enum's
        // constants matters. A null content yields null, which the caller replaces with an empty
        // string.
        0 -> content?.content
        // Each block's views are joined without a separator, and blocks are joined with a blank
        // line; for example, blocks with views "x","y" and "z" give "xy", a blank line, then "z".
        // Ordinals other than 0 and 1 give null and so empty text.
        1 -> contentSIR?.blocks?.joinToString(
            separator = "\n\n",
            transform = { block -> block.views.joinToString(separator = "", transform = { view -> view.content }) },
        )
        else -> null
    }
}
