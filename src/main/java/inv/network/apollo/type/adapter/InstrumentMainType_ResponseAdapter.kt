/*
 * Maps InstrumentMainType between the enum and its JSON string. Reading resolves the string with
 * safeValueOf, and writing emits rawValue.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.InstrumentMainType
import com.apollographql.apollo3.api.json.JsonWriter

object InstrumentMainType_ResponseAdapter : Adapter<InstrumentMainType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentMainType {
    // The !! requires a non-null string. A null from nextString becomes a NullPointerException
    // instead of a null enum.
    return InstrumentMainType.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    type: InstrumentMainType
  ) {
    writer.value(type.rawValue)
  }
}
