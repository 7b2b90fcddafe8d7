/*
 * Converts a Direction enum to and from its JSON string form: toJson writes rawValue, and fromJson
 * reads a string and maps it back through Direction.safeValueOf.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.Direction

object Direction_ResponseAdapter : Adapter<Direction> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Direction
      {
    // A JSON null fails the !! assertion with a NullPointerException before safeValueOf is
    // reached.
    val __separators = reader.nextString()!!
    return Direction.safeValueOf(__separators)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Direction,
  ) {
    writer.value(value.rawValue)
  }
}
