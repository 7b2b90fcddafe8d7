package inv.feature.chat.impl.data

import a7.d_2

import app.chat.adapters.ChatSubsPropsNullableAdapter

import com.apollographql.apollo3.api.g_2
import com.apollographql.apollo3.api.j_2

import inv.network.apollo.type.ChatSubsPropsRq
import inv.network.apollo.type.adapter.ChatSubsPropsRq_InputAdapter

import java.io.IOException

import apollo.json.adapter.s_2

data class ChatSubsPropsQuery(val rq: ChatSubsPropsRq) : s_2<ChatSubsPropsQuery.Data> {
  data class Data(val chatSubsProps: ChatSubsProps?) : j_2.a_2

  data class ChatSubsProps(val chatSubsProps: ChatSubsProps1)

  /**
   * Either flag may come back null, and callers must handle that.
   */
  data class ChatSubsProps1(val sendChatPush: Boolean?, val shortChatMsg: Boolean?)

  override fun name(): String = "chatSubsProps"

  override fun adapter(): w6.a_2<Data> = w6.b_2.a(ChatSubsPropsNullableAdapter)

  /**
   * This identifier belongs to the exact text of document() and must change whenever that text
   * changes.
   */
  override fun id(): String = "833246938737836b8d4f3d8d61eca11f2b19a3972458d078f2a3a1dbb69100a0"

  override fun document(): String = "query chatSubsProps(\$rq: ChatSubsPropsRq!) { chatSubsProps(rq: \$rq) { chatSubsProps { sendChatPush shortChatMsg } } }"

  @Throws(IOException::class)
  override fun serializeVariables(writer: d_2, customScalarAdapters: g_2) {
    // The name must match the $rq variable declared in document().
    writer.name("rq")
    w6.b_2.a(ChatSubsPropsRq_InputAdapter).toJson(writer, customScalarAdapters, rq)
  }
}
