/*
 * Turns an analytics publication into the view state of the daily review screen, or into null when
 * its published date can't be parsed. convert takes one of two paths, chosen by the parsed event
 * type. Non-retail publications become one news item per content block, flattened across chapters.
 * Retail daily publications become one richer item per chapter, with texts, chapter authors, a
 * forecast for today and stock market indicators. Both paths build the state from the item list
 * and then point every item back at that state, while parsePriceChange turns raw change strings
 * into a magnitude plus a direction for the indicators.
 */
package research.daily

import android.content.res.Resources
import app.research3.buildAuthorsLine
import app.research3.pickAuthors
import converter.Converter
import app.clicks.DateParser
import research.ResearchFeatures
import inv.feature.infoservice.core.domain.model.FormattedText
import inv.feature.infoservice.core.domain.model.enums.TextFormat
import inv.feature.infoservice.research.api.model.presentation.DailyNewsContent
import inv.feature.infoservice.research.api.model.presentation.EventType
import inv.feature.infoservice.research.api.model.presentation.InvestMoodType
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyForecast
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyNewsInfo
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState
import inv.feature.infoservice.research.api.model.presentation.ResearchReviewType
import inv.feature.infoservice.research.api.model.presentation.ResearchReviewType.Morning
import inv.feature.infoservice.research.api.model.presentation.ResearchReviewType.Postfix
import inv.feature.infoservice.research.api.model.presentation.ResearchStockMarketIndicator
import kotlin.math.abs
import publication.PublicationAnalytic
import ru.melrano.investor.R

/**
 * Конвертор публикации дейли-обзора в состояние экрана.
 */
