/*
 * Defines an Apollo GraphQL query that sends one GetWelveLioRq input and reads the result into
 * nested immutable data classes. The Apollo runtime takes document() and id() to build the
 * request. It calls serializeVariables() to write the input under the name the document declares,
 * and adapter() to parse the response into Data. The nested classes follow the selection set's
 * nesting: WelveLio branches into instrument, content, contentSIR, author and marketData, and
 * contentSIR goes on into chapters, blocks and views.
 */
package app.valvoto

import app.ideas.json.GetWelveLioAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import inv.network.apollo.type.GetWelveLioRq
import inv.network.apollo.type.IdeaCurrency
import inv.network.apollo.type.IdeaInstrumentMainType
import inv.network.apollo.type.IdeaSource
import inv.network.apollo.type.IdeaType
import inv.network.apollo.type.adapter.GetWelveLioRq_InputAdapter

data class GetWelveLioQuery(
    @JvmField
    val rq: GetWelveLioRq,
) : Query<GetWelveLioQuery.Data> {
    /**
     * Describes the response root as a field named data of the schema's Query type, with no
     * arguments or subselections attached to it.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    /**
     * The selection set must stay in step with the nested data classes below and with
     * GetWelveLioAdapter, which reads these fields; a field added here without a matching
     * property is not parsed.
     */
    override fun document(): String =
        "query getWelveLio(\$rq: GetWelveLioRq!) { getWelveLio(arg: \$rq) { welveLio { id ideaSource ideaType title publishedAt updatedAt instrument { ticker classcode isin instrumentMainType instrumentName currency sector { id name } logoUrl isQualified surveyCode } content { contentFormat content } contentSIR { chapterMetadata { id type analysts { id name primary } } blocks { blockMetadata { id type title { contentFormat content } } views { contentFormat content } } } externalLink author { id brandId name } marketData { systemName name value type currency hint priority } } } }"

    override fun name(): String = "getWelveLio"

    /**
     * A fixed operation identifier that stands for this exact document text, such as for
     * persisted-query lookups, so editing document() without replacing it makes the two disagree.
     */
    override fun id(): String = "69171b3bf56f2b9f62197e4d8e0b85d62237a2dcb257d69b929879de53d1c1d5"

    /**
     * obj() wraps the shared adapter so that it reads the fields inside an enclosing JSON object,
     * and the cast is unchecked at runtime because of type erasure.
     */
    override fun adapter(): Adapter<Data> = (GetWelveLioAdapter.INSTANCE as Adapter<Data>).obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The name has to be written before its value, and "rq" must match the $rq variable in
        // document().
        writer.name("rq")
        // Writes the input as a nested object, so the variables take the form {"rq": {...}}.
        GetWelveLioRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
    }

    /**
     * getWelveLio is nullable, so a missing result arrives as null rather than as a parse
     * failure.
     */
    data class Data(@JvmField val getWelveLio: GetWelveLio?) : Query.Data

    /**
     * When getWelveLio is present, welveLio is non-null here, so an absent result can only show up
     * one level higher, in Data.
     */
    data class GetWelveLio(@JvmField val welveLio: WelveLio)

    /**
     * Both timestamps are kept as unparsed strings, and only updatedAt may be null.
     */
    data class WelveLio(
        @JvmField
        val id: Long,
        @JvmField
        val ideaSource: IdeaSource,
        @JvmField
        val ideaType: IdeaType,
        @JvmField
        val title: String,
        @JvmField
        val publishedAt: String,
        @JvmField
        val updatedAt: String?,
        @JvmField
        val instrument: Instrument,
        @JvmField
        val content: Content?,
        @JvmField
        val contentSIR: ContentSIR?,
        @JvmField
        val externalLink: String?,
        @JvmField
        val author: Author,
        @JvmField
        val marketData: List<MarketDatum>?,
    )

    /**
     * sector, isin, currency and isQualified may be null, while logoUrl is always a non-null
     * string.
     */
    data class Instrument(
        @JvmField
        val ticker: String,
        @JvmField
        val classcode: String,
        @JvmField
        val isin: String?,
        @JvmField
        val instrumentMainType: IdeaInstrumentMainType,
        @JvmField
        val instrumentName: String,
        @JvmField
        val currency: String?,
        @JvmField
        val sector: Sector?,
        @JvmField
        val logoUrl: String,
        @JvmField
        val isQualified: Boolean?,
        @JvmField
        val surveyCode: String?,
    )

    data class Content(@JvmField val contentFormat: String, @JvmField val content: String)

    /**
     * Each report body has exactly one chapterMetadata together with an ordered list of blocks.
     */
    data class ContentSIR(@JvmField val chapterMetadata: ChapterMetadata, @JvmField val blocks: List<Block>)

    data class Author(@JvmField val id: Long?, @JvmField val brandId: String?, @JvmField val name: String)

    /**
     * value may be null even though name and type are required, and priority is stored as received
     * because nothing here orders by it.
     */
    data class MarketDatum(
        @JvmField
        val systemName: String,
        @JvmField
        val name: String,
        @JvmField
        val value: String?,
        @JvmField
        val type: String,
        @JvmField
        val currency: IdeaCurrency?,
        @JvmField
        val hint: String?,
        @JvmField
        val priority: Int,
    )

    data class Title(@JvmField val contentFormat: String?, @JvmField val content: String)

    data class BlockMetadata(@JvmField val id: String, @JvmField val type: String, @JvmField val title: Title?)

    data class View(@JvmField val contentFormat: String?, @JvmField val content: String)

    data class Block(@JvmField val blockMetadata: BlockMetadata, @JvmField val views: List<View>)

    /**
     * analysts is nullable, so an absent list and an empty list stay distinguishable.
     */
    data class ChapterMetadata(@JvmField val id: String, @JvmField val type: String, @JvmField val analysts: List<Analyst>?)

    data class Sector(@JvmField val id: Int, @JvmField val name: String)

    /**
     * primary is a nullable Boolean, so code reading it must handle true, false and null.
     */
    data class Analyst(@JvmField val id: String, @JvmField val name: String, @JvmField val primary: Boolean?)
}
