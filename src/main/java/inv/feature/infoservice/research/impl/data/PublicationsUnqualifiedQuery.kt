/*
 * Describes one GraphQL query for Apollo. document() supplies the query text, serializeVariables
 * writes its single variable, and adapter() turns the response JSON into the nested data classes
 * below. The response tree runs from Data to PublicationAnalytics to Publication, and each
 * Publication holds publication-level Metadata2, a Content of Chapters made of Blocks and their
 * Views, and optional extra fields with a trade idea, a retail mood and an instrument selection.
 * Publication, chapter and block metadata each have their own parallel set of analyst, country,
 * sector, asset class, company, security, title and summary classes.
 */
package inv.feature.infoservice.research.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import inv.network.apollo.type.InstrumentStatus
import inv.network.apollo.type.adapter.PublicationAnalyticsRq_InputAdapter
import java.math.BigDecimal
import research.json.PublicationAnalyticsAdapter

/**
 * Has no properties, so equality, hashing, toString and the serialized variables are identical for
 * every instance.
 */
class PublicationsUnqualifiedQuery : Query<PublicationsUnqualifiedQuery.Data> {
    /**
     * Describes the response root as a field named data of the schema's Query type; the builder is
     * given no arguments or selections here.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    /**
     * The adapter comes from the research.json package and is cast unchecked to Adapter<Data>, so
     * a mismatch in type would surface as a ClassCastException where the parsed value is used.
     * obj() wraps it so the surrounding JSON object is opened and closed around the inner
     * adapter's read and write.
     */
    override fun adapter(): Adapter<Data> = (PublicationAnalyticsAdapter.INSTANCE as Adapter<Data>).obj()

    /**
     * Returns the query text from the companion object; the fields it selects are the ones the
     * data classes below hold.
     */
    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Returns publicationsUnqualified, the same name the query text declares after the query
     * keyword.
     */
    override fun name(): String = OPERATION_NAME

    /**
     * Two instances are equal whenever both are this class, since there are no fields to compare.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Objects of any other type, and null, are never equal to this query.
        if (other !is PublicationsUnqualifiedQuery) return false

        // the arg variable is always null
        if (null != null) return false
        // Reached for every other instance of this class; for example
        // PublicationsUnqualifiedQuery() == PublicationsUnqualifiedQuery() is true.
        return true
    }

    /**
     * A constant hash keeps the equals and hashCode contract, because all instances are equal;
     * adding two new instances to a HashSet leaves one entry.
     */
    override fun hashCode(): Int {
        // the arg variable is always null, which hashes to zero
        return 0
    }

    /**
     * Returns the fixed OPERATION_ID constant from the companion object.
     */
    override fun id(): String = OPERATION_ID

    /**
     * Writes the query variables into the writer Apollo supplies; arg is the only entry ever
     * written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The name has to be written before its value, since JsonWriter pairs each name with the
        // next value written.
        writer.name("arg")
        // nullable() accepts null and writes a JSON null without calling the wrapped input
        // adapter, so the variables end up as arg: null.
        PublicationAnalyticsRq_InputAdapter.obj().nullable().toJson(writer, customScalarAdapters, null)
    }

    /**
     * Fixed text that matches the null argument serializeVariables writes.
     */
    override fun toString(): String = "PublicationsUnqualifiedQuery(arg=null)"

    /**
     * Extra fields attached to a chapter: a trade idea and a retail mood, either of which may be
     * absent.
     */
    data class AdditionalMetadataFields(
        @JvmField
        val tradeIdea: TradeIdea?,
        @JvmField
        val retailDaily: RetailDaily?
    )

    /**
     * Extra fields attached to a whole publication; besides the chapter-level pair it carries an
     * instrument selection, and all three are nullable.
     */
    data class AdditionalMetadataFieldsWithSelection(
        @JvmField
        val tradeIdea: SelectionTradeIdea?,
        @JvmField
        val retailDaily: SelectionRetailDaily?,
        @JvmField
        val selection: Selection2?
    ) {
        /**
         * Prints under the label AdditionalMetadataFields1, so log output shows a different name
         * from the class.
         */
        override fun toString(): String =
            "AdditionalMetadataFields1(tradeIdea=$tradeIdea, retailDaily=$retailDaily, selection=$selection)"
    }

