/*
 * Writes an UpdateChatPushPropsRq as four keys: the strings rqUid and rqTm, then the booleans
 * sendChatPush and shortPushMsg. fromJson throws IllegalStateException, so this adapter only
 * serializes.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.UpdateChatPushPropsRq
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter

object UpdateChatPushPropsRq_InputAdapter : Adapter<UpdateChatPushPropsRq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateChatPushPropsRq =
      throw IllegalStateException("Input type used in output position")

  /**
   * Names and values go into an object the caller has already begun. For example, with
   * sendChatPush true and shortPushMsg false, the output ends with
   * "sendChatPush":true,"shortPushMsg":false.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateChatPushPropsRq,
  ) {
    // rqUid and rqTm come first, as in the other request adapters here, and StringAdapter accepts
    // only non-null strings.
    writer.name("rqUid")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
    writer.name("rqTm")
    StringAdapter.toJson(writer, customScalarAdapters, value.rqTm)
    // sendChatPush and shortPushMsg share BooleanAdapter and are written unconditionally. Neither key is
    // ever omitted.
    writer.name("sendChatPush")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.sendChatPush)
    writer.name("shortPushMsg")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.shortPushMsg)
  }
}
