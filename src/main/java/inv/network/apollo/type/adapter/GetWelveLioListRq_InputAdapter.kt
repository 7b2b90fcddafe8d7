/*
 * Serializes a GetWelveLioListRq as two required metadata strings, then filterParameters, limit
 * and appData, each written only when Optional.Present. filterParameters and appData are nested
 * objects written through their own input adapters, and limit is a nullable integer.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.GetWelveLioListRq
import com.apollographql.apollo3.api.json.JsonWriter

public object GetWelveLioListRq_InputAdapter : Adapter<GetWelveLioListRq> {
  /**
   * Always throws, as input objects are only written.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWelveLioListRq = throw
      IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetWelveLioListRq,
  ) {
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    if (value.filterParameters is Optional.Present) {
      writer.name("filterParameters")
      val filterParametersAdapter = IdeaFilterParameters_InputAdapter.obj()
      check((filterParametersAdapter as Adapter<*>) !is NullableAdapter<*>) { "The adapter is already nullable" }
      // Inside this branch the value is already known to be Present, so getOrNull() gives the same
      // result as the .value used for appData.
      val filterParameters = value.filterParameters.getOrNull()
      // Present(null) writes an explicit null, and a non-null IdeaFilterParameters is written as a
      // nested object.
      if (filterParameters == null) {
        writer.nullValue()
      } else {
        filterParametersAdapter.toJson(writer, customScalarAdapters, filterParameters)
      }
    }
    // Example: limit = Present(20) writes "limit":20, Present(null) writes "limit":null, and
    // Absent writes no key.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.limit.getOrNull())
    }
    // appData follows the same Absent and Present rule as filterParameters.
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
  }
}
