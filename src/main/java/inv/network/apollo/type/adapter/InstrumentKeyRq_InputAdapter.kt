/*
 * Writes an InstrumentKeyRq as variable JSON: ticker, then classCode, both required strings.
 * InstrumentRq_InputAdapter uses it, wrapped in obj(), for each element of its keys list.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.InstrumentKeyRq
import com.apollographql.apollo3.api.json.JsonWriter

object InstrumentKeyRq_InputAdapter : Adapter<InstrumentKeyRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentKeyRq {
    // Input-only type, so parsing it always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    rq: InstrumentKeyRq
  ) {
    // Both fields are written unconditionally. The object braces come from the obj() wrapper in
    // the caller, not from here.
    writer.name("ticker")
    StringAdapter.toJson(writer, customScalarAdapters, rq.ticker)

    writer.name("classCode")
    StringAdapter.toJson(writer, customScalarAdapters, rq.classCode)
  }
}
