/*
 * Describes one GraphQL query that sends a single PublicationAnalyticsRq variable and reads back
 * publications with their metadata, chapters, blocks and trade-idea or retail-daily extras. The
 * query text, the variable writer and the response classes have to agree. serializeVariables
 * writes the value that the document refers to as $arg. The adapter from adapter() turns the
 * response JSON into the nested Data classes. Nullability and field order in each class follow its
 * own selection in the document, which is why look-alike classes such as Title, Title1 and Title2
 * are kept separate.
 */
package inv.feature.infoservice.research.impl.data

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import inv.network.apollo.type.PublicationAnalyticsRq
import inv.network.apollo.type.adapter.PublicationAnalyticsRq_InputAdapter
import java.io.IOException
import java.math.BigDecimal
import com.apollographql.apollo3.api.json.JsonWriter
import research.json.PublicationAnalyticsAdapter3

data class PublicationsOldQuery(val arg: PublicationAnalyticsRq) : Query<PublicationsOldQuery.Data> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    /**
     * Casts the shared PublicationAnalyticsAdapter3 instance to Adapter<Data> without a check and
     * wraps it with obj(). The cast compiles for any adapter, so that adapter must produce exactly
     * this Data shape.
     */
    override fun adapter(): Adapter<Data> = (PublicationAnalyticsAdapter3.INSTANCE as Adapter<Data>).obj()

    /**
     * The dollar signs are escaped so Kotlin does not read \$arg as a string template. Field order
     * differs by level: publication title lists content before contentFormat, while chapter and
     * block titles list contentFormat first. This matches Title versus Title1 and Title2.
     */
    override fun document(): String = "query publicationsOld(\$arg: PublicationAnalyticsRq!) { publicationAnalytics(rq: \$arg) { publications { metadata { id language published delayPublicationDateTime publishedUpdateDate targetInvestorQualification featuredTill type title { content contentFormat } summary { content contentFormat } analysts { id primary name } countries { iso3 } sectors { id name } assetClasses { id name } companies { id name } securities { isin bloombergCode } } content { chapters { chapterMetadata { id type title { contentFormat content } summary { contentFormat content } analysts { id primary name } countries { iso3 } sectors { id name } assetClasses { id name } companies { id name } securities { isin bloombergCode } published forecastToday { value direction } stockMarketIndicators { name classCode logoUrl currentPrice currentPriceChange monthPriceChange yearPriceChange } } blocks { blockMetadata { id type title { contentFormat content } summary { contentFormat content } analysts { id primary name } countries { iso3 } sectors { id name } assetClasses { id name } companies { id name } securities { isin bloombergCode } published } views { content { contentFormat content } } } additionalMetadataFields { tradeIdea { tradeIdeaAction closingIdeaID tradeIdeaType horizonTime targetLevel targetPriceCurrency } retailDaily { investMood } } } } additionalMetadataFields { tradeIdea { tradeIdeaAction closingIdeaID tradeIdeaType horizonTime targetLevel targetPriceCurrency } retailDaily { investMood } } } } }"

    /**
     * Returns a fixed string. Nothing here derives it from the document, so editing the query text
     * does not change it.
     */
    override fun id(): String = "5ba42a52c5ac1803635cf2b2a8edbe9aa28464b213a1b3930ed949b4db94d0d7"

    /**
     * Must equal the operation name publicationsOld declared in document().
     */
    override fun name(): String = "publicationsOld"

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
        // The name arg must match the $arg variable in document(), which is declared required with
        // PublicationAnalyticsRq!.
        writer.name("arg")
        // Writes the request as a JSON object through the input adapter wrapped with obj(). It
        // passes adapters along for any custom scalars inside the request.
        PublicationAnalyticsRq_InputAdapter.obj().toJson(writer, adapters, arg)
    }

    /**
     * Only publicationAnalytics may be null at the top. Once it is present, its publications list
     * and each publication's metadata and content are non-null.
     */
    data class Data(val publicationAnalytics: PublicationAnalytics?) : Query.Data

    data class PublicationAnalytics(val publications: List<Publication>)

    /**
     * Publication-level extras use AdditionalMetadataFields1, while chapters use
     * AdditionalMetadataFields. The two have the same shape but are separate types.
     */
    data class Publication(
        val metadata: Metadata,
        val content: Content,
        val additionalMetadataFields: AdditionalMetadataFields1?,
    )

    /**
     * Only delayPublicationDateTime, publishedUpdateDate, featuredTill, sectors, companies and
     * securities may be null here. Date-like fields are kept as plain strings.
     */
    data class Metadata(
        val id: String,
        val language: String,
        val published: String,
        val delayPublicationDateTime: String?,
        val publishedUpdateDate: String?,
        val targetInvestorQualification: String,
        val featuredTill: String?,
        val type: String,
        val title: Title,
        val summary: Summary,
        val analysts: List<Analyst>,
        val countries: List<Country>,
        val sectors: List<Sector>?,
        val assetClasses: List<AssetClass>,
        val companies: List<Company>?,
        val securities: List<Security>?,
    )

    /**
     * Analyst, Country, Sector, Company, Security and AssetClass are repeated with suffixes 1 and
     * 2 for chapter and block metadata. The copies have identical fields but are distinct types,
     * so values need mapping to move between levels.
     */
    data class Analyst(val id: String, val primary: Boolean?, val name: String)

    data class Country(val iso3: String)

    data class Sector(val id: String, val name: String)

    data class Company(val id: String, val name: String)

    data class Security(val isin: String, val bloombergCode: String)

    data class Summary(val content: String?, val contentFormat: String?)

    data class AssetClass(val id: String, val name: String)

    data class Content(val chapters: List<Chapter>)

    data class Chapter(
        val chapterMetadata: ChapterMetadata,
        val blocks: List<Block>,
        val additionalMetadataFields: AdditionalMetadataFields?,
    )

    /**
     * Unlike publication metadata, every field except id and type is nullable here.
     */
    data class ChapterMetadata(
        val id: String,
        val type: String,
        val title: Title1?,
        val summary: Summary1?,
        val analysts: List<Analyst1>?,
        val countries: List<Country1>?,
        val sectors: List<Sector1>?,
        val assetClasses: List<AssetClass1>?,
        val companies: List<Company1>?,
        val securities: List<Security1>?,
        val published: String?,
        val forecastToday: ForecastToday?,
        val stockMarketIndicators: List<StockMarketIndicator>?,
    )

    /**
     * A block has non-null metadata and a non-null list of views. Each view holds one Content1
     * whose format and content may both be null.
     */
    data class Block(val blockMetadata: BlockMetadata, val views: List<View>)

    /**
     * Same fields as chapter metadata minus forecastToday and stockMarketIndicators, matching the
     * block selection.
     */
    data class BlockMetadata(
        val id: String,
        val type: String,
        val title: Title2?,
        val summary: Summary2?,
        val analysts: List<Analyst2>?,
        val countries: List<Country2>?,
        val sectors: List<Sector2>?,
        val assetClasses: List<AssetClass2>?,
        val companies: List<Company2>?,
        val securities: List<Security2>?,
        val published: String?,
    )

    /**
     * Both parts are nullable, so a publication can carry neither, one or both of tradeIdea and
     * retailDaily.
     */
    data class AdditionalMetadataFields1(val tradeIdea: TradeIdea1?, val retailDaily: RetailDaily1?)

    data class AdditionalMetadataFields(val tradeIdea: TradeIdea?, val retailDaily: RetailDaily?)

    data class Title(val content: String?, val contentFormat: String?)

    data class Title1(val contentFormat: String?, val content: String?)

    data class Summary1(val contentFormat: String?, val content: String?)

    data class Title2(val contentFormat: String?, val content: String?)

    data class Summary2(val contentFormat: String?, val content: String?)

    data class Analyst1(val id: String, val primary: Boolean?, val name: String)

    data class Country1(val iso3: String)

    data class Sector1(val id: String, val name: String)

    data class AssetClass1(val id: String, val name: String)

    data class Company1(val id: String, val name: String)

    data class Security1(val isin: String, val bloombergCode: String)

    data class ForecastToday(val value: String, val direction: String)

    /**
     * Name, classCode, logoUrl and currentPrice are required, and the three change fields may be
     * null. All prices are strings, not numbers.
     */
    data class StockMarketIndicator(
        val name: String,
        val classCode: String,
        val logoUrl: String,
        val currentPrice: String,
        val currentPriceChange: String?,
        val monthPriceChange: String?,
        val yearPriceChange: String?,
    )

    data class View(val content: Content1)

    data class Content1(val contentFormat: String?, val content: String?)

    data class Analyst2(val id: String, val primary: Boolean?, val name: String)

    data class Country2(val iso3: String)

    data class Sector2(val id: String, val name: String)

    data class AssetClass2(val id: String, val name: String)

    data class Company2(val id: String, val name: String)

    data class Security2(val isin: String, val bloombergCode: String)

    data class RetailDaily1(val investMood: Int)

    /**
     * targetLevel is a BigDecimal and can hold exact decimal values, unlike the string prices in
     * StockMarketIndicator. Only closingIdeaID may be null.
     */
    data class TradeIdea1(
        val tradeIdeaAction: String,
        val closingIdeaID: String?,
        val tradeIdeaType: String,
        val horizonTime: Int,
        val targetLevel: BigDecimal,
        val targetPriceCurrency: String,
    )

    /**
     * RetailDaily and TradeIdea are the chapter-level counterparts of RetailDaily1 and TradeIdea1,
     * with the same fields.
     */
    data class RetailDaily(val investMood: Int)

    data class TradeIdea(
        val tradeIdeaAction: String,
        val closingIdeaID: String?,
        val tradeIdeaType: String,
        val horizonTime: Int,
        val targetLevel: BigDecimal,
        val targetPriceCurrency: String,
    )
}
