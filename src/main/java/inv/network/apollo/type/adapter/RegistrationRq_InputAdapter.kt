/*
 * Writes a RegistrationRq as GraphQL input JSON: an optional appVersion, two enum fields and four
 * required strings. The enums platform and status are written through their response adapters,
 * which emit each constant's rawValue as a string. fromJson always throws IllegalStateException.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.RegistrationRq

object RegistrationRq_InputAdapter : Adapter<RegistrationRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegistrationRq =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RegistrationRq,
  ) {
    // Absent omits the appVersion key. Present(null) writes "appVersion": null, and Present with a
    // string writes that string.
    if (value.appVersion is Optional.Present) {
      writer.name("appVersion")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          (value.appVersion as Optional.Present).value)
    }
    writer.name("platform")
    // The same adapter serves both reading responses and writing inputs, so a change to
    // TPlatform_ResponseAdapter also changes what this request sends.
    TPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
    writer.name("pushToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.pushToken)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("status")
    TDeviceStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
  }
}
