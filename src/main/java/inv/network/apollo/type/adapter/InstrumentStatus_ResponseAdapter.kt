/*
 * Converts InstrumentStatus to and from its JSON string. The string is read and resolved through
 * safeValueOf, and the enum is written as its rawValue.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.InstrumentStatus
import com.apollographql.apollo3.api.json.JsonWriter

object InstrumentStatus_ResponseAdapter : Adapter<InstrumentStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentStatus {
    // Fails with a NullPointerException at the !! if nextString returns null.
    return InstrumentStatus.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, status: InstrumentStatus) {
    writer.value(status.rawValue)
  }
}
