package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CcsStatus
import apollo.json.adapter.a_2

/**
 * Reads the raw value with reader.q0() and maps it through safeValueOf; toJson writes rawValue
 * back.
 */
object CcsStatus_ResponseAdapter : a_2<CcsStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CcsStatus {
      val rawValue = reader.q0()
      return CcsStatus.safeValueOf(rawValue)
    }

    override fun toJson(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CcsStatus
    ) {
      writer.value(value.rawValue)
    }
}
