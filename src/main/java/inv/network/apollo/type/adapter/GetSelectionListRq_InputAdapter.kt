/*
 * Serializes a GetSelectionListRq. rqTm and rqUid are always written, while brandIds, appData and
 * selectionTypes are each written only when Optional.Present, in that order. Every optional field
 * has the same shape: write the key, pick a non-nullable adapter, assert that it is not nullable,
 * then either write null or delegate to the adapter.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.GetSelectionListRq
import com.apollographql.apollo3.api.json.JsonWriter

public object GetSelectionListRq_InputAdapter : Adapter<GetSelectionListRq> {
  /**
   * Always throws, because this adapter only writes input.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetSelectionListRq = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetSelectionListRq,
  ) {
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    // Example: brandIds = Present(listOf("a", "b")) writes "brandIds":["a","b"], Present(null)
    // writes "brandIds":null, and Absent writes nothing.
    if (value.brandIds is Optional.Present) {
      writer.name("brandIds")
      val brandIdsAdapter = ListAdapter(StringAdapter)
      // ListAdapter(StringAdapter) is not nullable, so this check passes. It would fire only if
      // the adapter were wrapped in nullable(), which would overlap with the null branch below.
      check((brandIdsAdapter as Adapter<*>) !is NullableAdapter<*>) { "The adapter is already nullable" }
      val brandIds = value.brandIds.value
      if (brandIds == null) {
        writer.nullValue()
      } else {
        brandIdsAdapter.toJson(writer, customScalarAdapters, brandIds)
      }
    }
    if (value.appData is Optional.Present) {
      writer.name("appData")
      val appDataAdapter = AppData_InputAdapter.obj()
      check((appDataAdapter as Adapter<*>) !is NullableAdapter<*>) { "The adapter is already nullable" }
      val appData = value.appData.value
      if (appData == null) {
        writer.nullValue()
      } else {
        appDataAdapter.toJson(writer, customScalarAdapters, appData)
      }
    }
    // selectionTypes follows the same rule as brandIds: the key appears only for Present, and an
    // empty list is written as [] rather than treated as null.
    if (value.selectionTypes is Optional.Present) {
      writer.name("selectionTypes")
      val selectionTypesAdapter = ListAdapter(StringAdapter)
      check((selectionTypesAdapter as Adapter<*>) !is NullableAdapter<*>) { "The adapter is already nullable" }
      val selectionTypes = value.selectionTypes.value
      if (selectionTypes == null) {
        writer.nullValue()
      } else {
        selectionTypesAdapter.toJson(writer, customScalarAdapters, selectionTypes)
      }
    }
  }
}
