/*
 * Writes a TradeSubsPropsRq as the two required strings rqUid and rqTm, in the same pair and order
 * that TariffRq_InputAdapter writes. Reading throws IllegalStateException.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.TradeSubsPropsRq
import com.apollographql.apollo3.api.StringAdapter

object TradeSubsPropsRq_InputAdapter : Adapter<TradeSubsPropsRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradeSubsPropsRq =
      throw IllegalStateException("Input type used in output position")

  /**
   * There are no Optional fields here, so every call produces both keys and nothing else inside
   * the object the caller has opened.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TradeSubsPropsRq,
  ) {
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
  }
}
