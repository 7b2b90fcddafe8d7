/*
 * Serializes the variables of OtcPricesGuestQuery for sending by writing a single "rq" field,
 * whose body comes from the guest request input adapter. Reading these variables back from JSON is
 * not supported.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

import inv.network.apollo.OtcPricesGuestQuery
import inv.network.apollo.type.adapter.OtcPriceGuestRq_InputAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj

object OtcPricesGuestQuery_VariablesAdapter : Adapter<OtcPricesGuestQuery> {
  /**
   * Variables only travel outward, so any attempt to parse them fails at once.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtcPricesGuestQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OtcPricesGuestQuery) {
    writer.name("rq")
    OtcPriceGuestRq_InputAdapter.obj().toJson(writer, customScalarAdapters, value.rq)
  }
}
