/*
 * Serializes a FinancialIndicatorRq into GraphQL input JSON: five required strings, then two
 * optional values, the nested appData object and the IndicatorSource enum. toJson writes only
 * name/value pairs, so the surrounding object must already be open. fromJson throws, so the type
 * is only ever sent. Optional fields are checked with `is Optional.Present<*>` and read with
 * getOrNull(), which yields the held value or null.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.AppData
import inv.network.apollo.type.FinancialIndicatorRq
import inv.network.apollo.type.IndicatorSource

object FinancialIndicatorRq_InputAdapter : Adapter<FinancialIndicatorRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinancialIndicatorRq = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FinancialIndicatorRq,
  ) {
    // rqUid, rqTm, ticker, classCode and exchange are written in this order on every call; none
    // may be null, since StringAdapter handles only non-null strings.
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("ticker")
    StringAdapter.toJson(writer, customScalarAdapters, value.ticker)
    writer.name("classCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.classCode)
    writer.name("exchange")
    StringAdapter.toJson(writer, customScalarAdapters, value.exchange)
    // appData and source are each omitted unless they are an Optional.Present. An Optional.Present holding null
    // writes an explicit null instead.
    if (value.appData is Optional.Present<*>) {
      writer.name("appData")
      // An already nullable adapter is rejected; a null value is written directly
      val appDataAdapter: Adapter<AppData> = AppData_InputAdapter.obj()
      if (appDataAdapter is NullableAdapter<*>) {
        throw IllegalStateException("The adapter is already nullable")
      }
      val appDataValue = value.appData.getOrNull()
      if (appDataValue == null) {
        writer.nullValue()
      } else {
        appDataAdapter.toJson(writer, customScalarAdapters, appDataValue)
      }
    }
    if (value.source is Optional.Present<*>) {
      writer.name("source")
      // An already nullable adapter is rejected; a null value is written directly
      val sourceAdapter: Adapter<IndicatorSource> = IndicatorSource_ResponseAdapter
      if (sourceAdapter is NullableAdapter<*>) {
        throw IllegalStateException("The adapter is already nullable")
      }
      val sourceValue = value.source.getOrNull()
      if (sourceValue == null) {
        writer.nullValue()
      } else {
        sourceAdapter.toJson(writer, customScalarAdapters, sourceValue)
      }
    }
  }
}
