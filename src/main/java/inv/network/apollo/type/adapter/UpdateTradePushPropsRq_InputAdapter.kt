/*
 * Writes an UpdateTradePushPropsRq as the strings rqUid and rqTm, followed by the booleans
 * sendTradePush and stopLossPush. Every key appears on every call, and reading throws
 * IllegalStateException.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.UpdateTradePushPropsRq
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter

object UpdateTradePushPropsRq_InputAdapter : Adapter<UpdateTradePushPropsRq> {
  /**
   * Fails at once without touching the reader, so any attempt to parse this type from a response
   * ends in this exception.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTradePushPropsRq =
      throw IllegalStateException("Input type used in output position")

  /**
   * Works inside a JSON object the caller has opened. For example, with sendTradePush false and
   * stopLossPush true, the last two fields come out as "sendTradePush":false,"stopLossPush":true.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateTradePushPropsRq,
  ) {
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    // sendTradePush and stopLossPush both go through BooleanAdapter. Neither is optional, so both keys are
    // always present.
    writer.name("sendTradePush")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.sendTradePush)
    writer.name("stopLossPush")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.stopLossPush)
  }
}
