package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CheckInstrTabsContentRq

object CheckInstrTabsContentRq_InputAdapter : Adapter<CheckInstrTabsContentRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckInstrTabsContentRq {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckInstrTabsContentRq
    ) {
      // rqUid, rqTm, ticker and classCode are always written.
      writer.name("rqUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
      writer.name("rqTm")
      StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
      writer.name("ticker")
      StringAdapter.toJson(writer, customScalarAdapters, value.ticker)
      writer.name("classCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.classCode)
      // appData has three outcomes. If it is not an Optional.Present, the key is omitted. If it is an
      // Optional.Present holding null, the key is written with an explicit JSON null. Otherwise the object
      // itself is written.
      if (value.appData is Optional.Present) {
        writer.name("appData")
        val appDataAdapter = AppData_InputAdapter.obj()
        // The wrapped adapter must not already be a nullable wrapper
        if (appDataAdapter is NullableAdapter<*>) {
          throw IllegalStateException("The adapter is already nullable".toString())
        }
        val appData = value.appData.value
        if (appData == null) {
          writer.nullValue()
        } else {
          appDataAdapter.toJson(writer, customScalarAdapters, appData)
        }
      }
    }
}
