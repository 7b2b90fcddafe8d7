/*
 * Writes a TariffRq as exactly two string keys, rqUid and then rqTm, and both are always present.
 * fromJson throws IllegalStateException.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.TariffRq
import com.apollographql.apollo3.api.StringAdapter

object TariffRq_InputAdapter : Adapter<TariffRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TariffRq =
      throw IllegalStateException("Input type used in output position")

  /**
   * Only names and values are emitted, so the caller owns the surrounding JSON object.
   * StringAdapter takes a non-null String, so neither key can be written as null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TariffRq,
  ) {
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
  }
}
