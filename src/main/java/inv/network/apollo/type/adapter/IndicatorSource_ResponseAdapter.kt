package inv.network.apollo.type.adapter

import apollo.json.adapter.JsonAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.IndicatorSource
import json.JsonWriter

object IndicatorSource_ResponseAdapter : JsonAdapter<IndicatorSource> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IndicatorSource {
    // The !! throws on a null from q0(), so a nullable field must wrap this adapter in
    // NullableAdapter.
    return IndicatorSource.safeValueOf(reader.q0()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, source: IndicatorSource) {
    writer.value(source.rawValue)
  }
}
