/*
 * Serializes a GetSelectionInstrumentRq into GraphQL input JSON. Five required string fields are
 * always written, and appData is written only when it is Optional.Present. Reading is not
 * supported, so this adapter works only in input position.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.GetSelectionInstrumentRq
import com.apollographql.apollo3.api.json.JsonWriter

public object GetSelectionInstrumentRq_InputAdapter : Adapter<GetSelectionInstrumentRq> {
  /**
   * Input objects are only ever sent, so any attempt to parse one fails at once with
   * IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetSelectionInstrumentRq = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetSelectionInstrumentRq,
  ) {
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("selectionBusinessId")
    StringAdapter.toJson(writer, customScalarAdapters, value.selectionBusinessId)
    writer.name("ticker")
    StringAdapter.toJson(writer, customScalarAdapters, value.ticker)
    writer.name("classcode")
    StringAdapter.toJson(writer, customScalarAdapters, value.classcode)
    // Absent leaves out the appData key entirely, while Present(null) writes an explicit JSON
    // null, so the server can tell the two apart.
    if (value.appData is Optional.Present) {
      writer.name("appData")
      val appDataAdapter = AppData_InputAdapter.obj()
      // obj() wraps the nested fields in their own JSON object. The check makes sure the wrapper
      // is not nullable, because nulls are handled by the branch below.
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