    /**
     * Analyst in publication-level metadata; id and name are required, primary may be null.
     */
    data class MetadataAnalyst(
        @JvmField
        val id: String,
        @JvmField
        val primary: Boolean?,
        @JvmField
        val name: String
    ) {
        override fun toString(): String = "Analyst(id=$id, primary=$primary, name=$name)"
    }

    /**
     * Chapter-level analyst with the same shape as MetadataAnalyst, kept as a distinct type; it
     * prints as Analyst1.
     */
    data class ChapterMetadataAnalyst(
        @JvmField
        val id: String,
        @JvmField
        val primary: Boolean?,
        @JvmField
        val name: String
    ) {
        override fun toString(): String = "Analyst1(id=$id, primary=$primary, name=$name)"
    }

    /**
     * Block-level analyst with the same shape again; it prints as Analyst2.
     */
    data class BlockMetadataAnalyst(
        @JvmField
        val id: String,
        @JvmField
        val primary: Boolean?,
        @JvmField
        val name: String
    ) {
        override fun toString(): String = "Analyst2(id=$id, primary=$primary, name=$name)"
    }

    /**
     * Publication-level asset class identified by id and name, both required.
     */
    data class MetadataAssetClass(
        @JvmField
        val id: String,
        @JvmField
        val name: String
    ) {
        override fun toString(): String = "AssetClass(id=$id, name=$name)"
    }

    data class ChapterMetadataAssetClass(
        @JvmField
        val id: String,
        @JvmField
        val name: String
    ) {
        override fun toString(): String = "AssetClass1(id=$id, name=$name)"
    }

    data class BlockMetadataAssetClass(
        @JvmField
        val id: String,
        @JvmField
        val name: String
    ) {
        override fun toString(): String = "AssetClass2(id=$id, name=$name)"
    }

    /**
     * One block inside a chapter: its required metadata and a required, possibly empty list of
     * views.
     */
    data class Block(
        @JvmField
        val blockMetadata: BlockMetadata,
        @JvmField
        val views: List<View2>
    )

    /**
     * Block-level metadata; only id and type are required and every other field may be null.
     * Unlike ChapterMetadata it carries no forecastToday or stockMarketIndicators.
     */
    data class BlockMetadata(
        @JvmField
        val id: String,
        @JvmField
        val type: String,
        @JvmField
        val title: BlockMetadataTitle?,
        @JvmField
        val summary: BlockMetadataSummary?,
        @JvmField
        val analysts: List<BlockMetadataAnalyst>?,
        @JvmField
        val countries: List<BlockMetadataCountry>?,
        @JvmField
        val sectors: List<BlockMetadataSector>?,
        @JvmField
        val assetClasses: List<BlockMetadataAssetClass>?,
        @JvmField
        val companies: List<BlockMetadataCompany>?,
        @JvmField
        val securities: List<BlockMetadataSecurity>?,
        @JvmField
        val published: String?
    )

    /**
     * A chapter: required metadata and block list, plus optional extra fields holding a trade idea
     * and a retail mood.
     */
    data class Chapter(
        @JvmField
        val chapterMetadata: ChapterMetadata,
        @JvmField
        val blocks: List<Block>,
        @JvmField
        val additionalMetadataFields: AdditionalMetadataFields?
    )

    /**
     * Chapter-level metadata; id and type are required and the rest nullable, and it alone adds
     * forecastToday and a list of stock market indicators.
     */
    data class ChapterMetadata(
        @JvmField
        val id: String,
        @JvmField
        val type: String,
        @JvmField
        val title: ChapterMetadataTitle?,
        @JvmField
        val summary: ChapterMetadataSummary?,
        @JvmField
        val analysts: List<ChapterMetadataAnalyst>?,
        @JvmField
        val countries: List<ChapterMetadataCountry>?,
        @JvmField
        val sectors: List<ChapterMetadataSector>?,
        @JvmField
        val assetClasses: List<ChapterMetadataAssetClass>?,
        @JvmField
        val companies: List<ChapterMetadataCompany>?,
        @JvmField
        val securities: List<ChapterMetadataSecurity>?,
        @JvmField
        val published: String?,
        @JvmField
        val forecastToday: ForecastToday?,
        @JvmField
        val stockMarketIndicators: List<StockMarketIndicator>?
    )

    /**
     * Publication-level company by id and name; the chapter and block variants below match it
     * field for field.
     */
    data class MetadataCompany(
        @JvmField
        val id: String,
        @JvmField
        val name: String
    ) {
        override fun toString(): String = "Company(id=$id, name=$name)"
    }

