package inv.network.apollo.type.adapter

import apollo.json.adapter.JsonAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.InstrumentMainType
import json.JsonWriter

object InstrumentMainType_ResponseAdapter : JsonAdapter<InstrumentMainType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentMainType {
    // The !! throws on a null from q0(), so a nullable field must wrap this adapter in
    // NullableAdapter.
    return InstrumentMainType.safeValueOf(reader.q0()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    type: InstrumentMainType
  ) {
    writer.value(type.rawValue)
  }
}
