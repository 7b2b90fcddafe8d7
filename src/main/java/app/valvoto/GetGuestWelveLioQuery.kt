/*
 * Declares an Apollo Kotlin GraphQL query that fetches one guest idea record for a request object,
 * and models the response as nested immutable data classes. Apollo builds the request from
 * document() and serializeVariables(), which writes the rq input under the variable name used in
 * the query text. It then parses the response with adapter() into Data. The nested classes mirror
 * the selection set: Data holds an optional GetGuestWelveLio, which wraps WelveLio with its
 * instrument, plain content, chapter and block content, author and market data. The query text,
 * these classes and GetGuestWelveLioAdapter have to change together, because that adapter does the
 * parsing.
 */
package app.valvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.ideas.json.GetGuestWelveLioAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import inv.network.apollo.type.GetWelveLioGuestRq
import inv.network.apollo.type.IdeaCurrency
import inv.network.apollo.type.IdeaInstrumentMainType
import inv.network.apollo.type.IdeaSource
import inv.network.apollo.type.IdeaType
import inv.network.apollo.type.adapter.GetWelveLioGuestRq_InputAdapter

/**
 * The data class equality covers only rq, so two queries with equal request objects compare equal.
 */
data class GetGuestWelveLioQuery(val rq: GetWelveLioGuestRq) : Query<GetGuestWelveLioQuery.Data> {
  /**
   * The root field is named "data" and typed as the schema's Query type, which is where the
   * response is read from.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
  /**
   * The "!" makes $rq required. The backslashes keep Kotlin from treating $rq as a string
   * template. The fields selected here must match the data classes below.
   */
  override fun document(): String =
          "query getGuestWelveLio(\$rq: GetWelveLioGuestRq!) { getGuestWelveLio(arg: \$rq) { welveLio { id ideaSource ideaType title publishedAt updatedAt instrument { ticker classcode isin instrumentMainType instrumentName currency sector { id name } logoUrl isQualified surveyCode } content { contentFormat content } contentSIR { chapterMetadata { id type analysts { id name primary } } blocks { blockMetadata { id type title { contentFormat content } } views { contentFormat content } } } externalLink author { id brandId name } marketData { systemName name value type currency hint priority } } } }"

  override fun name(): String = "getGuestWelveLio"

  /**
   * Returns this fixed operation id string unchanged on every call.
   */
  override fun id(): String = "22d76eaf82a09111ae84ae746fd154af40ac6a3184469f9988f59cb7ca51a6c3"

  /**
   * Writes exactly one variable. The key must equal the $rq name in document(), and the name has
   * to be written before the value.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("rq")
    GetWelveLioGuestRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
  }

  /**
   * Nullable properties match the fields the query may return as null. For example, isin and
   * sector can be missing while ticker and instrumentName cannot.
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
          val surveyCode: String?)

  data class Sector(@JvmField val id: Int, @JvmField val name: String)

  data class Content(@JvmField val contentFormat: String, @JvmField val content: String)

  /**
   * Structured content: one chapter header plus its blocks in list order. Each block carries a
   * metadata record and its rendered views.
   */
  data class ContentSIR(
          @JvmField val chapterMetadata: ChapterMetadata, @JvmField val blocks: List<Block>)

  data class ChapterMetadata(
          @JvmField
          val id: String,
          @JvmField
          val type: String,
          @JvmField
          val analysts: List<Analyst>?)

  data class Analyst(@JvmField val id: String, @JvmField val name: String, @JvmField val primary: Boolean?)

  data class Block(
          @JvmField val blockMetadata: BlockMetadata, @JvmField val views: List<View>)

  data class BlockMetadata(
          @JvmField val id: String, @JvmField val type: String, @JvmField val title: Title?)

  data class Title(
          @JvmField val contentFormat: String?, @JvmField val content: String)

  data class View(@JvmField val contentFormat: String?, @JvmField val content: String)

  /**
   * One market data entry. value is nullable and priority is a required Int, so an entry can carry
   * no value and still have a priority.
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
          val priority: Int)

  /**
   * This wrapper level exists because the query nests welveLio inside the getGuestWelveLio field.
   */
  data class GetGuestWelveLio(@JvmField val welveLio: WelveLio)

  /**
   * publishedAt and updatedAt stay as raw strings with no date parsing. content and contentSIR are
   * separate nullable forms of the body.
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
          val marketData: List<MarketDatum>?)

  data class Author(@JvmField val id: Long?, @JvmField val brandId: String?, @JvmField val name: String)

  /**
   * Null when the response carries no value for getGuestWelveLio, so callers must check before
   * reading welveLio.
   */
  data class Data(@JvmField val getGuestWelveLio: GetGuestWelveLio?) : Query.Data

  /**
   * Response parsing goes to the shared GetGuestWelveLioAdapter instance, cast to Adapter<Data>.
   * obj() wraps it so it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = (GetGuestWelveLioAdapter.INSTANCE as Adapter<Data>).obj()
}
