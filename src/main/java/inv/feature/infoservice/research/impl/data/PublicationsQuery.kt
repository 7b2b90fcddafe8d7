package inv.feature.infoservice.research.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import research.json.PublicationAnalyticsAdapter2
import inv.network.apollo.type.InstrumentStatus
import inv.network.apollo.type.PublicationAnalyticsRq
import inv.network.apollo.type.adapter.PublicationAnalyticsRq_InputAdapter
import java.io.IOException
import java.math.BigDecimal

/**
 * Fetches research publications for one request; `arg` fills the non-null `$arg` variable, so it
 * can never be omitted.
 */
data class PublicationsQuery(val arg: PublicationAnalyticsRq) : Query<PublicationsQuery.Data> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()

    /**
     * This is null when the server returns no `publicationAnalytics` for the request, so callers
     * must handle a missing result as well as an empty list.
     */
    data class Data(val publicationAnalytics: PublicationAnalytics?) : Query.Data
    data class PublicationAnalytics(val publications: List<Publication>)
    /**
     * Only the publication-level extra fields include `selection`; the chapter level uses
     * `AdditionalMetadataFields`, which has no such field.
     */
    data class Publication(val metadata: Metadata, val content: Content, val additionalMetadataFields: AdditionalMetadataFields1?)
    data class Metadata(
        val id: String, val language: String, val published: String,
        val delayPublicationDateTime: String?, val publishedUpdateDate: String?,
        val targetInvestorQualification: String, val featuredTill: String?,
        val type: String, val brand: String?,
        val title: Title, val summary: Summary,
        val analysts: List<Analyst>, val countries: List<Country>,
        val sectors: List<Sector>?, val assetClasses: List<AssetClass>,
        val companies: List<Company>?, val securities: List<Security>?,
    )
    data class Title(val content: String?, val contentFormat: String?)
    data class Summary(val content: String?, val contentFormat: String?)
    data class Analyst(val id: String, val primary: Boolean?, val name: String)
    data class Country(val iso3: String)
    data class Sector(val id: String, val name: String)
    data class AssetClass(val id: String, val name: String)
    data class Company(val id: String, val name: String)
    data class Security(val isin: String, val bloombergCode: String)
    data class AdditionalMetadataFields1(val tradeIdea: TradeIdea1?, val retailDaily: RetailDaily1?, val selection: Selection?)
    /**
     * `targetLevel` is a `BigDecimal` so the target price keeps its exact decimal digits.
     */
    data class TradeIdea1(val tradeIdeaAction: String, val closingIdeaID: String?, val tradeIdeaType: String, val horizonTime: Int, val targetLevel: BigDecimal, val targetPriceCurrency: String)
    data class RetailDaily1(val investMood: Int)
    data class Selection(val selectionBusinessId: String, val instruments: List<Instrument>)
    data class Instrument(val ticker: String, val classcode: String, val status: InstrumentStatus?, val logoUrl: String, val instrumentName: String, val isQualified: Boolean?, val surveyCode: String?)

    data class Content(val chapters: List<Chapter>)
    data class Chapter(val chapterMetadata: ChapterMetadata, val blocks: List<Block>, val additionalMetadataFields: AdditionalMetadataFields?)
    data class ChapterMetadata(
        val id: String, val type: String,
        val title: Title1?, val summary: Summary1?,
        val analysts: List<Analyst1>?, val countries: List<Country1>?,
        val sectors: List<Sector1>?, val assetClasses: List<AssetClass1>?,
        val companies: List<Company1>?, val securities: List<Security1>?,
        val published: String?,
        val forecastToday: ForecastToday?,
        val stockMarketIndicators: List<StockMarketIndicator>?,
    )
    /**
     * The numbered copies mirror the same fields at the chapter and block levels of the document
     * and must change with them.
     */
    data class Title1(val contentFormat: String?, val content: String?)
    data class Summary1(val contentFormat: String?, val content: String?)
    data class Analyst1(val id: String, val primary: Boolean?, val name: String)
    data class Country1(val iso3: String)
    data class Sector1(val id: String, val name: String)
    data class AssetClass1(val id: String, val name: String)
    data class Company1(val id: String, val name: String)
    data class Security1(val isin: String, val bloombergCode: String)
    data class ForecastToday(val value: String, val direction: String)
    data class StockMarketIndicator(
        val name: String, val classCode: String, val logoUrl: String,
        val currentPrice: String, val currentPriceChange: String?,
        val monthPriceChange: String?, val yearPriceChange: String?,
    )
    data class AdditionalMetadataFields(val tradeIdea: TradeIdea?, val retailDaily: RetailDaily?)
    data class TradeIdea(val tradeIdeaAction: String, val closingIdeaID: String?, val tradeIdeaType: String, val horizonTime: Int, val targetLevel: BigDecimal, val targetPriceCurrency: String)
    data class RetailDaily(val investMood: Int)

    data class Block(val blockMetadata: BlockMetadata, val views: List<View>)
    data class BlockMetadata(
        val id: String, val type: String,
        val title: Title2?, val summary: Summary2?,
        val analysts: List<Analyst2>?, val countries: List<Country2>?,
        val sectors: List<Sector2>?, val assetClasses: List<AssetClass2>?,
        val companies: List<Company2>?, val securities: List<Security2>?,
        val published: String?,
    )
    data class Title2(val contentFormat: String?, val content: String?)
    data class Summary2(val contentFormat: String?, val content: String?)
    data class Analyst2(val id: String, val primary: Boolean?, val name: String)
    data class Country2(val iso3: String)
    data class Sector2(val id: String, val name: String)
    data class AssetClass2(val id: String, val name: String)
    data class Company2(val id: String, val name: String)
    data class Security2(val isin: String, val bloombergCode: String)

    data class View(val content: Content1)
    data class Content1(val contentFormat: String?, val content: String?)

    /**
     * The response `data` object is read through `PublicationAnalyticsAdapter2`, so that adapter
     * must follow the field names and nesting in `document()`.
     */
    override fun adapter(): Adapter<Data> = (PublicationAnalyticsAdapter2.INSTANCE as Adapter<Data>).obj()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This name must equal the `$arg` variable in `document()`, or the server will report a
        // missing required variable.
        writer.name("arg")
        // The value must be written right after its name, since a JSON object entry is a name
        // followed by one value.
        PublicationAnalyticsRq_InputAdapter.obj().toJson(writer, customScalarAdapters, arg)
    }

    /**
     * This identifies the exact text of `document()`, so the two must be changed together.
     */
    override fun id(): String = "00f4a6ff6021c8e0b71795029dc919543962b70f98d274821a1711fe472afe21"
    /**
     * This must match the operation name `publications` used in `document()`.
     */
    override fun name(): String = "publications"
    /**
     * Every selected field maps to a property above with the same name and nesting. A field added
     * here without its property, or the other way round, breaks parsing. Nullable properties match
     * fields that the server may return as null.
     */
    override fun document(): String = "query publications(\$arg: PublicationAnalyticsRq!) { publicationAnalytics(rq: \$arg) { publications { metadata { id language published delayPublicationDateTime publishedUpdateDate targetInvestorQualification featuredTill type brand title { content contentFormat } summary { content contentFormat } analysts { id primary name } countries { iso3 } sectors { id name } assetClasses { id name } companies { id name } securities { isin bloombergCode } } content { chapters { chapterMetadata { id type title { contentFormat content } summary { contentFormat content } analysts { id primary name } countries { iso3 } sectors { id name } assetClasses { id name } companies { id name } securities { isin bloombergCode } published forecastToday { value direction } stockMarketIndicators { name classCode logoUrl currentPrice currentPriceChange monthPriceChange yearPriceChange } } blocks { blockMetadata { id type title { contentFormat content } summary { contentFormat content } analysts { id primary name } countries { iso3 } sectors { id name } assetClasses { id name } companies { id name } securities { isin bloombergCode } published } views { content { contentFormat content } } } additionalMetadataFields { tradeIdea { tradeIdeaAction closingIdeaID tradeIdeaType horizonTime targetLevel targetPriceCurrency } retailDaily { investMood } } } } additionalMetadataFields { tradeIdea { tradeIdeaAction closingIdeaID tradeIdeaType horizonTime targetLevel targetPriceCurrency } retailDaily { investMood } selection { selectionBusinessId instruments { ticker classcode status logoUrl instrumentName isQualified surveyCode } } } } } }"
}
