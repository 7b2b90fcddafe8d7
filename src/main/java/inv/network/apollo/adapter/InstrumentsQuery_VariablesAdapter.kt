/*
 * Serializes the variables of InstrumentsQuery: toJson writes one filter field through the
 * InstrumentRq input adapter, which obj() wraps in object braces.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.InstrumentsQuery
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter

object InstrumentsQuery_VariablesAdapter: Adapter<InstrumentsQuery> {
  /**
   * Always throws IllegalStateException through error(); this adapter only supports writing.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsQuery {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InstrumentsQuery
  ) {
    writer.name("filter")
    InstrumentRq_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
  }
}
