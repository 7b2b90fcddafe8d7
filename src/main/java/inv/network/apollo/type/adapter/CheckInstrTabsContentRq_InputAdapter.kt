package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CheckInstrTabsContentRq
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.o_2
import apollo.json.adapter.r_2

object CheckInstrTabsContentRq_InputAdapter : a_2<CheckInstrTabsContentRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckInstrTabsContentRq {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckInstrTabsContentRq
    ) {
      // rqUid, rqTm, ticker and classCode are always written.
      writer.name("rqUid")
      b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
      writer.name("rqTm")
      b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
      writer.name("ticker")
      b_2.a.toJson(writer, customScalarAdapters, value.ticker)
      writer.name("classCode")
      b_2.a.toJson(writer, customScalarAdapters, value.classCode)
      // appData has three outcomes. If it is not an r_2.c_2, the key is omitted. If it is an
      // r_2.c_2 holding null, the key is written with an explicit JSON null. Otherwise the object
      // itself is written.
      if (value.appData is r_2.c_2) {
        writer.name("appData")
        val appDataAdapter = b_2.a(AppData_InputAdapter)
        // The wrapped adapter must not already be a nullable wrapper
        if (appDataAdapter is o_2<*>) {
          throw IllegalStateException("The adapter is already nullable".toString())
        }
        val appData = value.appData.a
        if (appData == null) {
          writer.nullValue()
        } else {
          appDataAdapter.toJson(writer, customScalarAdapters, appData)
        }
      }
    }
}
