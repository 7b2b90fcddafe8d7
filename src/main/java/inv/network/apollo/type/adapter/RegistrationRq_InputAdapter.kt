package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import apollo.json.adapter.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.RegistrationRq
import apollo.json.adapter.b_2

/**
 * Write-only adapter for RegistrationRq. fromJson always throws IllegalStateException.
 */
object RegistrationRq_InputAdapter : Adapter<RegistrationRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegistrationRq =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RegistrationRq,
  ) {
    // appVersion is the only optional field here. Absent omits its key, while every other key is
    // written on each call.
    if (value.appVersion is Optional.Present) {
      writer.name("appVersion")
      b_2.e.toJson(writer, customScalarAdapters,
          (value.appVersion as Optional.Present).value)
    }
    writer.name("platform")
    // The enum fields reuse the response adapters, which write each enum's rawValue string.
    TPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
    writer.name("pushToken")
    b_2.a.toJson(writer, customScalarAdapters, value.pushToken)
    writer.name("uuid")
    b_2.a.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("status")
    TDeviceStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("rqUid")
    b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
  }
}