    data class ChapterMetadataCompany(
        @JvmField
        val id: String,
        @JvmField
        val name: String
    ) {
        override fun toString(): String = "Company1(id=$id, name=$name)"
    }

    data class BlockMetadataCompany(
        @JvmField
        val id: String,
        @JvmField
        val name: String
    ) {
        override fun toString(): String = "Company2(id=$id, name=$name)"
    }

    /**
     * Holds the chapters of a publication's body; the list itself is never null.
     */
    data class Content(
        @JvmField
        val chapters: List<Chapter>
    )

    /**
     * Text of a view together with its format, both nullable; it prints as Content1.
     */
    data class ContentBody(
        @JvmField
        val contentFormat: String?,
        @JvmField
        val content: String?
    ) {
        override fun toString(): String = "Content1(contentFormat=$contentFormat, content=$content)"
    }

    /**
     * Country identified only by iso3, the single field the query selects for it.
     */
    data class MetadataCountry(
        @JvmField
        val iso3: String
    ) {
        override fun toString(): String = "Country(iso3=$iso3)"
    }

    data class ChapterMetadataCountry(
        @JvmField
        val iso3: String
    ) {
        override fun toString(): String = "Country1(iso3=$iso3)"
    }

    data class BlockMetadataCountry(
        @JvmField
        val iso3: String
    ) {
        override fun toString(): String = "Country2(iso3=$iso3)"
    }

    /**
     * Root of the parsed response; publicationAnalytics is nullable, so callers must handle a
     * missing result.
     */
    data class Data(
        @JvmField
        val publicationAnalytics: PublicationAnalytics?
    ) : Query.Data

    /**
     * Forecast with value and direction both kept as raw strings, neither parsed into a number or
     * enum.
     */
    data class ForecastToday(
        @JvmField
        val value: String,
        @JvmField
        val direction: String
    )

    /**
     * Instrument inside a selection; status uses the schema's InstrumentStatus enum and is its
     * only nullable field.
     */
    data class Instrument2(
        @JvmField
        val ticker: String,
        @JvmField
        val classcode: String,
        @JvmField
        val status: InstrumentStatus?,
        @JvmField
        val logoUrl: String,
        @JvmField
        val instrumentName: String
    ) {
        /**
         * Prints under the label Instrument rather than Instrument2.
         */
        override fun toString(): String =
            "Instrument(ticker=$ticker, classcode=$classcode, status=$status, logoUrl=$logoUrl, instrumentName=$instrumentName)"
    }

    /**
     * Publication-level metadata. Unlike the chapter and block versions, title, summary, analysts,
     * countries and assetClasses are required here, while sectors, companies, securities, brand
     * and three of the timestamp fields stay nullable; all timestamps are held as strings.
     */
    data class Metadata2(
        @JvmField
        val id: String,
        @JvmField
        val language: String,
        @JvmField
        val published: String,
        @JvmField
        val delayPublicationDateTime: String?,
        @JvmField
        val publishedUpdateDate: String?,
        @JvmField
        val targetInvestorQualification: String,
        @JvmField
        val featuredTill: String?,
        @JvmField
        val type: String,
        @JvmField
        val brand: String?,
        @JvmField
        val title: MetadataTitle,
        @JvmField
        val summary: MetadataSummary,
        @JvmField
        val analysts: List<MetadataAnalyst>,
        @JvmField
        val countries: List<MetadataCountry>,
        @JvmField
        val sectors: List<MetadataSector>?,
        @JvmField
        val assetClasses: List<MetadataAssetClass>,
        @JvmField
        val companies: List<MetadataCompany>?,
        @JvmField
        val securities: List<MetadataSecurity>?
    ) {
        /**
         * Prints under the label Metadata and lists every field in constructor order.
         */
        override fun toString(): String =
            "Metadata(id=$id, language=$language, published=$published, " +
                "delayPublicationDateTime=$delayPublicationDateTime, publishedUpdateDate=$publishedUpdateDate, " +
                "targetInvestorQualification=$targetInvestorQualification, featuredTill=$featuredTill, " +
                "type=$type, brand=$brand, title=$title, summary=$summary, analysts=$analysts, " +
                "countries=$countries, sectors=$sectors, assetClasses=$assetClasses, companies=$companies, " +
                "securities=$securities)"
    }

    /**
     * One publication: required metadata and content, with optional publication-level extra
     * fields.
     */
    data class Publication(
        @JvmField
        val metadata: Metadata2,
        @JvmField
        val content: Content,
        @JvmField
        val additionalMetadataFields: AdditionalMetadataFieldsWithSelection?
    )

