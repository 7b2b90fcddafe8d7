/*
 * Declares one GraphQL query that fetches research publications for a request value and maps the
 * JSON reply onto nested immutable data classes. A publication holds metadata, content made of
 * chapters that each hold blocks, and each block holds views. The same metadata fields repeat at
 * three levels as separate classes: no suffix for publication, suffix 1 for chapter, suffix 2 for
 * block. The Apollo runtime calls serializeVariables to send the argument, sends document() or
 * id(), and parses the reply with adapter(), which needs the data classes to match the selection
 * sets in document().
 */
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
 * Data-class equality covers only arg, so two queries with equal request values compare equal.
 */
data class PublicationsQuery(val arg: PublicationAnalyticsRq) : Query<PublicationsQuery.Data> {
    /**
     * Describes the root of the result as a field named data of the schema's Query type, with no
     * arguments or sub-selections attached here.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()

    /**
     * publicationAnalytics is nullable, so a null field in the reply gives a Data with no
     * publications. An empty list and a null field are different results.
     */
    data class Data(@JvmField val publicationAnalytics: PublicationAnalytics?) : Query.Data
    data class PublicationAnalytics(@JvmField val publications: List<Publication>)
    /**
     * additionalMetadataFields is optional at publication level, and each of its three members is
     * optional on its own.
     */
    data class Publication(@JvmField val metadata: Metadata, @JvmField val content: Content, @JvmField val additionalMetadataFields: AdditionalMetadataFields1?)
    /**
     * analysts, countries and assetClasses are non-null lists at this level, while sectors,
     * companies and securities may be null. The chapter and block variants make every list
     * nullable.
     */
    data class Metadata(
        @JvmField val id: String, @JvmField val language: String, @JvmField val published: String,
        @JvmField val delayPublicationDateTime: String?, @JvmField val publishedUpdateDate: String?,
        @JvmField val targetInvestorQualification: String, @JvmField val featuredTill: String?,
        @JvmField val type: String, @JvmField val brand: String?,
        @JvmField val title: Title, @JvmField val summary: Summary,
        @JvmField val analysts: List<Analyst>, @JvmField val countries: List<Country>,
        @JvmField val sectors: List<Sector>?, @JvmField val assetClasses: List<AssetClass>,
        @JvmField val companies: List<Company>?, @JvmField val securities: List<Security>?,
    )
    /**
     * content comes before contentFormat here, matching the publication-level selection. Title1,
     * Title2 and the Summary variants reverse that order, as their selections in document() do.
     */
    data class Title(@JvmField val content: String?, @JvmField val contentFormat: String?)
    data class Summary(@JvmField val content: String?, @JvmField val contentFormat: String?)
    data class Analyst(@JvmField val id: String, @JvmField val primary: Boolean?, @JvmField val name: String)
    data class Country(@JvmField val iso3: String)
    data class Sector(@JvmField val id: String, @JvmField val name: String)
    data class AssetClass(@JvmField val id: String, @JvmField val name: String)
    data class Company(@JvmField val id: String, @JvmField val name: String)
    data class Security(@JvmField val isin: String, @JvmField val bloombergCode: String)
    /**
     * Only the publication-level variant carries selection. The chapter-level
     * AdditionalMetadataFields has just tradeIdea and retailDaily.
     */
    data class AdditionalMetadataFields1(@JvmField val tradeIdea: TradeIdea1?, @JvmField val retailDaily: RetailDaily1?, @JvmField val selection: Selection?)
    /**
     * The constructor order differs from the field order in the query text (action, closingIdeaID,
     * type, horizonTime, targetLevel, currency), so the adapter reads by name. targetLevel is a
     * BigDecimal rather than a floating-point type.
     */
    data class TradeIdea1(@JvmField val tradeIdeaAction: String, @JvmField val horizonTime: Int, @JvmField val closingIdeaID: String?, @JvmField val tradeIdeaType: String, @JvmField val targetPriceCurrency: String, @JvmField val targetLevel: BigDecimal)
    data class RetailDaily1(@JvmField val investMood: Int)
    data class Selection(@JvmField val selectionBusinessId: String, @JvmField val instruments: List<Instrument>)
    /**
     * status uses the generated InstrumentStatus type, and isQualified and surveyCode may be
     * absent.
     */
    data class Instrument(@JvmField val ticker: String, @JvmField val classcode: String, @JvmField val status: InstrumentStatus?, @JvmField val logoUrl: String, @JvmField val instrumentName: String, @JvmField val isQualified: Boolean?, @JvmField val surveyCode: String?)

