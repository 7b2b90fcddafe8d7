/*
 * Reads an IdeaSource from a JSON string via safeValueOf and writes one back as its rawValue
 * string, so both directions use the same text form.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.IdeaSource
import com.apollographql.apollo3.api.json.JsonWriter

object IdeaSource_ResponseAdapter : Adapter<IdeaSource> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdeaSource {
    // A null from nextString fails at the !! with a NullPointerException instead of reaching
    // safeValueOf.
    return IdeaSource.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, source: IdeaSource) {
    writer.value(source.rawValue)
  }
}