    /**
     * Wraps the required publication list; an empty result is still a non-null list.
     */
    data class PublicationAnalytics(
        @JvmField
        val publications: List<Publication>
    )

    /**
     * Retail mood held as an Int; no range is enforced on it.
     */
    data class RetailDaily(
        @JvmField
        val investMood: Int
    )

    /**
     * Same shape as RetailDaily but used under publication-level extra fields; it prints as
     * RetailDaily1.
     */
    data class SelectionRetailDaily(
        @JvmField
        val investMood: Int
    ) {
        override fun toString(): String = "RetailDaily1(investMood=$investMood)"
    }

    /**
     * Publication-level sector by id and name, both required.
     */
    data class MetadataSector(
        @JvmField
        val id: String,
        @JvmField
        val name: String
    ) {
        override fun toString(): String = "Sector(id=$id, name=$name)"
    }

    data class ChapterMetadataSector(
        @JvmField
        val id: String,
        @JvmField
        val name: String
    ) {
        override fun toString(): String = "Sector1(id=$id, name=$name)"
    }

    data class BlockMetadataSector(
        @JvmField
        val id: String,
        @JvmField
        val name: String
    ) {
        override fun toString(): String = "Sector2(id=$id, name=$name)"
    }

    /**
     * Chapter-level security identified by isin and bloombergCode, both required.
     */
    data class ChapterMetadataSecurity(
        @JvmField
        val isin: String,
        @JvmField
        val bloombergCode: String
    ) {
        override fun toString(): String = "Security1(isin=$isin, bloombergCode=$bloombergCode)"
    }

    data class BlockMetadataSecurity(
        @JvmField
        val isin: String,
        @JvmField
        val bloombergCode: String
    ) {
        override fun toString(): String = "Security2(isin=$isin, bloombergCode=$bloombergCode)"
    }

    data class MetadataSecurity(
        @JvmField
        val isin: String,
        @JvmField
        val bloombergCode: String
    ) {
        override fun toString(): String = "Security(isin=$isin, bloombergCode=$bloombergCode)"
    }

    /**
     * Instrument selection with its id and a required list of instruments.
     */
    data class Selection2(
        @JvmField
        val selectionBusinessId: String,
        @JvmField
        val instruments: List<Instrument2>
    ) {
        override fun toString(): String =
            "Selection(selectionBusinessId=$selectionBusinessId, instruments=$instruments)"
    }

    /**
     * Market indicator whose prices and price changes are all strings; only the three change
     * fields are nullable.
     */
    data class StockMarketIndicator(
        @JvmField
        val name: String,
        @JvmField
        val classCode: String,
        @JvmField
        val logoUrl: String,
        @JvmField
        val currentPrice: String,
        @JvmField
        val currentPriceChange: String?,
        @JvmField
        val monthPriceChange: String?,
        @JvmField
        val yearPriceChange: String?
    )

    /**
     * Its constructor takes content before contentFormat, the reverse of the chapter and block
     * summaries, so positional calls must follow each class's own order.
     */
    data class MetadataSummary(
        @JvmField
        val content: String?,
        @JvmField
        val contentFormat: String?
    ) {
        override fun toString(): String = "Summary(content=$content, contentFormat=$contentFormat)"
    }

    /**
     * Chapter-level summary with contentFormat first; both fields are nullable.
     */
    data class ChapterMetadataSummary(
        @JvmField
        val contentFormat: String?,
        @JvmField
        val content: String?
    ) {
        override fun toString(): String = "Summary1(contentFormat=$contentFormat, content=$content)"
    }

    data class BlockMetadataSummary(
        @JvmField
        val contentFormat: String?,
        @JvmField
        val content: String?
    ) {
        override fun toString(): String = "Summary2(contentFormat=$contentFormat, content=$content)"
    }

    /**
     * Chapter-level title with contentFormat first, matching the chapter summary rather than
     * MetadataTitle.
     */
    data class ChapterMetadataTitle(
        @JvmField
        val contentFormat: String?,
        @JvmField
        val content: String?
    ) {
        override fun toString(): String = "Title1(contentFormat=$contentFormat, content=$content)"
    }

    data class BlockMetadataTitle(
        @JvmField
        val contentFormat: String?,
        @JvmField
        val content: String?
    ) {
        override fun toString(): String = "Title2(contentFormat=$contentFormat, content=$content)"
    }

