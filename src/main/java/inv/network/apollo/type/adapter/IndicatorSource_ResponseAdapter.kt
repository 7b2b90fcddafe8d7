/*
 * Converts IndicatorSource to and from a single JSON string. fromJson resolves the text with
 * safeValueOf, and toJson writes rawValue, so a written value reads back through the same string.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.IndicatorSource
import com.apollographql.apollo3.api.json.JsonWriter

object IndicatorSource_ResponseAdapter : Adapter<IndicatorSource> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IndicatorSource {
    // A null result from nextString throws at the !! before safeValueOf runs.
    return IndicatorSource.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, source: IndicatorSource) {
    writer.value(source.rawValue)
  }
}
