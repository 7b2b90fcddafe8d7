package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.AppData
import inv.network.apollo.type.FinancialIndicatorRq
import inv.network.apollo.type.IndicatorSource
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.o_2
import apollo.json.adapter.r_2

/**
 * rqUid, rqTm, ticker, classCode and exchange are always written. Reading always throws because
 * this is an input type.
 */
object FinancialIndicatorRq_InputAdapter : a_2<FinancialIndicatorRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinancialIndicatorRq = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FinancialIndicatorRq,
  ) {
    writer.name("rqUid")
    b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("ticker")
    b_2.a.toJson(writer, customScalarAdapters, value.ticker)
    writer.name("classCode")
    b_2.a.toJson(writer, customScalarAdapters, value.classCode)
    writer.name("exchange")
    b_2.a.toJson(writer, customScalarAdapters, value.exchange)
    // appData and source are each omitted unless they are an r_2.c_2. An r_2.c_2 holding null
    // writes an explicit null instead.
    if (value.appData is r_2.c_2<*>) {
      writer.name("appData")
      // An already nullable adapter is rejected; a null value is written directly
      val appDataAdapter: a_2<AppData> = b_2.a(AppData_InputAdapter)
      if (appDataAdapter is o_2<*>) {
        throw IllegalStateException("The adapter is already nullable")
      }
      val appDataValue = value.appData.a
      if (appDataValue == null) {
        writer.nullValue()
      } else {
        appDataAdapter.toJson(writer, customScalarAdapters, appDataValue)
      }
    }
    if (value.source is r_2.c_2<*>) {
      writer.name("source")
      // An already nullable adapter is rejected; a null value is written directly
      val sourceAdapter: a_2<IndicatorSource> = IndicatorSource_ResponseAdapter
      if (sourceAdapter is o_2<*>) {
        throw IllegalStateException("The adapter is already nullable")
      }
      val sourceValue = value.source.a
      if (sourceValue == null) {
        writer.nullValue()
      } else {
        sourceAdapter.toJson(writer, customScalarAdapters, sourceValue)
      }
    }
  }
}
