/*
 * Builds the body of a cancellation request: rqUid, rqTm and simpleSignature as strings, then the
 * nested order object. The parent's fields go into an object the caller has open, while the child
 * is wrapped with obj() so it gets its own braces. Decoding always throws.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CancellationOrderRq

object CancellationOrderRq_InputAdapter : Adapter<CancellationOrderRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CancellationOrderRq {
      // This is an input-only type, so reading one back is rejected.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CancellationOrderRq
    ) {
      writer.name("rqUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
      writer.name("rqTm")
      StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
      writer.name("simpleSignature")
      StringAdapter.toJson(writer, customScalarAdapters, value.simpleSignature)
      // The key has to be written before the nested value, because JsonWriter expects a name and
      // then its value inside an object.
      writer.name("cancellationMelteNorOrder")
      // The nested order is written by CancellationMelteNorOrder_InputAdapter, passed through
      // StringAdapter, so all of its fields are always included.
      CancellationMelteNorOrder_InputAdapter.obj().toJson(writer, customScalarAdapters,
          value.cancellationMelteNorOrder)
    }
}
