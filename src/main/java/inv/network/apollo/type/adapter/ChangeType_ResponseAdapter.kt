package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.ChangeType
import apollo.json.adapter.a_2

/**
 * Decoding maps the raw value from reader.q0() through safeValueOf; encoding writes rawValue
 * unchanged.
 */
object ChangeType_ResponseAdapter : a_2<ChangeType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeType {
      val rawValue = reader.q0()
      return ChangeType.safeValueOf(rawValue)
    }

    override fun toJson(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChangeType
    ) {
      writer.value(value.rawValue)
    }
}
