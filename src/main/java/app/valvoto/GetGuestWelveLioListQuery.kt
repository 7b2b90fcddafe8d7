/*
 * Apollo GraphQL query that sends one GetGuestWelveLioListRq input and returns screen sections
 * plus idea entries with instrument, author and market data. It supplies Apollo with the operation
 * document, name and id, writes the rq variable through its generated input adapter, and passes
 * response parsing to GuestIdeaListQueryAdapter. The nested data classes mirror the selection set
 * in document(), with nullability following the schema's non-null markers.
 */
package app.valvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.ideas.json.GuestIdeaListQueryAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import inv.network.apollo.type.GetGuestWelveLioListRq
import inv.network.apollo.type.IdeaCurrency
import inv.network.apollo.type.IdeaInstrumentMainType
import inv.network.apollo.type.IdeaSource
import inv.network.apollo.type.IdeaType
import inv.network.apollo.type.adapter.GetGuestWelveLioListRq_InputAdapter

public data class GetGuestWelveLioListQuery(
  @JvmField
  public val rq: GetGuestWelveLioListRq,
) : Query<GetGuestWelveLioListQuery.Data> {
  /**
   * The root field is the schema's Query type under the name data, which is where response parsing
   * starts.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
  /**
   * Fixed operation id paired with document(); editing one without the other lets them disagree.
   */
  override fun id(): String = "9319b28b3abeba3995ee41526814b150ac4dfc6fd13fb149de7eeed5b54fca31"

  override fun name(): String = "getGuestWelveLioList"

  /**
   * The $ is escaped so Kotlin does not interpolate $rq; the request is passed to the field as its
   * arg argument.
   */
  override fun document(): String =
      "query getGuestWelveLioList(\$rq: GetGuestWelveLioListRq!) { getGuestWelveLioList(arg: \$rq) { screenSections { systemName name description ideasPerRow priority } investIdeas { id sections ideaSource ideaType title publishedAt updatedAt instrument { ticker classcode isin instrumentMainType instrumentName currency sector { id name } logoUrl isQualified surveyCode } displayPriority author { id brandId name } marketData { systemName name value type currency hint priority } } } }"

  /**
   * Unchecked cast of the shared adapter; obj() wraps it so the response is read as a JSON object
   * into Data.
   */
  override fun adapter(): Adapter<Data> = (GuestIdeaListQueryAdapter.INSTANCE as Adapter<Data>).obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    writer.name("rq")
    // The query declares GetGuestWelveLioListRq! as non-null, and rq is non-nullable here, so it
    // is always written.
    GetGuestWelveLioListRq_InputAdapter.obj().toJson(writer,
        customScalarAdapters, rq)
  }

  /**
   * Nullable, so a null result for the field still parses.
   */
  public data class Data(
    @JvmField
    public val getGuestWelveLioList: GetGuestWelveLioList?,
  ) : Query.Data

  /**
   * Either list may be null independently of the other.
   */
  public data class GetGuestWelveLioList(
    @JvmField
    public val screenSections: List<ScreenSection>?,
    @JvmField
    public val investIdeas: List<WelveLio>?,
  )

  public data class ScreenSection(
    @JvmField
    public val systemName: String,
    @JvmField
    public val name: String,
    @JvmField
    public val description: String?,
    @JvmField
    public val ideasPerRow: Int,
    @JvmField
    public val priority: Int,
  )

  /**
   * One entry of investIdeas; sections and marketData may be absent, while instrument and author
   * are always present.
   */
  public data class WelveLio(
    @JvmField
    public val id: Long,
    @JvmField
    public val sections: List<String>?,
    @JvmField
    public val ideaSource: IdeaSource,
    @JvmField
    public val ideaType: IdeaType,
    @JvmField
    public val title: String,
    @JvmField
    public val publishedAt: String,
    @JvmField
    public val updatedAt: String?,
    @JvmField
    public val instrument: Instrument,
    @JvmField
    public val displayPriority: Int,
    @JvmField
    public val author: Author,
    @JvmField
    public val marketData: List<MarketDatum>?,
  )

  /**
   * ticker and classcode are required; isin, sector and the other optional descriptors may be
   * null.
   */
  public data class Instrument(
    @JvmField
    public val ticker: String,
    @JvmField
    public val classcode: String,
    @JvmField
    public val isin: String?,
    @JvmField
    public val instrumentMainType: IdeaInstrumentMainType,
    @JvmField
    public val instrumentName: String,
    @JvmField
    public val currency: String?,
    @JvmField
    public val sector: Sector?,
    @JvmField
    public val logoUrl: String,
    @JvmField
    public val isQualified: Boolean?,
    @JvmField
    public val surveyCode: String?,
  )

  public data class Sector(
    @JvmField
    public val id: Int,
    @JvmField
    public val name: String,
  )

  /**
   * Only name is required; id and brandId may be missing.
   */
  public data class Author(
    @JvmField
    public val id: Long?,
    @JvmField
    public val brandId: String?,
    @JvmField
    public val name: String,
  )

  /**
   * value, currency and hint may be null, while name, type and priority are always set.
   */
  public data class MarketDatum(
    @JvmField
    public val systemName: String,
    @JvmField
    public val name: String,
    @JvmField
    public val value: String?,
    @JvmField
    public val type: String,
    @JvmField
    public val currency: IdeaCurrency?,
    @JvmField
    public val hint: String?,
    @JvmField
    public val priority: Int,
  )
}
