package inv.network.apollo.type.adapter

import apollo.json.adapter.Adapters
import apollo.json.adapter.JsonAdapter
import apollo.json.adapter.NullableAdapter
import apollo.json.adapter.Optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.GetSelectionMarketDataRq
import json.JsonWriter

/**
 * instruments is required and always written as an array; appData is the only optional field.
 */
public object GetSelectionMarketDataRq_InputAdapter : JsonAdapter<GetSelectionMarketDataRq> {
  /**
   * Input types are never read back; this always throws.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetSelectionMarketDataRq = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetSelectionMarketDataRq,
  ) {
    writer.name("rqTm")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("rqUid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    // The name must be followed by exactly one value; here that value is the whole array.
    writer.name("instruments")
    // Each instrument is written as an object inside the array.
    val instrumentAdapter = Adapters.obj(TickerClasscode_InputAdapter)
    // An empty instruments list still writes the key, with an empty array.
    writer.beginArray()
    for (instrument in value.instruments) {
      instrumentAdapter.toJson(writer, customScalarAdapters, instrument)
    }
    writer.endArray()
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
  }
}
