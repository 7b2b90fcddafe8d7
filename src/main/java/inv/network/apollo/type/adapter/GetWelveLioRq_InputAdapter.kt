package inv.network.apollo.type.adapter

import apollo.json.adapter.Adapters
import apollo.json.adapter.JsonAdapter
import apollo.json.adapter.NullableAdapter
import apollo.json.adapter.Optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.GetWelveLioRq
import json.JsonWriter

/**
 * Writes the fields of GetWelveLioRq into an object the caller has already opened.
 */
public object GetWelveLioRq_InputAdapter : JsonAdapter<GetWelveLioRq> {
  /**
   * Input types are write-only; this always throws.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetWelveLioRq = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetWelveLioRq,
  ) {
    writer.name("rqTm")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("rqUid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("id")
    Adapters.IdAdapter.toJson(writer, customScalarAdapters, value.id)
    // externalLink is omitted when Absent; when Present its value goes straight to BooleanAdapter.
    if (value.externalLink is Optional.Present) {
      writer.name("externalLink")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters,
          value.externalLink.value)
    }
    if (value.appData is Optional.Present) {
      writer.name("appData")
      val appDataAdapter = Adapters.obj(AppData_InputAdapter)
      // The null case is written by hand below, so the wrapped adapter must not already be
      // nullable.
      check((appDataAdapter as JsonAdapter<*>) !is NullableAdapter<*>) { "The adapter is already nullable" }
      val appData = value.appData.value
      if (appData == null) {
        writer.nullValue()
      } else {
        appDataAdapter.toJson(writer, customScalarAdapters, appData)
      }
    }
  }
}
