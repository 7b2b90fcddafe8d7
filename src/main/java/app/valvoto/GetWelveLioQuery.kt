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
    val rq: GetWelveLioRq,
) : Query<GetWelveLioQuery.Data> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    /**
     * The selection set must stay in step with the nested data classes below and with
     * GetWelveLioAdapter, which reads these fields; a field added here without a matching
     * property is not parsed.
     */
    override fun document(): String =
        "query getWelveLio(\$rq: GetWelveLioRq!) { getWelveLio(arg: \$rq) { welveLio { id ideaSource ideaType title publishedAt updatedAt instrument { ticker classcode isin instrumentMainType instrumentName currency sector { id name } logoUrl isQualified surveyCode } content { contentFormat content } contentSIR { chapterMetadata { id type analysts { id name primary } } blocks { blockMetadata { id type title { contentFormat content } } views { contentFormat content } } } externalLink author { id brandId name } marketData { systemName name value type currency hint priority } } } }"

    /**
     * Must equal the operation name declared in document().
     */
    override fun name(): String = "getWelveLio"

    /**
     * Apollo uses this as the operation ID for persisted queries, so it must be regenerated
     * whenever the document text changes, or the server may run a different stored query.
     */
    override fun id(): String = "69171b3bf56f2b9f62197e4d8e0b85d62237a2dcb257d69b929879de53d1c1d5"

    override fun adapter(): Adapter<Data> = (GetWelveLioAdapter.INSTANCE as Adapter<Data>).obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The key must match the $rq variable declared in document().
        writer.name("rq")
        GetWelveLioRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
    }

    /**
     * getWelveLio is nullable, so a missing result arrives as null rather than as a parse
     * failure.
     */
    data class Data(val getWelveLio: GetWelveLio?) : com.apollographql.apollo3.api.Operation.Data

    data class GetWelveLio(val welveLio: WelveLio)

    /**
     * Nullable properties here mirror the optional fields of the response; the others must always
     * be present for the adapter to build the object.
     */
    data class WelveLio(
        val id: Long,
        val ideaSource: IdeaSource,
        val ideaType: IdeaType,
        val title: String,
        val publishedAt: String,
        val updatedAt: String?,
        val instrument: Instrument,
        val content: Content?,
        val contentSIR: ContentSIR?,
        val externalLink: String?,
        val author: Author,
        val marketData: List<MarketDatum>?,
    )

    data class Instrument(
        val ticker: String,
        val classcode: String,
        val isin: String?,
        val instrumentMainType: IdeaInstrumentMainType,
        val instrumentName: String,
        val currency: String?,
        val sector: Sector?,
        val logoUrl: String,
        val isQualified: Boolean?,
        val surveyCode: String?,
    )

    data class Content(val contentFormat: String, val content: String)

    data class ContentSIR(val chapterMetadata: ChapterMetadata, val blocks: List<Block>)

    data class Author(val id: Long?, val brandId: String?, val name: String)

    data class MarketDatum(
        val systemName: String,
        val name: String,
        val value: String?,
        val type: String,
        val currency: IdeaCurrency?,
        val hint: String?,
        val priority: Int,
    )

    data class Title(val contentFormat: String?, val content: String)

    data class BlockMetadata(val id: String, val type: String, val title: Title?)

    data class View(val contentFormat: String?, val content: String)

    data class Block(val blockMetadata: BlockMetadata, val views: List<View>)

    data class ChapterMetadata(val id: String, val type: String, val analysts: List<Analyst>?)

    data class Sector(val id: Int, val name: String)

    data class Analyst(val id: String, val name: String, val primary: Boolean?)
}
