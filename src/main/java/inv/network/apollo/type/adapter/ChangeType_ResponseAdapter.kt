/*
 * Maps ChangeType to and from a single JSON string value.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.ChangeType

/**
 * Decoding maps the raw value from reader.nextString() through safeValueOf; encoding writes rawValue
 * unchanged.
 */
object ChangeType_ResponseAdapter : Adapter<ChangeType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeType {
      // A JSON null here throws a NullPointerException from !! before safeValueOf is called.
      val rawValue = reader.nextString()!!
      return ChangeType.safeValueOf(rawValue)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChangeType
    ) {
      // The caller writes the key first, and this call emits only the bare string value.
      writer.value(value.rawValue)
    }
}
