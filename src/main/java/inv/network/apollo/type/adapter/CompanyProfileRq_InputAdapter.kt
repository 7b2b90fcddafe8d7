package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.AppData
import inv.network.apollo.type.CompanyProfileRq
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.o_2
import apollo.json.adapter.r_2

/**
 * Serializes a CompanyProfileRq as an input object in a fixed field order. Each name call is
 * followed by exactly one value write.
 */
object CompanyProfileRq_InputAdapter : a_2<CompanyProfileRq> {
  /**
   * Input types are only ever sent, so reading one back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompanyProfileRq = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompanyProfileRq,
  ) {
    writer.name("rqUid")
    b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("ticker")
    b_2.a.toJson(writer, customScalarAdapters, value.ticker)
    writer.name("classCode")
    b_2.a.toJson(writer, customScalarAdapters, value.classCode)
    // appData is written only when it is an r_2.c_2. Otherwise the key is left out entirely, which
    // differs from the explicit null written below.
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
  }
}
