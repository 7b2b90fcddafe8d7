package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.ChatSubsPropsRq
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2

object ChatSubsPropsRq_InputAdapter : a_2<ChatSubsPropsRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatSubsPropsRq {
      // Input-only type: fromJson always throws.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChatSubsPropsRq
    ) {
      // Only rqUid and rqTm are written, both unconditionally and in this order.
      writer.name("rqUid")
      b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
      writer.name("rqTm")
      b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
    }
}
