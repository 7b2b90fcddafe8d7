/*
 * Apollo query for price candles. CandlesQuery_VariablesAdapter writes the CandlesRq variable, and
 * CandlesQuery_ResponseAdapter reads the response into Data, Candles and Candle. id, document and
 * name return the companion's constants, and rootField ties the selections in
 * CandlesQuerySelections to the Query type.
 */
package inv.network.apollo

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

import inv.network.apollo.adapter.CandlesQuery_ResponseAdapter
import inv.network.apollo.adapter.CandlesQuery_VariablesAdapter
import inv.network.apollo.selections.CandlesQuerySelections
import inv.network.apollo.type.CandlesRq
import inv.network.apollo.type.Query

import java.io.IOException
import java.math.BigDecimal

/**
 * Price candles of one instrument for a signed-in client; GuestCandlesQuery is the guest twin.
 */
data class CandlesQuery(
  val rq: CandlesRq
) : com.apollographql.apollo3.api.Query<CandlesQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, scalarAdapters: CustomScalarAdapters): Unit {
    CandlesQuery_VariablesAdapter.toJson(writer, scalarAdapters, this)
  }

  public override fun adapter(): Adapter<CandlesQuery.Data> =
      CandlesQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField {
    return CompiledField.Builder("data", Query.type).selections(CandlesQuerySelections.__root).build()
  }

  /**
   * The candles object, its list and each list entry may all be null, so readers check all three
   * levels.
   */
  public data class Data(
    public val candles: Candles?
  ) : com.apollographql.apollo3.api.Query.Data

  public data class Candles(
    public val candles: List<Candle?>?
  )

  /**
   * Prices are exact BigDecimal values; the start and end times stay as the server's strings,
   * unparsed.
   */
  public data class Candle(
    public val low: BigDecimal,
    public val high: BigDecimal,
    public val open: BigDecimal,
    public val close: BigDecimal,
    public val volume: Long,
    public val candleStart: String,
    public val candleEnd: String
  )

  public companion object {
    public const val OPERATION_ID: String =
        "7316c9b532a42805ac7b1d3759076f74aa62f047e4f7b642e2f0c0a3fe716678"

    /**
     * A getter rather than a constant, so the string is built on each read; the dollar sign is
     * escaped so $rq stays a GraphQL variable instead of a Kotlin template.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query candles(\$rq: CandlesRq!) { candles(rq: \$rq) { candles { low high open close volume candleStart candleEnd } } }"

    public const val OPERATION_NAME: String = "candles"
  }
}
