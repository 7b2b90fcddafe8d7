/*
 * Describes the older publication-analytics GraphQL operation: the query text with its rq
 * variable, the root field, and the nested classes that hold one answer. Data_ResponseAdapter
 * reads the top-level publicationAnalytics key and hands its inside to PublicationsAdapter2, which
 * fills PublicationsHolder and the envelopes, chapters, blocks and metadata below it. All fields
 * but PublicationsHolder.publications are nullable, so any level of the answer may be missing.
 */
package inv.feature.infoservice.research.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import inv.network.apollo.type.PublicationAnalyticsRq
import inv.network.apollo.type.PublicationAnalyticsRs
import inv.network.apollo.type.adapter.PublicationAnalyticsRq_InputAdapter
import research.json.PublicationsAdapter2
import java.io.IOException

/**
 * The older publication analytics operation. Its nested objects are read and written by the
 * research.json adapters (PublicationsAdapter2 and the ones it reaches), which name the classes
 * below.
 */
data class PublicationAnalyticsOldQuery(val rq: PublicationAnalyticsRq) : Query<PublicationAnalyticsOldQuery.Data> {

    /**
     * obj() consumes the braces of the data object, so Data_ResponseAdapter.fromJson starts
     * directly at its keys.
     */
    override fun adapter(): Adapter<Data> = Data_ResponseAdapter.obj()

    /**
     * The escaped dollar keeps rq a GraphQL variable. Additional metadata is selected twice, per
     * chapter and per publication, and lands in AdditionalMetadata and AdditionalMetadataFields
     * respectively.
     */
    override fun document(): String = "query publicationAnalyticsOld(\$rq: PublicationAnalyticsRq!) { publicationAnalytics(rq: \$rq) { publications { metadata { id language published delayPublicationDateTime publishedUpdateDate targetInvestorQualification featuredTill type title { content contentFormat } summary { content contentFormat } analysts { id primary name } countries { iso3 } sectors { id name } assetClasses { id name } companies { id name } securities { isin bloombergCode } } content { chapters { chapterMetadata { id type title { contentFormat content } summary { contentFormat content } analysts { id primary name } countries { iso3 } sectors { id name } assetClasses { id name } companies { id name } securities { isin bloombergCode } published forecastToday { value direction } stockMarketIndicators { name classCode logoUrl currentPrice currentPriceChange monthPriceChange yearPriceChange } } blocks { blockMetadata { id type title { contentFormat content } summary { contentFormat content } analysts { id primary name } countries { iso3 } sectors { id name } assetClasses { id name } companies { id name } securities { isin bloombergCode } published } views { content { contentFormat content } } } additionalMetadataFields { tradeIdea { tradeIdeaAction closingIdeaID tradeIdeaType horizonTime targetLevel targetPriceCurrency } retailDaily { investMood } } } } additionalMetadataFields { tradeIdea { tradeIdeaAction closingIdeaID tradeIdeaType horizonTime targetLevel targetPriceCurrency } retailDaily { investMood } } } } }"

    /**
     * Apollo can send this id in place of the document, so it has to stay paired with document().
     */
    override fun id(): String = "e53bb248d30e30754950ef33a98a020169496777b6adcb4875a701be84b1aa67"

