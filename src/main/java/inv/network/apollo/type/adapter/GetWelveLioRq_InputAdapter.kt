/*
 * Serializes a GetWelveLioRq into input JSON. rqTm, rqUid and a Long id are always written,
 * followed by externalLink and appData only when they are Optional.Present. Fields go out in this
 * fixed order, and obj() wraps the nested appData in its own object.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.GetWelveLioRq
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the fields of GetWelveLioRq into an object the caller has already opened.
 */
public object GetWelveLioRq_InputAdapter : Adapter<GetWelveLioRq> {
  /**
   * Reading is not supported, so any call throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetWelveLioRq = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetWelveLioRq,
  ) {
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("id")
    // id is required, so it has no Present check and is written for every value, including zero.
    LongAdapter.toJson(writer, customScalarAdapters, value.id)
    // externalLink is omitted when Absent; when Present its value, null too, is written as it is.
    if (value.externalLink is Optional.Present) {
      writer.name("externalLink")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.externalLink.value as Boolean?)
    }
    // Absent leaves out appData, Present(null) writes an explicit null, and otherwise the nested
    // object is written.
    if (value.appData is Optional.Present) {
      writer.name("appData")
      val appDataAdapter = AppData_InputAdapter.obj()
      // The check keeps the adapter non-nullable, so nulls are written only by the branch below.
      check((appDataAdapter as Adapter<*>) !is NullableAdapter<*>) { "The adapter is already nullable" }
      val appData = value.appData.value
      if (appData == null) {
        writer.nullValue()
      } else {
        appDataAdapter.toJson(writer, customScalarAdapters, appData)
      }
    }
  }
}
