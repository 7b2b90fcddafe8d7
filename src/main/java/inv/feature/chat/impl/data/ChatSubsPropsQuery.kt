/*
 * Describes the chatSubsProps GraphQL query to Apollo: its query text, its operation id, how the
 * single rq variable is written to JSON and which adapter parses the response. The response types
 * nest the two nullable flags in ChatSubsProps1, inside ChatSubsProps, inside Data, mirroring the
 * selection set in document. Only Data.chatSubsProps may be null.
 */
package inv.feature.chat.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import app.chat.adapters.ChatSubsPropsNullableAdapter


import inv.network.apollo.type.ChatSubsPropsRq
import inv.network.apollo.type.adapter.ChatSubsPropsRq_InputAdapter

import java.io.IOException


data class ChatSubsPropsQuery(val rq: ChatSubsPropsRq) : Query<ChatSubsPropsQuery.Data> {
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
  data class Data(val chatSubsProps: ChatSubsProps?) : Query.Data

  data class ChatSubsProps(val chatSubsProps: ChatSubsProps1)

  data class ChatSubsProps1(val sendChatPush: Boolean?, val shortChatMsg: Boolean?)

  override fun name(): String = "chatSubsProps"

  /**
   * The shared adapter is cast to Adapter<Data> and wrapped with obj() so that it reads the
   * response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = (ChatSubsPropsNullableAdapter.INSTANCE as Adapter<Data>).obj()

  override fun id(): String = "833246938737836b8d4f3d8d61eca11f2b19a3972458d078f2a3a1dbb69100a0"

  override fun document(): String = "query chatSubsProps(\$rq: ChatSubsPropsRq!) { chatSubsProps(rq: \$rq) { chatSubsProps { sendChatPush shortChatMsg } } }"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The name written here must match the $rq variable declared in document, and the input
    // adapter writes the rq object as its value.
    writer.name("rq")
    ChatSubsPropsRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
  }
}