    data class Content(@JvmField val chapters: List<Chapter>)
    /**
     * Chapter-level additionalMetadataFields is nullable, so a chapter with no trade idea or mood
     * yields null here.
     */
    data class Chapter(@JvmField val chapterMetadata: ChapterMetadata, @JvmField val blocks: List<Block>, @JvmField val additionalMetadataFields: AdditionalMetadataFields?)
    /**
     * published, forecastToday and stockMarketIndicators appear only on chapter metadata. Block
     * metadata stops at published.
     */
    data class ChapterMetadata(
        @JvmField val id: String, @JvmField val type: String,
        @JvmField val title: Title1?, @JvmField val summary: Summary1?,
        @JvmField val analysts: List<Analyst1>?, @JvmField val countries: List<Country1>?,
        @JvmField val sectors: List<Sector1>?, @JvmField val assetClasses: List<AssetClass1>?,
        @JvmField val companies: List<Company1>?, @JvmField val securities: List<Security1>?,
        @JvmField
        val published: String?,
        @JvmField
        val forecastToday: ForecastToday?,
        @JvmField
        val stockMarketIndicators: List<StockMarketIndicator>?,
    )
    data class Title1(@JvmField val contentFormat: String?, @JvmField val content: String?)
    data class Summary1(@JvmField val contentFormat: String?, @JvmField val content: String?)
    data class Analyst1(@JvmField val id: String, @JvmField val primary: Boolean?, @JvmField val name: String)
    data class Country1(@JvmField val iso3: String)
    data class Sector1(@JvmField val id: String, @JvmField val name: String)
    data class AssetClass1(@JvmField val id: String, @JvmField val name: String)
    data class Company1(@JvmField val id: String, @JvmField val name: String)
    data class Security1(@JvmField val isin: String, @JvmField val bloombergCode: String)
    data class ForecastToday(@JvmField val value: String, @JvmField val direction: String)
    /**
     * All prices and price changes are kept as strings, so the reply's formatting is passed
     * through unparsed. Only currentPrice is required.
     */
    data class StockMarketIndicator(
        @JvmField val name: String, @JvmField val classCode: String, @JvmField val logoUrl: String,
        @JvmField val currentPrice: String, @JvmField val currentPriceChange: String?,
        @JvmField val monthPriceChange: String?, @JvmField val yearPriceChange: String?,
    )
    /**
     * Same shape as AdditionalMetadataFields1 without selection. TradeIdea and RetailDaily
     * duplicate TradeIdea1 and RetailDaily1 field for field as distinct types.
     */
    data class AdditionalMetadataFields(@JvmField val tradeIdea: TradeIdea?, @JvmField val retailDaily: RetailDaily?)
    data class TradeIdea(@JvmField val tradeIdeaAction: String, @JvmField val horizonTime: Int, @JvmField val closingIdeaID: String?, @JvmField val tradeIdeaType: String, @JvmField val targetPriceCurrency: String, @JvmField val targetLevel: BigDecimal)
    data class RetailDaily(@JvmField val investMood: Int)

