/*
 * Maps the IdeaCurrency enum to and from JSON: fromJson reads a string and resolves it with
 * safeValueOf, and toJson writes rawValue.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.IdeaCurrency
import com.apollographql.apollo3.api.json.JsonWriter

public object IdeaCurrency_ResponseAdapter : Adapter<IdeaCurrency> {
  /**
   * The !! throws NullPointerException if the JSON value is null.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IdeaCurrency = IdeaCurrency.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IdeaCurrency,
  ) {
    writer.value(value.rawValue)
  }
}
