package inv.feature.infoservice.sollevel.impl.data

import app.graphql.adapter.GetSelectionAdapter
import inv.network.apollo.type.GetSelectionRq
import inv.network.apollo.type.InstrumentMainType
import inv.network.apollo.type.adapter.GetSelectionRq_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetSelectionQuery(val rq: GetSelectionRq) : Query<GetSelectionQuery.Data> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    override fun adapter(): Adapter<Data> = (GetSelectionAdapter.INSTANCE as Adapter<Data>).obj()
    /**
     * ${'$'} emits a literal dollar sign, because a bare $rq would be read as a Kotlin string
     * template. PE and DD are aliased to pe and dd, the names the Marketdata fields use.
     */
    override fun document(): String = "query getSelection(${'$'}rq: GetSelectionRq!) { getSelection(arg: ${'$'}rq) { selection { id selectionBusinessId name description instrumentMainType brand backgroundImageUrl isDividend publishedAt content { analysts { id name primary } chapter { chapterMetadata { id type title { content contentFormat } } blocks { blockMetadata { id type instruments title { contentFormat content } } views { contentFormat content } } } } instruments { ticker classcode isin logoUrl sectorName instrumentName isQualified surveyCode type marketdata { currentPrice targetPrice potentialGrowth yieldDateType effectiveYield couponPercent maturityDate offerDate pe: PE { name isEstimate period value type } dd: DD { name isEstimate period value type } } } } } }"
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
        // The key "rq" must match the $rq variable declared in document(), and it has to be
        // written before its value.
        writer.name("rq")
        GetSelectionRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
    }
    /**
     * getSelection may be null, but once present its selection is always non-null.
     */
    data class Data(val getSelection: GetSelection?) : com.apollographql.apollo3.api.Query.Data
    data class View(val contentFormat: String?, val content: String?)
    data class Pe(val name: String, val isEstimate: Boolean, val period: String, val value: String?, val type: String)
    data class Title1(val contentFormat: String?, val content: String?)
    data class GetSelection(val selection: Selection)
    data class Block(val blockMetadata: BlockMetadata, val views: List<View>)
    data class Title(val content: String?, val contentFormat: String?)
    data class Analyst(val id: String, val name: String, val primary: Boolean)
    data class Instrument(
        val ticker: String,
        val classcode: String,
        val isin: String,
        val logoUrl: String,
        val sectorName: String,
        val instrumentName: String,
        val isQualified: Boolean?,
        val surveyCode: String?,
        val type: InstrumentMainType,
        val marketdata: Marketdata
    )
    data class Selection(
        val id: Long,
        val selectionBusinessId: String,
        val name: String,
        val description: String?,
        val instrumentMainType: InstrumentMainType,
        val brand: String,
        val backgroundImageUrl: String?,
        val isDividend: Boolean?,
        val publishedAt: String,
        val content: Content?,
        val instruments: List<Instrument>
    )
    data class Marketdata(
        val currentPrice: String?,
        val targetPrice: String?,
        val potentialGrowth: String?,
        val yieldDateType: String?,
        val effectiveYield: String?,
        val couponPercent: String?,
        val maturityDate: String?,
        val offerDate: String?,
        val pe: Pe?,
        val dd: Dd?
    )
    data class Chapter(val chapterMetadata: ChapterMetadata, val blocks: List<Block>)
    data class ChapterMetadata(val id: String, val type: String, val title: Title?)
    data class Content(val analysts: List<Analyst>?, val chapter: Chapter)
    /**
     * Both the list and each of its entries may be null.
     */
    data class BlockMetadata(val id: String, val type: String, val instruments: List<String?>?, val title: Title1?)
    /**
     * Same shape as Pe but kept as a separate type, so the two aliased fields cannot be confused.
     */
    data class Dd(val name: String, val isEstimate: Boolean, val period: String, val value: String?, val type: String)
    /**
     * Must equal the operation name in document(), "getSelection".
     */
    override fun name(): String = "getSelection"
    override fun id(): String = "2a2ef4d9f16fa105d702de7c55f659cee66473c22cb969ba0810ed27d071d094"
}
