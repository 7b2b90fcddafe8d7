package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.VelnoTroRq
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2

/**
 * All five paging request fields are always written. Reading always throws because this is an
 * input type.
 */
object VelnoTroRq_InputAdapter : a_2<VelnoTroRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VelnoTroRq = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VelnoTroRq,
  ) {
    writer.name("rqUid")
    b_2.a.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    b_2.a.toJson(writer, customScalarAdapters, value.rqTm)
    // page and size share b_2.b, unlike the other fields here, which use b_2.a.
    writer.name("page")
    b_2.b.toJson(writer, customScalarAdapters, value.page)
    writer.name("size")
    b_2.b.toJson(writer, customScalarAdapters, value.size)
    writer.name("isin")
    b_2.a.toJson(writer, customScalarAdapters, value.isin)
  }
}
