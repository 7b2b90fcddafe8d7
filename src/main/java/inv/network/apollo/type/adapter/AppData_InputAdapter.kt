package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.AppData
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2

object AppData_InputAdapter : a_2<AppData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppData {
      // Input-only type: fromJson always throws.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AppData
    ) {
      writer.name("appVersion")
      b_2.a.toJson(writer, customScalarAdapters, value.appVersion)
      writer.name("platform")
      // The platform value reuses the response adapter's toJson, so input and output share one
      // encoding.
      Platform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
    }
}
