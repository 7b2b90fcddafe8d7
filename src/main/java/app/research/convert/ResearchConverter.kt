/*
 * Builds a PublicationAnalytic in three parts and joins them: the publication metadata, the
 * chapters with their blocks and views, and the publication-level extra fields. Chapters and
 * blocks repeat the same analyst, country, sector, asset class, company and security mappings at
 * each level. Trade ideas at chapter and publication level both go through one shared helper.
 * Nothing is kept between calls, so one instance can convert any number of envelopes.
 */
package app.research.convert

import converter.Converter
import inv.feature.infoservice.research.api.domain.model.StockMarketIndicators
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery
import inv.feature.infoservice.research.impl.data.TradeIdea
import publication.AdditionalMetadataFields
import publication.CountInfo
import publication.FormattedString
import publication.InvPublicationTradeIdea
import publication.PublicationAnalyst
import publication.PublicationAnalytic
import publication.PublicationAssetClass
import publication.PublicationBlock
import publication.PublicationBlockMetadata
import publication.PublicationChapter
import publication.PublicationChapterMetadata
import publication.PublicationCompany
import publication.PublicationContent
import publication.PublicationCountry
import publication.PublicationForecastToday
import publication.PublicationMetaData
import publication.PublicationSector
import publication.PublicationSecurity
import publication.PublicationView

/**
 * Maps a publication of the older analytics query into the PublicationAnalytic model, by the same
 * rules as ResearchDataMapper: null list entries are dropped, absent lists become empty, and the
 * fields the model requires must be present (a missing one throws). The older query has no brand
 * and no selection, so both stay null.
 */
class ResearchConverter : Converter<PublicationAnalyticsOldQuery.ResearchEnvelope, PublicationAnalytic>() {

