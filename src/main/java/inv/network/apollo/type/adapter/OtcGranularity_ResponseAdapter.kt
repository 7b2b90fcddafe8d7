/*
 * Converts OtcGranularity between the enum and its JSON string. safeValueOf resolves text on
 * reading, and rawValue is written on output. The OTC price request adapters also use it to write
 * their granularity input.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.OtcGranularity
import com.apollographql.apollo3.api.json.JsonWriter

object OtcGranularity_ResponseAdapter : Adapter<OtcGranularity> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtcGranularity {
    // A null from nextString is rejected by the !! with a NullPointerException.
    return OtcGranularity.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    granularity: OtcGranularity
  ) {
    writer.value(granularity.rawValue)
  }
}
