/*
 * Maps Platform between the enum and its JSON string. Reading resolves the text with safeValueOf,
 * and writing emits rawValue.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.Platform
import com.apollographql.apollo3.api.json.JsonWriter

object Platform_ResponseAdapter : Adapter<Platform> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Platform {
    // The !! requires nextString to return a non-null string and throws a NullPointerException
    // otherwise.
    return Platform.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, platform: Platform) {
    writer.value(platform.rawValue)
  }
}
