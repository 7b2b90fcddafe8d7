/*
 * Serializes a GetSelectionRq. rqTm, rqUid and selectionBusinessId are written as required
 * strings, then appData and selectionType follow, each only when Optional.Present. appData is
 * written as a nested object through AppData_InputAdapter, while selectionType is passed to
 * NullableAnyAdapter as a value of any shape.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.GetSelectionRq
import com.apollographql.apollo3.api.json.JsonWriter

public object GetSelectionRq_InputAdapter : Adapter<GetSelectionRq> {
  /**
   * Input-only, so fromJson always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetSelectionRq = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetSelectionRq,
  ) {
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("selectionBusinessId")
    StringAdapter.toJson(writer, customScalarAdapters, value.selectionBusinessId)
    // Absent drops the appData key, and Present(null) writes an explicit null instead of calling
    // the nested adapter.
    if (value.appData is Optional.Present) {
      writer.name("appData")
      val appDataAdapter = AppData_InputAdapter.obj()
      // The nested adapter must not be nullable, because the if below already handles the null
      // case.
      check((appDataAdapter as Adapter<*>) !is NullableAdapter<*>) { "The adapter is already nullable" }
      val appData = value.appData.value
      if (appData == null) {
        writer.nullValue()
      } else {
        appDataAdapter.toJson(writer, customScalarAdapters, appData)
      }
    }
    // selectionType goes straight to NullableAnyAdapter, with no adapter check or separate null branch,
    // unlike appData.
    if (value.selectionType is Optional.Present) {
      writer.name("selectionType")
      // NullableAnyAdapter writes null for a null value and otherwise serializes whatever the
      // value holds, so Present(null) gives "selectionType":null.
      NullableAnyAdapter.toJson(writer, customScalarAdapters,
          value.selectionType.value)
    }
  }
}
