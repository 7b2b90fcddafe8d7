package inv.network.apollo.type.adapter

import apollo.json.adapter.Adapters
import apollo.json.adapter.JsonAdapter
import apollo.json.adapter.ListAdapter
import apollo.json.adapter.NullableAdapter
import apollo.json.adapter.Optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.GetSelectionListRq
import json.JsonWriter

/**
 * Only rqTm and rqUid are required; the two lists and appData are each written only when Present.
 */
public object GetSelectionListRq_InputAdapter : JsonAdapter<GetSelectionListRq> {
  /**
   * Input type: deserializing it always throws.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetSelectionListRq = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetSelectionListRq,
  ) {
    writer.name("rqTm")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("rqUid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    if (value.brandIds is Optional.Present) {
      writer.name("brandIds")
      // Example: Present(listOf("a", "b")) writes "brandIds": ["a", "b"]; Present(null) writes
      // "brandIds": null.
      val brandIdsAdapter = ListAdapter(Adapters.StringAdapter)
      // The check runs before the value is read, so a nullable adapter fails even when the list is
      // null.
      check((brandIdsAdapter as JsonAdapter<*>) !is NullableAdapter<*>) { "The adapter is already nullable" }
      val brandIds = value.brandIds.value
      if (brandIds == null) {
        writer.nullValue()
      } else {
        brandIdsAdapter.toJson(writer, customScalarAdapters, brandIds)
      }
    }
    if (value.appData is Optional.Present) {
      writer.name("appData")
      val appDataAdapter = Adapters.obj(AppData_InputAdapter)
      check((appDataAdapter as JsonAdapter<*>) !is NullableAdapter<*>) { "The adapter is already nullable" }
      val appData = value.appData.value
      if (appData == null) {
        writer.nullValue()
      } else {
        appDataAdapter.toJson(writer, customScalarAdapters, appData)
      }
    }
    // Same pattern as brandIds: Absent omits the key, Present(null) writes null.
    if (value.selectionTypes is Optional.Present) {
      writer.name("selectionTypes")
      val selectionTypesAdapter = ListAdapter(Adapters.StringAdapter)
      check((selectionTypesAdapter as JsonAdapter<*>) !is NullableAdapter<*>) { "The adapter is already nullable" }
      val selectionTypes = value.selectionTypes.value
      if (selectionTypes == null) {
        writer.nullValue()
      } else {
        selectionTypesAdapter.toJson(writer, customScalarAdapters, selectionTypes)
      }
    }
  }
}
