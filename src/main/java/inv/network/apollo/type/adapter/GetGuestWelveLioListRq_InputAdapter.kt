package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.AppData
import inv.network.apollo.type.GetGuestWelveLioListRq
import inv.network.apollo.type.IdeaFilterParameters
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.o_2
import apollo.json.adapter.r_2

/**
 * Here rqTm is written before rqUid, and only those two fields are mandatory. Reading always
 * throws.
 */
object GetGuestWelveLioListRq_InputAdapter : a_2<GetGuestWelveLioListRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGuestWelveLioListRq = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetGuestWelveLioListRq,
  ) {
    writer.name("rqTm")
    b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("rqUid")
    b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
    // filterParameters, limit and appData are each left out entirely unless they are an r_2.c_2.
    // For filterParameters and appData, a held null becomes an explicit null.
    if (value.filterParameters is r_2.c_2<*>) {
      writer.name("filterParameters")
      // An already nullable adapter is rejected; a null value is written directly
      val filterParametersAdapter: a_2<IdeaFilterParameters> =
          b_2.a(IdeaFilterParameters_InputAdapter)
      if (filterParametersAdapter is o_2<*>) {
        throw IllegalStateException("The adapter is already nullable")
      }
      val filterParametersValue = value.filterParameters.a
      if (filterParametersValue == null) {
        writer.nullValue()
      } else {
        filterParametersAdapter.toJson(writer, customScalarAdapters, filterParametersValue)
      }
    }
    // limit is written through b_2.f, the same adapter that serves instrumentId in the
    // subscription requests.
    if (value.limit is r_2.c_2<*>) {
      writer.name("limit")
      b_2.f.toJson(writer, customScalarAdapters, value.limit.a)
    }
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
