package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import apollo.json.adapter.ListAdapter
import apollo.json.adapter.NullableAdapter
import apollo.json.adapter.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.PublicationAnalyticsRq
import apollo.json.adapter.b_2

/**
 * Serializes PublicationAnalyticsRq for requests only. Reading it back from a response always
 * throws IllegalStateException.
 */
object PublicationAnalyticsRq_InputAdapter : Adapter<PublicationAnalyticsRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicationAnalyticsRq =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PublicationAnalyticsRq,
  ) {
    writer.name("rqUid")
    b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("eventTypes")
    // Every element of eventTypes goes through b_2.e. The list key is written on every call.
    ListAdapter(b_2.e).toJson(writer, customScalarAdapters, value.eventTypes)
    writer.name("limit")
    b_2.b.toJson(writer, customScalarAdapters, value.limit)
    writer.name("offset")
    b_2.b.toJson(writer, customScalarAdapters, value.offset)
    // appData is written only when Present. An Absent value leaves out the key entirely, which
    // differs from a Present null.
    if (value.appData is Optional.Present) {
      writer.name("appData")
      NullableAdapter(b_2.a(AppData_InputAdapter)).toJson(writer, customScalarAdapters,
          (value.appData as Optional.Present).value)
    }
  }
}
