/*
 * Writes a chat-subscription properties request, which carries only the required rqUid and rqTm
 * strings, into a JSON object the caller has opened. Decoding it always throws.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.ChatSubsPropsRq

object ChatSubsPropsRq_InputAdapter : Adapter<ChatSubsPropsRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatSubsPropsRq {
      // The type is input-only, so any attempt to read it fails with IllegalStateException.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChatSubsPropsRq
    ) {
      writer.name("rqUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
      writer.name("rqTm")
      StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    }
}
