package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.MelteNorByIdRq
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.r_2

/**
 * Writes MelteNorByIdRq fields in a fixed order. Reading it back always throws because this is
 * an input-only type.
 */
object MelteNorByIdRq_InputAdapter : a_2<MelteNorByIdRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MelteNorByIdRq = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MelteNorByIdRq,
  ) {
    writer.name("rqUid")
    b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("id")
    b_2.c.toJson(writer, customScalarAdapters, value.id)
    // epkId is emitted only when it is an r_2.c_2. Otherwise the key is absent from the output.
    if (value.epkId is r_2.c_2<*>) {
      writer.name("epkId")
      b_2.e.toJson(writer, customScalarAdapters, value.epkId.a)
    }
  }
}
