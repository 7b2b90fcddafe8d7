package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.Direction
import apollo.json.adapter.a_2

/**
 * Direction is written as its rawValue. When read, the value from q0 is mapped back through
 * safeValueOf.
 */
object Direction_ResponseAdapter : a_2<Direction> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Direction
      {
    val __separators = reader.q0()
    return Direction.safeValueOf(__separators)
  }

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Direction,
  ) {
    writer.value(value.rawValue)
  }
}
