/*
 * Serializes a GuestCompanyProfileRq, writing rqUid, rqTm, ticker and classCode as required
 * strings, then appData only when Optional.Present.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.GuestCompanyProfileRq
import com.apollographql.apollo3.api.json.JsonWriter

public object GuestCompanyProfileRq_InputAdapter : Adapter<GuestCompanyProfileRq> {
  /**
   * Input-only, so fromJson always throws.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuestCompanyProfileRq = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GuestCompanyProfileRq,
  ) {
    // Keys are written in call order, so rqUid comes before rqTm here, and reordering these lines
    // changes the JSON key order.
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("ticker")
    StringAdapter.toJson(writer, customScalarAdapters, value.ticker)
    writer.name("classCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.classCode)
    // Absent leaves out appData entirely, while Present(null) sends an explicit null.
    if (value.appData is Optional.Present) {
      writer.name("appData")
      val appDataAdapter = AppData_InputAdapter.obj()
      // obj() returns a non-nullable object wrapper, so the check passes and nulls are left to the
      // branch below.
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
