/*
 * Writes the variables of InstrumentsShortQuery: toJson emits the single "filter" field and hands
 * its value to InstrumentRq_InputAdapter inside an obj() wrapper.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.InstrumentsShortQuery
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter

object InstrumentsShortQuery_VariablesAdapter : Adapter<InstrumentsShortQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsShortQuery {
    // This adapter only supports writing; fromJson always throws IllegalStateException without
    // reading anything.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsShortQuery) {
    writer.name("filter")
    InstrumentRq_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
  }
}
