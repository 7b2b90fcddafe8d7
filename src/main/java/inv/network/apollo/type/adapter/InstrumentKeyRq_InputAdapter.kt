package inv.network.apollo.type.adapter

import apollo.json.adapter.Adapters
import apollo.json.adapter.JsonAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.InstrumentKeyRq
import json.JsonWriter

object InstrumentKeyRq_InputAdapter : JsonAdapter<InstrumentKeyRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentKeyRq {
    // Input types are only ever written. Reading one back always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    rq: InstrumentKeyRq
  ) {
    // Only bare name/value pairs are written, with no braces, so the caller must open and close
    // the object. Both fields are always sent.
    writer.name("ticker")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, rq.ticker)

    writer.name("classCode")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, rq.classCode)
  }
}
