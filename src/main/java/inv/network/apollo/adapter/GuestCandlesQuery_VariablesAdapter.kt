package inv.network.apollo.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.GuestCandlesQuery
import inv.network.apollo.type.adapter.CandlesRq_InputAdapter
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_VARIABLE", "UNNECESSARY_SAFE_CALL", "UnusedImport")
/**
 * This adapter only serializes the operation's variables. Reading them back is unsupported, so
 * fromJson always throws.
 */
object GuestCandlesQuery_VariablesAdapter : a_2<GuestCandlesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestCandlesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: GuestCandlesQuery,
  ) {
    // The request object is written under the key "rq" through the b_2.a-wrapped CandlesRq input
    // adapter, with no null branch here.
    writer.name("rq")
    b_2.a(CandlesRq_InputAdapter).toJson(writer, customScalarAdapters, value.rq)
  }
}
