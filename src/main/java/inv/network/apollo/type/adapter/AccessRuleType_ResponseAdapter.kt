package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.AccessRuleType

/**
 * Reads the raw value with reader.nextString() and maps it through safeValueOf; toJson writes rawValue
 * back unchanged.
 */
object AccessRuleType_ResponseAdapter : Adapter<AccessRuleType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessRuleType {
      val rawValue = reader.nextString()!!
      return AccessRuleType.safeValueOf(rawValue)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AccessRuleType
    ) {
      writer.value(value.rawValue)
    }
}