    /**
     * Like MetadataSummary, takes content before contentFormat, so positional construction differs
     * from the chapter and block titles.
     */
    data class MetadataTitle(
        @JvmField
        val content: String?,
        @JvmField
        val contentFormat: String?
    ) {
        override fun toString(): String = "Title(content=$content, contentFormat=$contentFormat)"
    }

    /**
     * Trade idea under publication-level extra fields; targetLevel is a BigDecimal, horizonTime an
     * Int, and closingIdeaID the only nullable field. The constructor order differs from the
     * query's selection order, so named arguments avoid mix-ups between the string fields.
     */
    data class SelectionTradeIdea(
        @JvmField
        val tradeIdeaAction: String,
        @JvmField
        val horizonTime: Int,
        @JvmField
        val closingIdeaID: String?,
        @JvmField
        val tradeIdeaType: String,
        @JvmField val targetPriceCurrency: String,
        @JvmField val targetLevel: BigDecimal
    ) {
        /**
         * Prints the fields in the query's selection order rather than constructor order, under
         * the label TradeIdea1.
         */
        override fun toString(): String =
            "TradeIdea1(tradeIdeaAction=$tradeIdeaAction, closingIdeaID=$closingIdeaID, " +
                "tradeIdeaType=$tradeIdeaType, horizonTime=$horizonTime, targetLevel=$targetLevel, " +
                "targetPriceCurrency=$targetPriceCurrency)"
    }

    /**
     * Chapter-level trade idea with the same fields as SelectionTradeIdea, but it keeps the
     * default data-class toString.
     */
    data class TradeIdea(
        @JvmField
        val tradeIdeaAction: String,
        @JvmField
        val horizonTime: Int,
        @JvmField
        val closingIdeaID: String?,
        @JvmField
        val tradeIdeaType: String,
        @JvmField val targetPriceCurrency: String,
        @JvmField val targetLevel: BigDecimal
    )

    /**
     * A block view whose only field is its required content body; it prints as View.
     */
    data class View2(
        @JvmField
        val content: ContentBody
    ) {
        override fun toString(): String = "View(content=$content)"
    }

    /**
     * Holds the constants that id(), name() and document() return.
     */
    companion object {
        /**
         * Fixed identifier returned by id(); it is a compile-time constant, not computed from the
         * document text at runtime.
         */
        const val OPERATION_ID: String = "5a103f5b0bcdd900249ce4f794b1d8e775cb1cd924fa23f43a2ee30d594539de"

        /**
         * The same name OPERATION_DOCUMENT declares after the query keyword.
         */
        const val OPERATION_NAME: String = "publicationsUnqualified"

        /**
         * Single-line query text with one variable, arg, typed PublicationAnalyticsRq!; the
         * backslash before each dollar sign stops Kotlin from reading $arg as a string template.
         */
        val OPERATION_DOCUMENT: String =
            "query publicationsUnqualified(\$arg: PublicationAnalyticsRq!) { publicationAnalytics(rq: \$arg) { publications { metadata { id language published delayPublicationDateTime publishedUpdateDate targetInvestorQualification featuredTill type brand title { content contentFormat } summary { content contentFormat } analysts { id primary name } countries { iso3 } sectors { id name } assetClasses { id name } companies { id name } securities { isin bloombergCode } } content { chapters { chapterMetadata { id type title { contentFormat content } summary { contentFormat content } analysts { id primary name } countries { iso3 } sectors { id name } assetClasses { id name } companies { id name } securities { isin bloombergCode } published forecastToday { value direction } stockMarketIndicators { name classCode logoUrl currentPrice currentPriceChange monthPriceChange yearPriceChange } } blocks { blockMetadata { id type title { contentFormat content } summary { contentFormat content } analysts { id primary name } countries { iso3 } sectors { id name } assetClasses { id name } companies { id name } securities { isin bloombergCode } published } views { content { contentFormat content } } } additionalMetadataFields { tradeIdea { tradeIdeaAction closingIdeaID tradeIdeaType horizonTime targetLevel targetPriceCurrency } retailDaily { investMood } } } } additionalMetadataFields { tradeIdea { tradeIdeaAction closingIdeaID tradeIdeaType horizonTime targetLevel targetPriceCurrency } retailDaily { investMood } selection { selectionBusinessId instruments { ticker classcode status logoUrl instrumentName } } } } } }"
    }
}
