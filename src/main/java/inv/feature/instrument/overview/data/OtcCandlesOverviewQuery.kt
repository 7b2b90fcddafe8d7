/*
 * Describes the otcCandlesOverview GraphQL query for Apollo, carrying one OtcPriceRq sent as the
 * rq variable and asking only for each price's lastPrice and updateTime. serializeVariables writes
 * the request through its input adapter, adapter() reads the response into Data, and equality and
 * hashing depend on rq alone.
 */
package inv.feature.instrument.overview.data

import adapters.OtcCandlesOverviewAdapter
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public class OtcCandlesOverviewQuery(
  public val rq: inv.network.apollo.type.OtcPriceRq,
) : Query<OtcCandlesOverviewQuery.Data> {
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
  public override fun id(): String = "2aca6be61e289511031fa430631cf6bbb76296c8bf04345de2484d427a0986ca"

  public override fun name(): String = "otcCandlesOverview"

  public override fun document(): String =
      "query otcCandlesOverview(${'$'}rq: OtcPriceRq!) { otcPrices(rq: ${'$'}rq) { prices { lastPrice updateTime } } }"

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    writer.name("rq")
    inv.network.apollo.type.adapter.OtcPriceRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
  }

  public override fun adapter(): Adapter<Data> =
      OtcCandlesOverviewAdapter.obj()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OtcCandlesOverviewQuery) return false
    if (rq != other.rq) return false
    return true
  }

  public override fun hashCode(): Int {
    var result: Int = 0
    // 31 * 0 adds nothing, so the hash is just rq.hashCode().
    result = 31 * result + rq.hashCode()
    return result
  }

  public override fun toString(): String {
    return "OtcCandlesOverviewQuery(rq=$rq)"
  }

  public data class Data(
    public val otcPrices: OtcPrices?,
  ) : Query.Data

  /**
   * Both the list and its items may be null; CandleRepository throws on a null list and drops null
   * items.
   */
  public data class OtcPrices(
    public val prices: List<Price?>?,
  )

  /**
   * A single price with its time, not an open-high-low-close candle.
   */
  public data class Price(
    public val lastPrice: java.math.BigDecimal,
    public val updateTime: String,
  )
}
