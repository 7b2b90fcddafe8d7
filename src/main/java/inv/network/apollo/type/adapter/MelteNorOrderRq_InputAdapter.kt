package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.MelteNorOrderRq
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2

/**
 * All four fields are written unconditionally, so none can be left out. fromJson always throws.
 */
object MelteNorOrderRq_InputAdapter : a_2<MelteNorOrderRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MelteNorOrderRq = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MelteNorOrderRq,
  ) {
    writer.name("rqUid")
    b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("simpleSignature")
    b_2.a.toJson(writer, customScalarAdapters, value.simpleSignature)
    // The nested order is serialized by MelteNorOrder_InputAdapter, reached through b_2.a.
    writer.name("melteNorOrder")
    b_2.a(MelteNorOrder_InputAdapter).toJson(writer, customScalarAdapters,
        value.melteNorOrder)
  }
}
