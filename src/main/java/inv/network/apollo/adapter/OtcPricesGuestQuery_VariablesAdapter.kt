package inv.network.apollo.adapter

import json.JsonWriter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

import inv.network.apollo.OtcPricesGuestQuery
import inv.network.apollo.type.adapter.OtcPriceGuestRq_InputAdapter

import apollo.json.adapter.Adapters
import apollo.json.adapter.JsonAdapter

object OtcPricesGuestQuery_VariablesAdapter : JsonAdapter<OtcPricesGuestQuery> {
  /**
   * Variables are only written, never read back, so reading always fails.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtcPricesGuestQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OtcPricesGuestQuery) {
    // The "rq" key is written first, then the request object under it.
    writer.name("rq")
    Adapters.adapterOf(OtcPriceGuestRq_InputAdapter).toJson(writer, customScalarAdapters, value.rq)
  }
}
