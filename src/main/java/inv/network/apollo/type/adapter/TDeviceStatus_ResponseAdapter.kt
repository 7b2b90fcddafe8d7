/*
 * Converts TDeviceStatus to and from JSON as a bare string, reading it with safeValueOf and
 * writing its rawValue. RegistrationRq_InputAdapter reuses this adapter to write its status field.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.TDeviceStatus

object TDeviceStatus_ResponseAdapter : Adapter<TDeviceStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TDeviceStatus {
    // The !! makes a null string fail with NullPointerException instead of reaching safeValueOf.
    val rawValue = reader.nextString()!!
    return TDeviceStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TDeviceStatus,
  ) {
    writer.value(value.rawValue)
  }
}
