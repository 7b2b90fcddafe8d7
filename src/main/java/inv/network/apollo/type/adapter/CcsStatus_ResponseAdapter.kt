/*
 * Converts CcsStatus to and from a single JSON string.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CcsStatus

/**
 * Reads the raw value with reader.nextString() and maps it through safeValueOf; toJson writes rawValue
 * back.
 */
object CcsStatus_ResponseAdapter : Adapter<CcsStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CcsStatus {
      // The !! makes a JSON null fail with a NullPointerException before it reaches safeValueOf.
      val rawValue = reader.nextString()!!
      return CcsStatus.safeValueOf(rawValue)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CcsStatus
    ) {
      // Only the raw string is written here, and no key or object is emitted.
      writer.value(value.rawValue)
    }
}