class DailyResearchConverter(
    private val resources: Resources,
    private val textFormatter: ResearchFeatures,
    private val indicatorFormatter: IndicatorFormatter
) : Converter<PublicationAnalytic, ResearchDailyViewState?>() {

    override fun convert(input: PublicationAnalytic): ResearchDailyViewState? {
        // A publication with an unparseable published date yields no state at all; the same string
        // is parsed again further down in each branch.
        DateParser.parseZonedDateTime(input.metadata.published) ?: return null
        val metadata = input.metadata
        val eventTypeRaw = metadata.type
        val eventType = EventType.parse(eventTypeRaw)
        val totalAnalysts = metadata.analysts
        val date = metadata.published
        val additionalFields = input.additionalMetadataFields
        val chapters = input.content.chapters
        // Any parsed type other than RETAIL_DAILY takes this flat per-block path.
        if (eventType != EventType.RETAIL_DAILY) {
            val parsedPublishedDate = DateParser.parseZonedDateTime(date) ?: return null
            val knownFeedId = metadata.id
            // Here the screen title comes from the first chapter's title, and it is empty when
            // there are no chapters or the title is missing.
            val dayName = chapters.firstOrNull()?.chapterMetadata?.title?.content.orEmpty()
            // Matched by code against every InvestMoodType value; it stays null when the retail
            // daily fields are absent or no code matches.
            val marketIndex = additionalFields?.retailDaily?.let { retailDaily ->
                InvestMoodType.values().firstOrNull { it.code == retailDaily.fixedIndexCode }
            }
            // Новости всех глав сливаются в один список.
            val newsInfo: List<ResearchDailyNewsInfo> = run {
                // Each block of each chapter becomes its own item carrying that chapter's review
                // type, with the chapter title, authors, forecast and indicators left empty or
                // null. For example, two chapters with three and two blocks give five items in
                // chapter order.
                chapters
                    .map { chapter ->
                        val reviewType = ResearchReviewType.ReviewTypeResolver.resolve(chapter)
                        val publishedDate = DateParser.parseZonedDateTime(date) ?: return@run emptyList()
                        // A block without a title gets an empty one, the merged text takes the
                        // format of the first view only, and the block's securities are passed on
                        // as their ISINs.
                        chapter.blocks
                            .map { block ->
                                ResearchDailyNewsInfo(
                                    block.blockMetadata.title?.content ?: "",
                                    // Несколько вьюшек одного блока сливаются в один текст.
                                    listOf(
                                        DailyNewsContent(
                                            FormattedText(
                                                block.views
                                                    .map { it.content.content }
                                                    .joinToString(""),
                                                TextFormat.from(block.views.firstOrNull()?.content?.contentFormat)
                                            ),
                                            reviewType
                                        )
                                    ),
                                    "",
                                    DateParser.formatDateTime(publishedDate),
                                    null,
                                    null,
                                    null,
                                    block.blockMetadata.securities.map { it.isin }
                                )
                            }
                    }
                    .flatten()
            }
            val state = ResearchDailyViewState(
                knownFeedId,
                dayName,
                parsedPublishedDate,
                marketIndex,
                newsInfo,
                buildAuthorsLine(totalAnalysts, resources),
                EventType.parse(eventTypeRaw)
            )
            // The back-reference can only be set after the state exists, because the state is
            // built from this same list; each item is mutated in place.
            newsInfo.forEach { it.viewState = state }
            return state
        }
        val parsedPublishedDate = DateParser.parseZonedDateTime(date) ?: return null
        val knownFeedId = metadata.id
        // Unlike the flat path, the screen title here is the publication's own title.
        val dayName = metadata.title.content ?: ""
        // Same mood lookup as in the flat path.
        val marketIndex = additionalFields?.retailDaily?.let { retailDaily ->
            InvestMoodType.values().firstOrNull { it.code == retailDaily.fixedIndexCode }
        }
        // Yields one item per chapter. Every chapter needs at least one block, and its first block
        // at least one view, otherwise blocks[0] and first() throw.
        val newsInfo = chapters.mapNotNull { chapter ->
            val reviewType = ResearchReviewType.ReviewTypeResolver.resolve(chapter)
            val chapterMetadata = chapter.chapterMetadata
            val chapterTitle = chapterMetadata.title?.content ?: ""
            val blocks = chapter.blocks
            val title = blocks[0].blockMetadata.title?.content ?: ""
            val contentType = ResearchReviewType.ReviewTypeResolver.resolve(chapter)
            // Morning reviews with the EVENTS postfix keep one text per block and skip blocks
            // whose first view has null content, so three blocks with one null give two texts.
            // Every other review type uses only the first view of the first block and turns null
            // content into an empty string.
            val texts = if (contentType is Morning && contentType.postfix == Postfix.EVENTS) {
                // У событий каждый блок даёт отдельный текст.
                blocks
                    .mapNotNull { block ->
                        block.views.first().content.content?.let { text ->
                            text to TextFormat.from(block.views.first().content.contentFormat)
                        }
                    }
                    .map {
                        DailyNewsContent(FormattedText(it.first, it.second), contentType)
                    }
            } else {
                val text = blocks.first().views.first().content.content ?: ""
                val format = TextFormat.from(blocks.first().views.first().content.contentFormat)
                listOf(DailyNewsContent(FormattedText(text, format), contentType))
            }
            // Chapter-level analysts reach pickAuthors unless the postfix is EVENTS, and they are
            // still passed when the review type is null; for events, null is passed along with the
            // publication-wide analysts.
            val authorsLine = buildAuthorsLine(
                pickAuthors(
                    (if (reviewType?.postfix != Postfix.EVENTS) chapterMetadata else null)?.analysts,
                    totalAnalysts
                ),
                resources
            )
            val forecastToday = chapterMetadata.forecastToday?.let { today ->
                val direction = runCatching {
                    // The raw direction is upper-cased before lookup. An unrecognised name makes
                    // valueOf throw, and the forecast then keeps a null direction instead of being
                    // dropped.
                    ResearchDailyForecast.Direction.valueOf(today.direction.uppercase())
                }.getOrNull()
                // Тип прогноза определяется постфиксом обзора.
                val indicatorType = when (reviewType?.postfix) {
                    Postfix.MONEY -> ResearchDailyForecast.Type.MONEY
                    Postfix.OIL -> ResearchDailyForecast.Type.OIL
                    else -> ResearchDailyForecast.Type.UNKNOWN
                }
                // A null review type, or any postfix other than MONEY and OIL, gives the UNKNOWN
                // type; the forecast value is passed through unchanged.
                ResearchDailyForecast(today.value, direction, indicatorType)
            }
            // The class code picks the price format string: CETS and RFUD have their own, and
            // every other code falls back to the index format, with currentPrice as its one
            // argument. A non-numeric change string throws out of convert through
            // parsePriceChange, and an empty indicator list becomes null.
            val stockMarkets = chapterMetadata.stockMarketIndicators?.map { unformattedIndicator ->
                ResearchStockMarketIndicator(
                    unformattedIndicator.name,
                    indicatorFormatter.buildUrl(unformattedIndicator.logoUrl).orEmpty(),
                    resources.getString(
                        when (unformattedIndicator.classCode) {
                            "CETS" -> R.string.research_stock_indicator_format_rub
                            "RFUD" -> R.string.research_stock_indicator_format_br
                            else -> R.string.research_stock_indicator_format_index
                        },
                        unformattedIndicator.currentPrice
                    ),
                    parsePriceChange(unformattedIndicator.currentPriceChange),
                    parsePriceChange(unformattedIndicator.monthPriceChange),
                    parsePriceChange(unformattedIndicator.yearPriceChange)
                )
            }?.ifEmpty { null }
            // Every item shows the publication's date, not a per-chapter one; a chapter would be
            // dropped only if this parse failed.
            val publishedDate = DateParser.parseZonedDateTime(date) ?: return@mapNotNull null
            ResearchDailyNewsInfo(
                title,
                texts,
                chapterTitle,
                DateParser.formatDateTime(publishedDate),
                authorsLine,
                forecastToday,
                stockMarkets,
                null
            )
        }
        val state = ResearchDailyViewState(
            knownFeedId,
            dayName,
            parsedPublishedDate,
            marketIndex,
            newsInfo,
            buildAuthorsLine(totalAnalysts, resources),
            EventType.parse(eventTypeRaw)
        )
        // Same back-reference step as in the flat path, done once the state holds the list.
        newsInfo.forEach { it.viewState = state }
        return state
    }

    companion object {
        /**
         * Exposed to Java callers as a plain static field rather than through a getter.
         */
        @JvmField
        val MARKET_INDEX_CODES = listOf("SNDX", "RTSI")

        /**
         * Пустое значение даёт null, нечисловое приводит к IllegalStateException.
         */
        @JvmStatic
        fun parsePriceChange(value: String?): ResearchStockMarketIndicator.PriceChange? {
            val result = runCatching {
                // runCatching is inline, so this return leaves parsePriceChange itself with null
                // instead of producing a failed result; whitespace-only input counts as blank too.
                if (value.isNullOrBlank()) return null
                val parsed = value.toDouble()
                // The sign moves into the direction and the magnitude stays a Double string:
                // "-2.25" gives "2.25" DOWN and "1.5" gives "1.5" UP. Zero, including "-0.0",
                // falls to the last branch and prints as "0" via toInt, and so does NaN, because
                // both comparisons are false for it.
                when {
                    parsed > 0.0 -> ResearchStockMarketIndicator.PriceChange(
                        abs(parsed).toString(),
                        ResearchStockMarketIndicator.PriceChange.Direction.UP
                    )
                    parsed < 0.0 -> ResearchStockMarketIndicator.PriceChange(
                        abs(parsed).toString(),
                        ResearchStockMarketIndicator.PriceChange.Direction.DOWN
                    )
                    else -> ResearchStockMarketIndicator.PriceChange(
                        abs(parsed).toInt().toString(),
                        ResearchStockMarketIndicator.PriceChange.Direction.UNCHANGED
                    )
                }
            }
            if (result.exceptionOrNull() != null) {
                throw IllegalStateException(
                    "ResearchStockMarketIndicator: no price change for the given value (\"$value\")!"
                )
            }
            // Reached only on success, so getOrThrow here just unwraps the value.
            return result.getOrThrow()
        }
    }
}
