package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.AppData
import inv.network.apollo.type.GetWelveLioGuestRq
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.o_2
import apollo.json.adapter.r_2

/**
 * rqTm, rqUid and id are always written, in that order. Reading always throws because this is an
 * input type.
 */
object GetWelveLioGuestRq_InputAdapter : a_2<GetWelveLioGuestRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWelveLioGuestRq = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetWelveLioGuestRq,
  ) {
    writer.name("rqTm")
    b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("rqUid")
    b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("id")
    b_2.c.toJson(writer, customScalarAdapters, value.id)
    // externalLink is written only when it is an r_2.c_2. It goes through b_2.g, which no other
    // field here uses.
    if (value.externalLink is r_2.c_2<*>) {
      writer.name("externalLink")
      b_2.g.toJson(writer, customScalarAdapters, value.externalLink.a)
    }
    // appData is likewise omitted unless it is an r_2.c_2. A held null becomes an explicit null.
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