    /**
     * A failing requireNotNull throws IllegalArgumentException and aborts the whole conversion, so
     * no partial result is ever returned.
     */
    override fun convert(value: PublicationAnalyticsOldQuery.ResearchEnvelope): PublicationAnalytic {
        // Metadata is checked first, so an envelope without it throws before any chapter is read.
        val from = requireNotNull(value.metadata)
        // Arguments are positional, so reordering PublicationMetaData's parameters would still
        // compile but could swap values of matching type. Title and summary are always wrapped, so
        // a missing title yields a FormattedString of two nulls rather than null. For example,
        // analysts [null, {id 7, name set}] give one PublicationAnalyst, while an entry with a
        // null id throws.
        val metadata = PublicationMetaData(
            requireNotNull(from.id),
            requireNotNull(from.language),
            requireNotNull(from.published),
            from.delayPublicationDateTime,
            from.publishedUpdateDate,
            requireNotNull(from.targetInvestorQualification),
            from.featuredTill,
            requireNotNull(from.type),
            null,
            FormattedString(from.title?.content, from.title?.contentFormat),
            FormattedString(from.summary?.content, from.summary?.contentFormat),
            from.analysts.orEmpty().filterNotNull().map { PublicationAnalyst(requireNotNull(it.id), it.primary, requireNotNull(it.name)) },
            from.countries.orEmpty().filterNotNull().map { PublicationCountry(requireNotNull(it.iso3)) },
            from.sectors.orEmpty().filterNotNull().map { PublicationSector(requireNotNull(it.id), requireNotNull(it.name)) },
            from.assetClasses.orEmpty().filterNotNull().map { PublicationAssetClass(requireNotNull(it.id), requireNotNull(it.name)) },
            from.companies.orEmpty().filterNotNull().map { PublicationCompany(requireNotNull(it.id), requireNotNull(it.name)) },
            from.securities.orEmpty().filterNotNull().map { PublicationSecurity(requireNotNull(it.isin), requireNotNull(it.bloombergCode)) },
        )
        // A missing content or chapters list gives an empty chapter list. Each remaining chapter
        // must still carry its metadata, or the call throws.
        val chapters = value.content?.chapters.orEmpty().filterNotNull().map { chapter ->
            val c = requireNotNull(chapter.chapterMetadata)
            // A chapter's metadata repeats the publication-level list mappings and adds its own
            // forecast and market indicators. forecastToday is optional as a whole, but once
            // present its value and direction are both required.
            PublicationChapter(
                PublicationChapterMetadata(
                    requireNotNull(c.id),
                    requireNotNull(c.type),
                    FormattedString(c.title?.content, c.title?.contentFormat),
                    FormattedString(c.summary?.content, c.summary?.contentFormat),
                    c.analysts.orEmpty().filterNotNull().map { PublicationAnalyst(requireNotNull(it.id), it.primary, requireNotNull(it.name)) },
                    c.countries.orEmpty().filterNotNull().map { PublicationCountry(requireNotNull(it.iso3)) },
                    c.sectors.orEmpty().filterNotNull().map { PublicationSector(requireNotNull(it.id), requireNotNull(it.name)) },
                    c.assetClasses.orEmpty().filterNotNull().map { PublicationAssetClass(requireNotNull(it.id), requireNotNull(it.name)) },
                    c.companies.orEmpty().filterNotNull().map { PublicationCompany(requireNotNull(it.id), requireNotNull(it.name)) },
                    c.securities.orEmpty().filterNotNull().map { PublicationSecurity(requireNotNull(it.isin), requireNotNull(it.bloombergCode)) },
                    c.published,
                    c.forecastToday?.let { PublicationForecastToday(requireNotNull(it.value), requireNotNull(it.direction)) },
                    c.stockMarketIndicators?.filterNotNull()?.map {
                        // Unlike the other lists, an absent indicators list stays null instead of
                        // becoming empty, while null entries inside it are still dropped.
                        StockMarketIndicators(
                            requireNotNull(it.name),
                            requireNotNull(it.classCode),
                            it.logoUrl,
                            requireNotNull(it.currentPrice),
                            it.currentPriceChange,
                            it.monthPriceChange,
                            it.yearPriceChange,
                        )
                    },
                ),
                chapter.blocks.orEmpty().filterNotNull().map { block ->
                    val b = requireNotNull(block.blockMetadata)
                    // Block metadata carries the same lists as a chapter but no forecast or
                    // indicators. Each view keeps only its formatted content, so a view without
                    // content becomes a FormattedString of two nulls.
                    PublicationBlock(
                        PublicationBlockMetadata(
                            requireNotNull(b.id),
                            requireNotNull(b.type),
                            FormattedString(b.title?.content, b.title?.contentFormat),
                            FormattedString(b.summary?.content, b.summary?.contentFormat),
                            b.analysts.orEmpty().filterNotNull().map { PublicationAnalyst(requireNotNull(it.id), it.primary, requireNotNull(it.name)) },
                            b.countries.orEmpty().filterNotNull().map { PublicationCountry(requireNotNull(it.iso3)) },
                            b.sectors.orEmpty().filterNotNull().map { PublicationSector(requireNotNull(it.id), requireNotNull(it.name)) },
                            b.assetClasses.orEmpty().filterNotNull().map { PublicationAssetClass(requireNotNull(it.id), requireNotNull(it.name)) },
                            b.companies.orEmpty().filterNotNull().map { PublicationCompany(requireNotNull(it.id), requireNotNull(it.name)) },
                            b.securities.orEmpty().filterNotNull().map { PublicationSecurity(requireNotNull(it.isin), requireNotNull(it.bloombergCode)) },
                            b.published,
                        ),
                        block.views.orEmpty().filterNotNull().map { view ->
                            PublicationView(FormattedString(view.content?.content, view.content?.contentFormat))
                        },
                    )
                },
                chapter.additionalMetadataFields?.let { fields ->
                    AdditionalMetadataFields(
                        fields.tradeIdea?.let(::tradeIdea),
                        fields.retailDaily?.let { CountInfo(it.investMood) },
                        null,
                    )
                },
            )
        }
        // Publication-level extras are mapped exactly like a chapter's: the trade idea goes
        // through tradeIdea, retailDaily's investMood is wrapped in CountInfo, and the third field
        // is left null. Absent extras stay null.
        val additionalMetadataFields = value.additionalMetadataFields?.let { fields ->
            AdditionalMetadataFields(
                fields.tradeIdea?.let(::tradeIdea),
                fields.retailDaily?.let { CountInfo(it.investMood) },
                null,
            )
        }
        // Chapters are always wrapped in a PublicationContent, even when the list is empty.
        return PublicationAnalytic(metadata, PublicationContent(chapters), additionalMetadataFields)
    }

    /**
     * Both levels use this helper, so a trade idea is checked the same way wherever it appears;
     * only closingIdeaId may be absent.
     */
    private fun tradeIdea(idea: TradeIdea) = InvPublicationTradeIdea(
        requireNotNull(idea.tradeIdeaAction),
        idea.closingIdeaId,
        requireNotNull(idea.tradeIdeaType),
        requireNotNull(idea.horizonTime),
        requireNotNull(idea.targetLevel),
        requireNotNull(idea.targetPriceCurrency),
    )
}
