package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.UpdateTradePushPropsRq
import apollo.json.adapter.b_2

/**
 * Write-only adapter for UpdateTradePushPropsRq. fromJson always throws IllegalStateException.
 */
object UpdateTradePushPropsRq_InputAdapter : Adapter<UpdateTradePushPropsRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTradePushPropsRq =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateTradePushPropsRq,
  ) {
    writer.name("rqUid")
    b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
    // sendTradePush and stopLossPush both go through b_2.d. Neither is optional, so both keys are
    // always present.
    writer.name("sendTradePush")
    b_2.d.toJson(writer, customScalarAdapters, value.sendTradePush)
    writer.name("stopLossPush")
    b_2.d.toJson(writer, customScalarAdapters, value.stopLossPush)
  }
}
