package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.MelteNorByIdRq

/**
 * Writes MelteNorByIdRq fields in a fixed order. Reading it back always throws because this is
 * an input-only type.
 */
object MelteNorByIdRq_InputAdapter : Adapter<MelteNorByIdRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MelteNorByIdRq = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MelteNorByIdRq,
  ) {
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    writer.name("id")
    LongAdapter.toJson(writer, customScalarAdapters, value.id)
    // epkId is emitted only when it is an Optional.Present. Otherwise the key is absent from the output.
    if (value.epkId is Optional.Present<*>) {
      writer.name("epkId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.epkId.getOrNull())
    }
  }
}
