/*
 * Serializes a CompanyProfileRq into GraphQL input JSON: four required strings followed by an
 * optional nested appData object. Only toJson produces output, and fromJson throws, so the type
 * can be sent but never decoded. toJson writes bare name/value pairs, so the caller must already
 * have opened the enclosing JSON object.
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
import inv.network.apollo.type.CompanyProfileRq

object CompanyProfileRq_InputAdapter : Adapter<CompanyProfileRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompanyProfileRq = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompanyProfileRq,
  ) {
    // The four required strings are written in this fixed order; StringAdapter takes a non-null
    // String, so none of them can be left out or sent as null.
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("ticker")
    StringAdapter.toJson(writer, customScalarAdapters, value.ticker)
    writer.name("classCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.classCode)
    // appData is written only when it is an Optional.Present. Otherwise the key is left out entirely, which
    // differs from the explicit null written below.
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
  }
}
