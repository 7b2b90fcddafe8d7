package inv.network.apollo.type.adapter

import apollo.json.adapter.JsonAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.InstrumentStatus
import json.JsonWriter

object InstrumentStatus_ResponseAdapter : JsonAdapter<InstrumentStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentStatus {
    // The !! throws when q0() yields null, so a nullable field must wrap this adapter in
    // NullableAdapter.
    return InstrumentStatus.safeValueOf(reader.q0()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, status: InstrumentStatus) {
    writer.value(status.rawValue)
  }
}
