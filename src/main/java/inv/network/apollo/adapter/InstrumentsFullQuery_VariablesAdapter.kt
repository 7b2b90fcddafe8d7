package inv.network.apollo.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.InstrumentsFullQuery
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_VARIABLE", "UNNECESSARY_SAFE_CALL", "UnusedImport")
/**
 * This adapter only serializes the operation's variables. Reading them back is unsupported, so
 * fromJson always throws.
 */
object InstrumentsFullQuery_VariablesAdapter : a_2<InstrumentsFullQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InstrumentsFullQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: InstrumentsFullQuery,
  ) {
    // The filter goes out under the key "filter", wrapped by b_2.a, with no separate handling for
    // a null value.
    writer.name("filter")
    b_2.a(InstrumentRq_InputAdapter).toJson(writer, customScalarAdapters, value.filter)
  }
}
