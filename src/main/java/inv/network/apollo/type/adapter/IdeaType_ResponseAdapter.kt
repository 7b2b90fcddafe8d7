/*
 * Maps IdeaType between its rawValue string and the enum. Parsing goes through safeValueOf, and
 * writing emits rawValue as a plain JSON string.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.IdeaType
import com.apollographql.apollo3.api.json.JsonWriter

object IdeaType_ResponseAdapter : Adapter<IdeaType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdeaType {
    // The !! rejects a null string, so this adapter does not accept a null value.
    return IdeaType.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, type: IdeaType) {
    writer.value(type.rawValue)
  }
}
