/*
 * Converts the Granularity enum to and from its JSON string form: reading parses the next string
 * with safeValueOf, and writing emits rawValue.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.Granularity
import com.apollographql.apollo3.api.json.JsonWriter

public object Granularity_ResponseAdapter : Adapter<Granularity> {
  /**
   * A JSON null makes nextString() return null, which the !! turns into a NullPointerException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Granularity = Granularity.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Granularity,
  ) {
    writer.value(value.rawValue)
  }
}
