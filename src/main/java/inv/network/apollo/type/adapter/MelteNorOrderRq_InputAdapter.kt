/*
 * Serializes a MelteNorOrderRq as three required strings followed by the nested melteNorOrder,
 * with every key written unconditionally; fromJson throws, so the type is never decoded.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.MelteNorOrderRq

object MelteNorOrderRq_InputAdapter : Adapter<MelteNorOrderRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MelteNorOrderRq = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MelteNorOrderRq,
  ) {
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("simpleSignature")
    StringAdapter.toJson(writer, customScalarAdapters, value.simpleSignature)
    // The nested order is serialized by MelteNorOrder_InputAdapter, reached through StringAdapter.
    writer.name("melteNorOrder")
    // obj() wraps MelteNorOrder_InputAdapter so that its ten fields are enclosed in their own JSON
    // object; that adapter writes bare pairs and relies on this wrapper to open and close the
    // object.
    MelteNorOrder_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.melteNorOrder)
  }
}