    /**
     * Matches the operation name in document().
     */
    override fun name(): String = "publicationAnalyticsOld"

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("rq")
        PublicationAnalyticsRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
    }

    /**
     * Names only publicationAnalytics and its rq argument; the nested fields appear only in
     * document().
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", inv.network.apollo.type.Query.type)
        .selections(listOf(
            CompiledField.Builder("publicationAnalytics", PublicationAnalyticsRs.type)
                .arguments(listOf(CompiledArgument("rq", CompiledVariable("rq"), false)))
                .build()
        )).build()

    /**
     * Null when the response's publicationAnalytics key is absent or JSON null, as
     * Data_ResponseAdapter reads it.
     */
    data class Data(
        @JvmField val publicationAnalytics: PublicationsHolder?,
    ) : Query.Data

    /**
     * The one non-null list of the answer, though its entries may still be null.
     */
    data class PublicationsHolder(
        @JvmField val publications: List<ResearchEnvelope?>,
    )

    /**
     * One publication: its metadata, its chapters under content, and the publication-level trade
     * idea and mood.
     */
    data class ResearchEnvelope(
        @JvmField val metadata: ResearchItem?,
        @JvmField val content: Chapters?,
        @JvmField val additionalMetadataFields: AdditionalMetadataFields?,
    )

    /**
     * Publication metadata: title is content then contentFormat, summary the same.
     */
    data class ResearchItem(
        @JvmField val id: String?,
        @JvmField val language: String?,
        @JvmField val published: String?,
        @JvmField val delayPublicationDateTime: String?,
        @JvmField val publishedUpdateDate: String?,
        @JvmField val targetInvestorQualification: String?,
        @JvmField val featuredTill: String?,
        @JvmField val type: String?,
        @JvmField val title: ResearchTitle?,
        @JvmField val summary: ContentBlock?,
        @JvmField val analysts: List<Security1?>?,
        @JvmField val countries: List<Country?>?,
        @JvmField val sectors: List<Sector?>?,
        @JvmField val assetClasses: List<NamedId?>?,
        @JvmField val companies: List<Company?>?,
        @JvmField val securities: List<Security?>?,
    )

    data class ResearchTitle(
        @JvmField val content: String?,
        @JvmField val contentFormat: String?,
    )

    data class ContentBlock(
        @JvmField val content: String?,
        @JvmField val contentFormat: String?,
    )

    /**
     * Keeps a missing chapters list (null) apart from an empty one.
     */
    data class Chapters(
        @JvmField val chapters: List<Chapter?>?,
    )

    /**
     * One chapter: its metadata, its blocks and chapter-level extras, which use AdditionalMetadata
     * rather than the publication's AdditionalMetadataFields.
     */
    data class Chapter(
        @JvmField val chapterMetadata: ChapterMetadata?,
        @JvmField val blocks: List<ViewBlock?>?,
        @JvmField val additionalMetadataFields: AdditionalMetadata?,
    )

    /**
     * Carries the same fields as block metadata plus forecastToday and stockMarketIndicators;
     * title and summary list contentFormat before content.
     */
    data class ChapterMetadata(
        @JvmField val id: String?,
        @JvmField val type: String?,
        @JvmField val title: ResearchContent?,
        @JvmField val summary: ResearchSummary?,
        @JvmField val analysts: List<Analyst?>?,
        @JvmField val countries: List<Country?>?,
        @JvmField val sectors: List<Sector?>?,
        @JvmField val assetClasses: List<AssetClass?>?,
        @JvmField val companies: List<Company?>?,
        @JvmField val securities: List<Security?>?,
        @JvmField val published: String?,
        @JvmField val forecastToday: ForecastToday?,
        @JvmField val stockMarketIndicators: List<StockMarketIndicator?>?,
    )

    data class ResearchContent(
        @JvmField val contentFormat: String?,
        @JvmField val content: String?,
    )

    data class ResearchSummary(
        @JvmField val contentFormat: String?,
        @JvmField val content: String?,
    )

    /**
     * Value and direction arrive as raw strings, not as an enum.
     */
    data class ForecastToday(
        @JvmField val value: String?,
        @JvmField val direction: String?,
    )

    /**
     * Prices and each of the three changes arrive as single raw strings, with classCode selected
     * alongside them.
     */
    data class StockMarketIndicator(
        @JvmField val name: String?,
        @JvmField val classCode: String?,
        @JvmField val logoUrl: String?,
        @JvmField val currentPrice: String?,
        @JvmField val currentPriceChange: String?,
        @JvmField val monthPriceChange: String?,
        @JvmField val yearPriceChange: String?,
    )

    /**
     * One block: its metadata in ResearchReport and its views, each a top-level ContentContainer.
     */
    data class ViewBlock(
        @JvmField val blockMetadata: ResearchReport?,
        @JvmField val views: List<ContentContainer?>?,
    )

    /**
     * Block metadata: title and summary are contentFormat then content.
     */
    data class ResearchReport(
        @JvmField val id: String?,
        @JvmField val type: String?,
        @JvmField val title: ReportTitle?,
        @JvmField val summary: ReportSummary?,
        @JvmField val analysts: List<Analyst2?>?,
        @JvmField val countries: List<Region?>?,
        @JvmField val sectors: List<IdNamedItem?>?,
        @JvmField val assetClasses: List<AssetClass2?>?,
        @JvmField val companies: List<Company3?>?,
        @JvmField val securities: List<Security3?>?,
        @JvmField val published: String?,
    )

    data class ReportTitle(
        @JvmField val contentFormat: String?,
        @JvmField val content: String?,
    )

    data class ReportSummary(
        @JvmField val contentFormat: String?,
        @JvmField val content: String?,
    )

    /**
     * Analyst, Analyst2 and Security1 share the shape id, primary, name: Analyst serves chapter
     * metadata, Analyst2 block metadata and Security1 the publication's analysts.
     */
    data class Analyst(
        @JvmField val id: String?,
        @JvmField val primary: Boolean?,
        @JvmField val name: String?,
    )

    data class Analyst2(
        @JvmField val id: String?,
        @JvmField val primary: Boolean?,
        @JvmField val name: String?,
    )

    data class Security1(
        @JvmField val id: String?,
        @JvmField val primary: Boolean?,
        @JvmField val name: String?,
    )

    /**
     * Id-and-name pairs; which class fills a list follows that list's declared type above, e.g.
     * AssetClass for chapter assetClasses and AssetClass2 for block assetClasses.
     */
    data class AssetClass(
        @JvmField val id: String?,
        @JvmField val name: String?,
    )

    data class Company(
        @JvmField val id: String?,
        @JvmField val name: String?,
    )

    data class Company2(
        @JvmField val id: String?,
        @JvmField val name: String?,
    )

    data class Company3(
        @JvmField val id: String?,
        @JvmField val name: String?,
    )

    data class IdNamedItem(
        @JvmField val id: String?,
        @JvmField val name: String?,
    )

    data class AssetClass2(
        @JvmField val id: String?,
        @JvmField val name: String?,
    )

    data class NamedId(
        @JvmField val id: String?,
        @JvmField val name: String?,
    )

    data class Sector(
        @JvmField val id: String?,
        @JvmField val name: String?,
    )

    /**
     * Security serves publication and chapter metadata, Security3 block metadata.
     */
    data class Security(
        @JvmField val isin: String?,
        @JvmField val bloombergCode: String?,
    )

    data class Security2(
        @JvmField val isin: String?,
        @JvmField val bloombergCode: String?,
    )

    data class Security3(
        @JvmField val isin: String?,
        @JvmField val bloombergCode: String?,
    )

    /**
     * Country serves publication and chapter countries, Region block countries.
     */
    data class Country(
        @JvmField val iso3: String?,
    )

    data class ResearchCountry(
        @JvmField val iso3: String?,
    )

    data class Region(
        @JvmField val iso3: String?,
    )

    /**
     * Publication-level extras: tradeIdea resolves to the top-level TradeIdea class and
     * retailDaily to InvestMoodHolder.
     */
    data class AdditionalMetadataFields(
        @JvmField val tradeIdea: TradeIdea?,
        @JvmField val retailDaily: InvestMoodHolder?,
    )

    /**
     * Chapter-level extras: retailDaily is the top-level InvestMood, which holds the same
     * investMood number as InvestMoodHolder.
     */
    data class AdditionalMetadata(
        @JvmField val tradeIdea: TradeIdea?,
        @JvmField val retailDaily: InvestMood?,
    )

    data class InvestMoodHolder(
        @JvmField val investMood: Int?,
    )

    /**
     * Reads the single "publicationAnalytics" key through PublicationsAdapter2; a JSON null leaves
     * it null.
     */
    object Data_ResponseAdapter : Adapter<Data> {
        // Keys recognised at the top of data; selectName gives 0 for publicationAnalytics.
        private val RESPONSE_NAMES = listOf("publicationAnalytics")

        // NullableAdapter turns a JSON null into null before the wrapped object adapter runs; the
        // cast to Adapter<PublicationsHolder> is unchecked.
        @Suppress("UNCHECKED_CAST")
        private val holderAdapter =
            NullableAdapter((PublicationsAdapter2.INSTANCE as Adapter<PublicationsHolder>).obj())

        // Reads while the next key is publicationAnalytics and stops at any other key or at the
        // object's end; a repeated key keeps its last value, and a missing one leaves null.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var publicationAnalytics: PublicationsHolder? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                publicationAnalytics = holderAdapter.fromJson(reader, customScalarAdapters)
            }
            return Data(publicationAnalytics)
        }

        // The key is always written, with a JSON null when publicationAnalytics is null.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("publicationAnalytics")
            holderAdapter.toJson(writer, customScalarAdapters, value.publicationAnalytics)
        }
    }
}
