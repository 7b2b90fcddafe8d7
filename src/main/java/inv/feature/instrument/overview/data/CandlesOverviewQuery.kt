/*
 * Describes the candlesOverview GraphQL query for Apollo: it holds one CandlesRq, writes it as the
 * rq variable, and supplies the query text and a fixed operation id. Apollo calls
 * serializeVariables to build the request and uses adapter() to read the JSON response into Data,
 * whose nested classes mirror the selected fields and their nullability. Equality and hash code
 * depend only on rq.
 */
package inv.feature.instrument.overview.data

import adapters.CandlesOverviewAdapter
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public class CandlesOverviewQuery(
  public val rq: inv.network.apollo.type.CandlesRq,
) : Query<CandlesOverviewQuery.Data> {
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
  public override fun id(): String = "444c42081260d611be8e1bbc39056cdd1b1ba84002c213e2993ac7d421aad63a"

  public override fun name(): String = "candlesOverview"

  public override fun document(): String =
      "query candlesOverview(${'$'}rq: CandlesRq!) { candles(rq: ${'$'}rq) { candles { low high open close candleStart candleEnd } } }"

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    writer.name("rq")
    inv.network.apollo.type.adapter.CandlesRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
  }

  public override fun adapter(): Adapter<Data> =
      CandlesOverviewAdapter.obj()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CandlesOverviewQuery) return false
    if (rq != other.rq) return false
    return true
  }

  public override fun hashCode(): Int {
    var result: Int = 0
    // Starting from 0, the hash is just rq.hashCode(), so queries with equal requests compare and
    // hash alike.
    result = 31 * result + rq.hashCode()
    return result
  }

  public override fun toString(): String {
    return "CandlesOverviewQuery(rq=$rq)"
  }

  public data class Data(
    public val candles: Candles?,
  ) : Query.Data

  public data class Candles(
    public val candles: List<Candle?>?,
  )

  /**
   * Prices and times are non-null, and times stay strings; CandleRepository parses candleStart but
   * computes the end itself rather than reading candleEnd.
   */
  public data class Candle(
    public val low: java.math.BigDecimal,
    public val high: java.math.BigDecimal,
    public val open: java.math.BigDecimal,
    public val close: java.math.BigDecimal,
    public val candleStart: String,
    public val candleEnd: String,
  )
}
