/*
 * Serializes the variables of OtcPricesQuery by writing a single "rq" field encoded by the
 * OtcPriceRq input adapter; it differs from the guest variant only in the request type. Parsing is
 * refused.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

import inv.network.apollo.OtcPricesQuery
import inv.network.apollo.type.adapter.OtcPriceRq_InputAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj

object OtcPricesQuery_VariablesAdapter : Adapter<OtcPricesQuery> {
  /**
   * Variables are never read from JSON, so this always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtcPricesQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OtcPricesQuery) {
    writer.name("rq")
    OtcPriceRq_InputAdapter.obj().toJson(writer, customScalarAdapters, value.rq)
  }
}
