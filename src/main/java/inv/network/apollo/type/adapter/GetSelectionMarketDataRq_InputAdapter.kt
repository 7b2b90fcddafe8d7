/*
 * Serializes a GetSelectionMarketDataRq as the two request metadata strings, then the instruments
 * array, then appData when Optional.Present. The array is built by hand with beginArray and
 * endArray, and each element goes through a nullable object adapter.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.GetSelectionMarketDataRq
import com.apollographql.apollo3.api.json.JsonWriter

public object GetSelectionMarketDataRq_InputAdapter : Adapter<GetSelectionMarketDataRq> {
  /**
   * Throws, since this input type is never read back.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetSelectionMarketDataRq = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetSelectionMarketDataRq,
  ) {
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("instruments")
    // Each instrument is written as an object inside the array.
    val instrumentAdapter = TickerClasscode_InputAdapter.obj().nullable()
    // An empty instruments collection still writes the key with an empty array, [], so the key is
    // never left out.
    writer.beginArray()
    for (instrument in value.instruments) {
      // The nullable() wrapper writes a null element as JSON null, and every other element becomes
      // its own object.
      instrumentAdapter.toJson(writer, customScalarAdapters, instrument)
    }
    writer.endArray()
    // For the optional appData, Absent leaves out the key and Present(null) writes null.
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
