/*
 * Writes the two required fields of an AppData input, appVersion and platform, as name/value pairs
 * into an object the caller has already opened, and reading it back always throws.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.AppData

object AppData_InputAdapter : Adapter<AppData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppData {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AppData
    ) {
      writer.name("appVersion")
      StringAdapter.toJson(writer, customScalarAdapters, value.appVersion)
      writer.name("platform")
      // platform is delegated to Platform_ResponseAdapter instead of being written as a plain
      // string.
      Platform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
    }
}
