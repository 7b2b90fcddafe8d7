package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.AppData
import inv.network.apollo.type.GetGuestWelveLioListRq
import inv.network.apollo.type.IdeaFilterParameters

/**
 * Here rqTm is written before rqUid, and only those two fields are mandatory. Reading always
 * throws.
 */
object GetGuestWelveLioListRq_InputAdapter : Adapter<GetGuestWelveLioListRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGuestWelveLioListRq = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetGuestWelveLioListRq,
  ) {
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    // filterParameters, limit and appData are each left out entirely unless they are an Optional.Present.
    // For filterParameters and appData, a held null becomes an explicit null.
    if (value.filterParameters is Optional.Present<*>) {
      writer.name("filterParameters")
      // An already nullable adapter is rejected; a null value is written directly
      val filterParametersAdapter: Adapter<IdeaFilterParameters> =
          IdeaFilterParameters_InputAdapter.obj()
      if (filterParametersAdapter is NullableAdapter<*>) {
        throw IllegalStateException("The adapter is already nullable")
      }
      val filterParametersValue = value.filterParameters.getOrNull()
      if (filterParametersValue == null) {
        writer.nullValue()
      } else {
        filterParametersAdapter.toJson(writer, customScalarAdapters, filterParametersValue)
      }
    }
    // limit is written through NullableIntAdapter, the same adapter that serves instrumentId in the
    // subscription requests.
    if (value.limit is Optional.Present<*>) {
      writer.name("limit")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.limit.getOrNull())
    }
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
