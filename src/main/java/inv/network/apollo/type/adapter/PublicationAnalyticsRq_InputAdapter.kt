/*
 * Writes a PublicationAnalyticsRq as GraphQL input JSON, one key after another, and hands each
 * field to a matching Apollo adapter. Only writing works: fromJson throws IllegalStateException
 * without reading anything. rqUid, rqTm, eventTypes, limit and offset are written on every call.
 * Whether appData is written depends on its Optional state.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.PublicationAnalyticsRq

object PublicationAnalyticsRq_InputAdapter : Adapter<PublicationAnalyticsRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicationAnalyticsRq =
      throw IllegalStateException("Input type used in output position")

  /**
   * Writes only names and values and never calls beginObject or endObject, so the caller must
   * already have opened the enclosing JSON object. The keys come out in the order of the calls
   * below.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PublicationAnalyticsRq,
  ) {
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("eventTypes")
    // Every element of eventTypes goes through NullableStringAdapter. The list key is written on every call.
    ListAdapter(NullableStringAdapter).toJson(writer, customScalarAdapters, value.eventTypes)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    writer.name("offset")
    IntAdapter.toJson(writer, customScalarAdapters, value.offset)
    // Optional.Absent leaves the appData key out entirely. Present(null) writes "appData": null
    // through NullableAdapter, and a present object is written as a nested object by way of obj().
    if (value.appData is Optional.Present) {
      writer.name("appData")
      NullableAdapter(AppData_InputAdapter.obj()).toJson(writer, customScalarAdapters,
          (value.appData as Optional.Present).value)
    }
  }
}
