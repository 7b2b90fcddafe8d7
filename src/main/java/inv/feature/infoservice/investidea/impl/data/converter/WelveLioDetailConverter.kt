/*
 * Turns a WelveLio item from the GetWelveLioQuery response into a WelveLioDetailEntity. Scalar
 * fields are copied, dates are parsed, market data rows are mapped and ordered, the text body is
 * chosen by idea source, and the instrument is rebuilt as a WelveLioInstrument. The currency is
 * fixed to RUB whatever the response holds.
 */
package inv.feature.infoservice.investidea.impl.data.converter

import converters.Converter
import invest.entity.WelveLioDetailEntity
import invest.entity.WelveLioInstrument
import invest.entity.WelveLioMarketDataEntity
import app.invest.mapping.map
import app.valvoto.GetWelveLioQuery
import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaMarketDataType
import inv.network.entity.currency.CurrencyType
import inv.network.entity.currency.getCurrencyTypeFromValue
import unnamed.CommonUtils

class WelveLioDetailConverter : Converter<GetWelveLioQuery.WelveLio, WelveLioDetailEntity>() {

    /**
     * updatedAt is optional and an absent value gives a null update date, while publishedAt is
     * always passed to the parser.
     */
    override fun convert(model: GetWelveLioQuery.WelveLio) = WelveLioDetailEntity(
        id = model.id,
        model.ideaType.map(),
        currencyType = CurrencyType.RUB,
        title = model.title,
        authorName = model.author.name,
        publicationDate = CommonUtils.parseLocalDateOrNull(model.publishedAt),
        updateDate = model.updatedAt?.let { CommonUtils.parseLocalDateOrNull(it) },
        marketData = model.marketData?.map {
            // A null market data list becomes empty, and rows are then ordered by priority,
            // highest first, with ties keeping response order; for example, priorities 1, 3, 2 end
            // as 3, 2, 1. The type must match an enum constant name exactly, and any other value
            // becomes UNKNOWN.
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
        content: GetWelveLioQuery.Content?,
        contentSIR: GetWelveLioQuery.ContentSIR?
    ) = when (ordinal) {
        // The branch is chosen by the mapped enum's ordinal, so reordering that enum's constants
        // changes which content is read. A null content gives null, which the caller turns into an
        // empty string.
        0 -> content?.content
        // The views inside a block are concatenated and blocks are separated by a blank line; for
        // example, a block with views "a" and "b" followed by a block with "c" gives "ab", a blank
        // line, then "c". Any ordinal above 1 yields null and so empty text.
        1 -> contentSIR?.blocks?.joinToString(
            separator = "\n\n",
            transform = { block -> block.views.joinToString(separator = "", transform = { view -> view.content }) },
        )
        else -> null
    }
}
