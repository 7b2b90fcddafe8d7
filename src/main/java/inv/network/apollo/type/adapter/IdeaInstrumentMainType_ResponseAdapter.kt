/*
 * Converts IdeaInstrumentMainType to and from its JSON string form. fromJson passes the raw string
 * through safeValueOf, and toJson writes the value's rawValue back.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.IdeaInstrumentMainType
import com.apollographql.apollo3.api.json.JsonWriter

object IdeaInstrumentMainType_ResponseAdapter : Adapter<IdeaInstrumentMainType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdeaInstrumentMainType {
    // The !! turns a null result from nextString into a NullPointerException, so a string is
    // required here.
    return IdeaInstrumentMainType.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    type: IdeaInstrumentMainType
  ) {
    writer.value(type.rawValue)
  }
}
