package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.AppData
import inv.network.apollo.type.GetWelveLioGuestRq

/**
 * rqTm, rqUid and id are always written, in that order. Reading always throws because this is an
 * input type.
 */
object GetWelveLioGuestRq_InputAdapter : Adapter<GetWelveLioGuestRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWelveLioGuestRq = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetWelveLioGuestRq,
  ) {
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("id")
    LongAdapter.toJson(writer, customScalarAdapters, value.id)
    // externalLink is written only when it is an Optional.Present. It goes through NullableBooleanAdapter, which no other
    // field here uses.
    if (value.externalLink is Optional.Present<*>) {
      writer.name("externalLink")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.externalLink.value as Boolean?)
    }
    // appData is likewise omitted unless it is an Optional.Present. A held null becomes an explicit null.
    if (value.appData is Optional.Present<*>) {
      writer.name("appData")
      // An already nullable adapter is rejected; a null value is written directly
      val appDataAdapter: Adapter<AppData> = AppData_InputAdapter.obj()
      if (appDataAdapter is NullableAdapter<*>) {
        throw IllegalStateException("The adapter is already nullable")
      }
      val appDataValue = value.appData.value as AppData?
      if (appDataValue == null) {
        writer.nullValue()
      } else {
        appDataAdapter.toJson(writer, customScalarAdapters, appDataValue)
      }
    }
  }
}
