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

data class GetGuestWelveLioQuery(val rq: GetWelveLioGuestRq) : Query<GetGuestWelveLioQuery.Data> {
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
  /**
   * The field selections here must match the data classes below, because the response adapter
   * fills those classes from this text. The id is paired with this exact text, so any edit to it
   * needs a matching new id.
   */
  override fun document(): String =
          "query getGuestWelveLio(\$rq: GetWelveLioGuestRq!) { getGuestWelveLio(arg: \$rq) { welveLio { id ideaSource ideaType title publishedAt updatedAt instrument { ticker classcode isin instrumentMainType instrumentName currency sector { id name } logoUrl isQualified surveyCode } content { contentFormat content } contentSIR { chapterMetadata { id type analysts { id name primary } } blocks { blockMetadata { id type title { contentFormat content } } views { contentFormat content } } } externalLink author { id brandId name } marketData { systemName name value type currency hint priority } } } }"

  /**
   * Must equal the operation name declared in document().
   */
  override fun name(): String = "getGuestWelveLio"

  override fun id(): String = "22d76eaf82a09111ae84ae746fd154af40ac6a3184469f9988f59cb7ca51a6c3"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This key must match the $rq variable in document(). That variable is declared non-null, so
    // rq can never be null.
    writer.name("rq")
    GetWelveLioGuestRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
  }

  /**
   * Nullable properties mirror fields that the query allows to be absent. Non-null ones fail
   * parsing if missing.
   */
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
          val surveyCode: String?)

  data class Sector(val id: Int, val name: String)

  data class Content(val contentFormat: String, val content: String)

  data class ContentSIR(
          val chapterMetadata: ChapterMetadata, val blocks: List<Block>)

  data class ChapterMetadata(
          val id: String,
          val type: String,
          val analysts: List<Analyst>?)

  data class Analyst(val id: String, val name: String, val primary: Boolean?)

  data class Block(
          val blockMetadata: BlockMetadata, val views: List<View>)

  data class BlockMetadata(
          val id: String, val type: String, val title: Title?)

  data class Title(
          val contentFormat: String?, val content: String)

  data class View(val contentFormat: String?, val content: String)

  data class MarketDatum(
          val systemName: String,
          val name: String,
          val value: String?,
          val type: String,
          val currency: IdeaCurrency?,
          val hint: String?,
          val priority: Int)

  data class GetGuestWelveLio(val welveLio: WelveLio)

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
          val marketData: List<MarketDatum>?)

  data class Author(val id: Long?, val brandId: String?, val name: String)

  /**
   * Null when the response carries no value for getGuestWelveLio, so callers must check before
   * reading welveLio.
   */
  data class Data(val getGuestWelveLio: GetGuestWelveLio?) : Query.Data

  override fun adapter(): Adapter<Data> = (GetGuestWelveLioAdapter.INSTANCE as Adapter<Data>).obj()
}
