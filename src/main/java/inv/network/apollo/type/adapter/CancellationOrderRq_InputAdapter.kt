package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CancellationOrderRq
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2

object CancellationOrderRq_InputAdapter : a_2<CancellationOrderRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CancellationOrderRq {
      // Input-only type: fromJson always throws.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CancellationOrderRq
    ) {
      writer.name("rqUid")
      b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
      writer.name("rqTm")
      b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
      writer.name("simpleSignature")
      b_2.a.toJson(writer, customScalarAdapters, value.simpleSignature)
      writer.name("cancellationMelteNorOrder")
      // The nested order is written by CancellationMelteNorOrder_InputAdapter, passed through
      // b_2.a, so all of its fields are always included.
      b_2.a(CancellationMelteNorOrder_InputAdapter).toJson(writer, customScalarAdapters,
          value.cancellationMelteNorOrder)
    }
}
