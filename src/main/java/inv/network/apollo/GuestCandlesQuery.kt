/*
 * Describes the GraphQL "guestCandles" query for Apollo Kotlin. A CandlesRq passed in as rq is
 * sent as the $rq variable, and the reply is parsed into Data, whose GuestCandles holds a list of
 * candles with low, high, open and close prices, volume, and start and end times. The query
 * exposes its id, text and name through the companion constants, and rootField() supplies the
 * compiled selections for cache normalization.
 */
package inv.network.apollo

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.CompiledField

import inv.network.apollo.adapter.GuestCandlesQuery_ResponseAdapter
import inv.network.apollo.adapter.GuestCandlesQuery_VariablesAdapter
import inv.network.apollo.selections.GuestCandlesQuerySelections
import inv.network.apollo.type.CandlesRq
import inv.network.apollo.type.Query

import java.io.IOException
import java.math.BigDecimal

data class GuestCandlesQuery(
  val rq: CandlesRq
) : com.apollographql.apollo3.api.Query<GuestCandlesQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, scalarAdapters: CustomScalarAdapters): Unit {
    GuestCandlesQuery_VariablesAdapter.toJson(writer, scalarAdapters, this)
  }

  public override fun adapter(): Adapter<GuestCandlesQuery.Data> =
      GuestCandlesQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField {
    Query.type
    // The root field is named "data" and typed as Query, so the selections from
    // GuestCandlesQuerySelections apply from the top of the response.
    return CompiledField.Builder("data", Query.type).selections(GuestCandlesQuerySelections.__root).build()
  }

  public data class Data(
    public val guestCandles: GuestCandles?
  ) : com.apollographql.apollo3.api.Query.Data

  public data class GuestCandles(
    public val candles: List<Candle?>?
  )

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
        "649f130409fa52f83cadfd30363ebacdb1612561c4ff959d93d06ed2016d3c98"

    public val OPERATION_DOCUMENT: String
      get() = "query guestCandles(\$rq: CandlesRq!) { guestCandles(rq: \$rq) { candles { low high open close volume candleStart candleEnd } } }"

    public const val OPERATION_NAME: String = "guestCandles"
  }
}
