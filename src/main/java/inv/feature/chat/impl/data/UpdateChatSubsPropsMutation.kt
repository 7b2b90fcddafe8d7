package inv.feature.chat.impl.data

import a7.d_2

import app.chat.adapters.UpdateChatPushPropsAdapter

import com.apollographql.apollo3.api.g_2
import com.apollographql.apollo3.api.j_2

import inv.network.apollo.type.UpdateChatPushPropsRq
import inv.network.apollo.type.adapter.UpdateChatPushPropsRq_InputAdapter

import java.io.IOException

import apollo.json.adapter.n_2

data class UpdateChatSubsPropsMutation(val rq: UpdateChatPushPropsRq) : n_2<UpdateChatSubsPropsMutation.Data> {
  /**
   * A null payload is rejected by the service with requireNotNull.
   */
  data class Data(val updateChatPushProps: UpdateChatPushProps?) : j_2.a_2

  /**
   * The nesting mirrors the selection in document(): updateChatPushProps, then chatSubsProps.
   */
  data class UpdateChatPushProps(val chatSubsProps: ChatSubsProps)

  data class ChatSubsProps(val sendChatPush: Boolean?, val shortChatMsg: Boolean?)

  /**
   * Must equal the operation name written in document().
   */
  override fun name(): String = "updateChatSubsProps"

  override fun adapter(): w6.a_2<Data> = w6.b_2.a(UpdateChatPushPropsAdapter)

  /**
   * This identifier belongs to the exact mutation text and must be updated together with
   * document().
   */
  override fun id(): String = "13e31c9b6443ed5479cc407e4f3b58bc1ee5241319b14de84289435daf890762"

  override fun document(): String = "mutation updateChatSubsProps(\$rq: UpdateChatPushPropsRq!) { updateChatPushProps(rq: \$rq) { chatSubsProps { sendChatPush shortChatMsg } } }"

  @Throws(IOException::class)
  override fun serializeVariables(writer: d_2, customScalarAdapters: g_2) {
    // The key must match $rq in document() or the server gets no input.
    writer.name("rq")
    w6.b_2.a(UpdateChatPushPropsRq_InputAdapter).toJson(writer, customScalarAdapters, rq)
  }
}
