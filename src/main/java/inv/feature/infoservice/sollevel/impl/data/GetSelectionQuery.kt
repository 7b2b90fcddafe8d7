/*
 * Defines one GraphQL query that fetches a single selection for a given GetSelectionRq, together
 * with its analysts, chapter blocks, and instruments with market data. The Apollo runtime writes
 * the request variable through serializeVariables and sends the text from document(). It then
 * parses the response into the nested data classes rooted at Data, using the adapter from
 * adapter(). The field names in the query text and the shape of these classes must stay in step,
 * because the response adapter fills these classes from the returned fields.
 */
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
    /**
     * The root field is "data", typed as the schema's Query type, so parsing starts at the top of
     * the response object.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    /**
     * The unchecked cast relies on GetSelectionAdapter yielding Data objects; any other result
     * type fails with ClassCastException only where the value is used. obj() wraps the adapter so
     * it reads a JSON object.
     */
    override fun adapter(): Adapter<Data> = (GetSelectionAdapter.INSTANCE as Adapter<Data>).obj()
    /**
     * ${'$'} emits a literal dollar sign, since a bare $rq would be read as a Kotlin string
     * template. The pe: PE and dd: DD aliases return those fields under the lowercase names that
     * Marketdata declares.
     */
    override fun document(): String = "query getSelection(${'$'}rq: GetSelectionRq!) { getSelection(arg: ${'$'}rq) { selection { id selectionBusinessId name description instrumentMainType brand backgroundImageUrl isDividend publishedAt content { analysts { id name primary } chapter { chapterMetadata { id type title { content contentFormat } } blocks { blockMetadata { id type instruments title { contentFormat content } } views { contentFormat content } } } } instruments { ticker classcode isin logoUrl sectorName instrumentName isQualified surveyCode type marketdata { currentPrice targetPrice potentialGrowth yieldDateType effectiveYield couponPercent maturityDate offerDate pe: PE { name isEstimate period value type } dd: DD { name isEstimate period value type } } } } } }"
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
        // The key "rq" must match the $rq variable declared in document(). The name is written
        // before its value, as JsonWriter requires.
        writer.name("rq")
        GetSelectionRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
    }
    /**
     * getSelection is nullable, so callers must handle a response that carries no selection.
     */
    data class Data(@JvmField val getSelection: GetSelection?) : com.apollographql.apollo3.api.Query.Data
    data class View2(@JvmField val contentFormat: String?, @JvmField val content: String?)
    /**
     * Pe and Dd have identical fields but remain separate types, one per aliased field; value is
     * the only field that may be null.
     */
    data class Pe(@JvmField val name: String, @JvmField val period: String, @JvmField val value: String?, @JvmField val type: String, @JvmField val isEstimate: Boolean)
    data class ContentTitle(@JvmField val contentFormat: String?, @JvmField val content: String?)
    data class GetSelection(@JvmField val selection: Selection2)
    data class Block(@JvmField val blockMetadata: BlockMetadata, @JvmField val views: List<View2>)
    data class Title(@JvmField val content: String?, @JvmField val contentFormat: String?)
    data class Analyst(@JvmField val id: String, @JvmField val name: String, @JvmField val primary: Boolean)
    data class Instrument2(
        @JvmField
        val ticker: String,
        @JvmField
        val classcode: String,
        @JvmField
        val isin: String,
        @JvmField
        val logoUrl: String,
        @JvmField
        val sectorName: String,
        @JvmField
        val instrumentName: String,
        @JvmField
        val isQualified: Boolean?,
        @JvmField
        val surveyCode: String?,
        @JvmField
        val type: InstrumentMainType,
        @JvmField
        val marketdata: Marketdata
    )
    data class Selection2(
        @JvmField
        val id: Long,
        @JvmField
        val selectionBusinessId: String,
        @JvmField
        val name: String,
        @JvmField
        val description: String?,
        @JvmField
        val instrumentMainType: InstrumentMainType,
        @JvmField
        val brand: String,
        @JvmField
        val backgroundImageUrl: String?,
        @JvmField
        val isDividend: Boolean?,
        @JvmField
        val publishedAt: String,
        @JvmField
        val content: Content?,
        @JvmField val instruments: List<Instrument2>
    )
    /**
     * Every market value, prices and dates included, arrives as a nullable string, so any numeric
     * or date parsing is left to callers.
     */
    data class Marketdata(
        @JvmField
        val currentPrice: String?,
        @JvmField
        val targetPrice: String?,
        @JvmField
        val potentialGrowth: String?,
        @JvmField
        val yieldDateType: String?,
        @JvmField
        val effectiveYield: String?,
        @JvmField
        val couponPercent: String?,
        @JvmField
        val maturityDate: String?,
        @JvmField
        val offerDate: String?,
        @JvmField
        val pe: Pe?,
        @JvmField
        val dd: Dd?
    )
    data class Chapter(@JvmField val chapterMetadata: ChapterMetadata, @JvmField val blocks: List<Block>)
    data class ChapterMetadata(@JvmField val id: String, @JvmField val type: String, @JvmField val title: Title?)
    /**
     * analysts may be absent, while a chapter is always required.
     */
    data class Content(@JvmField val analysts: List<Analyst>?, @JvmField val chapter: Chapter)
    /**
     * Both the instruments list and each of its entries may be null.
     */
    data class BlockMetadata(@JvmField val id: String, @JvmField val type: String, @JvmField val instruments: List<String?>?, @JvmField val title: ContentTitle?)
    data class Dd(@JvmField val name: String, @JvmField val period: String, @JvmField val value: String?, @JvmField val type: String, @JvmField val isEstimate: Boolean)
    override fun name(): String = "getSelection"
    /**
     * A fixed identifier string returned as a literal, alongside the operation name.
     */
    override fun id(): String = "2a2ef4d9f16fa105d702de7c55f659cee66473c22cb969ba0810ed27d071d094"
}
