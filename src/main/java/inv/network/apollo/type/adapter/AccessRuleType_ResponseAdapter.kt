package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.AccessRuleType
import apollo.json.adapter.a_2

/**
 * Reads the raw value with reader.q0() and maps it through safeValueOf; toJson writes rawValue
 * back unchanged.
 */
object AccessRuleType_ResponseAdapter : a_2<AccessRuleType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessRuleType {
      val rawValue = reader.q0()
      return AccessRuleType.safeValueOf(rawValue)
    }

    override fun toJson(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AccessRuleType
    ) {
      writer.value(value.rawValue)
    }
}
