/*
 * Serializes a VelnoTroRq into GraphQL input JSON as five required pairs, always written in the
 * order below, with no optional fields. fromJson throws, and the caller must open the enclosing
 * object before toJson runs.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.VelnoTroRq

object VelnoTroRq_InputAdapter : Adapter<VelnoTroRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VelnoTroRq = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VelnoTroRq,
  ) {
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    // page and size share IntAdapter, unlike the other fields here, which use StringAdapter.
    writer.name("page")
    // page and size are non-null Ints, so for example page = 0 and size = 20 write "page": 0 and
    // "size": 20 as JSON numbers.
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    writer.name("size")
    IntAdapter.toJson(writer, customScalarAdapters, value.size)
    writer.name("isin")
    StringAdapter.toJson(writer, customScalarAdapters, value.isin)
  }
}