    /**
     * A block pairs its metadata with its views. Views hold only formatted content.
     */
    data class Block(@JvmField val blockMetadata: BlockMetadata, @JvmField val views: List<View>)
    /**
     * Mirrors ChapterMetadata minus forecastToday and stockMarketIndicators.
     */
    data class BlockMetadata(
        @JvmField val id: String, @JvmField val type: String,
        @JvmField val title: Title2?, @JvmField val summary: Summary2?,
        @JvmField val analysts: List<Analyst2>?, @JvmField val countries: List<Country2>?,
        @JvmField val sectors: List<Sector2>?, @JvmField val assetClasses: List<AssetClass2>?,
        @JvmField val companies: List<Company2>?, @JvmField val securities: List<Security2>?,
        @JvmField
        val published: String?,
    )
    data class Title2(@JvmField val contentFormat: String?, @JvmField val content: String?)
    data class Summary2(@JvmField val contentFormat: String?, @JvmField val content: String?)
    data class Analyst2(@JvmField val id: String, @JvmField val primary: Boolean?, @JvmField val name: String)
    data class Country2(@JvmField val iso3: String)
    data class Sector2(@JvmField val id: String, @JvmField val name: String)
    data class AssetClass2(@JvmField val id: String, @JvmField val name: String)
    data class Company2(@JvmField val id: String, @JvmField val name: String)
    data class Security2(@JvmField val isin: String, @JvmField val bloombergCode: String)

    /**
     * Each view wraps a single Content1, whose text and format may each be null.
     */
    data class View(@JvmField val content: Content1)
    data class Content1(@JvmField val contentFormat: String?, @JvmField val content: String?)

    /**
     * Parsing is handed to the shared PublicationAnalyticsAdapter2 instance, cast to this query's
     * Data type. obj() wraps it so the reply is read as a JSON object.
     */
    override fun adapter(): Adapter<Data> = (PublicationAnalyticsAdapter2.INSTANCE as Adapter<Data>).obj()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes the only variable into the variables object the caller has already opened. The
        // name must match $arg in document(), or the server sees no argument.
        writer.name("arg")
        // The request is written through the generated input adapter, wrapped with obj() so it
        // goes out as a nested JSON object.
        PublicationAnalyticsRq_InputAdapter.obj().toJson(writer, customScalarAdapters, arg)
    }

    /**
     * Returns a fixed identifier for this operation, independent of arg.
     */
    override fun id(): String = "00f4a6ff6021c8e0b71795029dc919543962b70f98d274821a1711fe472afe21"
    override fun name(): String = "publications"
    /**
     * The query text states every field the data classes expect. Adding or removing a field here
     * without the matching class and adapter change breaks parsing. $ is escaped so Kotlin does
     * not treat $arg as a string template.
     */
    override fun document(): String = "query publications(\$arg: PublicationAnalyticsRq!) { publicationAnalytics(rq: \$arg) { publications { metadata { id language published delayPublicationDateTime publishedUpdateDate targetInvestorQualification featuredTill type brand title { content contentFormat } summary { content contentFormat } analysts { id primary name } countries { iso3 } sectors { id name } assetClasses { id name } companies { id name } securities { isin bloombergCode } } content { chapters { chapterMetadata { id type title { contentFormat content } summary { contentFormat content } analysts { id primary name } countries { iso3 } sectors { id name } assetClasses { id name } companies { id name } securities { isin bloombergCode } published forecastToday { value direction } stockMarketIndicators { name classCode logoUrl currentPrice currentPriceChange monthPriceChange yearPriceChange } } blocks { blockMetadata { id type title { contentFormat content } summary { contentFormat content } analysts { id primary name } countries { iso3 } sectors { id name } assetClasses { id name } companies { id name } securities { isin bloombergCode } published } views { content { contentFormat content } } } additionalMetadataFields { tradeIdea { tradeIdeaAction closingIdeaID tradeIdeaType horizonTime targetLevel targetPriceCurrency } retailDaily { investMood } } } } additionalMetadataFields { tradeIdea { tradeIdeaAction closingIdeaID tradeIdeaType horizonTime targetLevel targetPriceCurrency } retailDaily { investMood } selection { selectionBusinessId instruments { ticker classcode status logoUrl instrumentName isQualified surveyCode } } } } } }"
}
