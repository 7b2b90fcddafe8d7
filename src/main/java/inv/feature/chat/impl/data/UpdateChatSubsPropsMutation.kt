/*
 * Describes the updateChatSubsProps GraphQL mutation to Apollo: its text, its operation id, how
 * the single rq variable is serialized and which adapter parses the reply. The server returns the
 * resulting settings nested as Data, then UpdateChatPushProps, then ChatSubsProps, so callers can
 * read back the stored flags after updating.
 */
package inv.feature.chat.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import app.chat.adapters.UpdateChatPushPropsAdapter


import inv.network.apollo.type.UpdateChatPushPropsRq
import inv.network.apollo.type.adapter.UpdateChatPushPropsRq_InputAdapter

import java.io.IOException


data class UpdateChatSubsPropsMutation(val rq: UpdateChatPushPropsRq) : Mutation<UpdateChatSubsPropsMutation.Data> {
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Mutation.type).build()
  data class Data(val updateChatPushProps: UpdateChatPushProps?) : Mutation.Data

  /**
   * The nesting follows the selection set in document, where updateChatPushProps contains the
   * chatSubsProps object.
   */
  data class UpdateChatPushProps(val chatSubsProps: ChatSubsProps)

  data class ChatSubsProps(val sendChatPush: Boolean?, val shortChatMsg: Boolean?)

  /**
   * This matches the operation name declared in document, which differs from the root field
   * updateChatPushProps.
   */
  override fun name(): String = "updateChatSubsProps"

  /**
   * The shared adapter is cast to Adapter<Data> and wrapped with obj() so that it parses the
   * mutation reply as a JSON object.
   */
  override fun adapter(): Adapter<Data> = (UpdateChatPushPropsAdapter.INSTANCE as Adapter<Data>).obj()

  override fun id(): String = "13e31c9b6443ed5479cc407e4f3b58bc1ee5241319b14de84289435daf890762"

  override fun document(): String = "mutation updateChatSubsProps(\$rq: UpdateChatPushPropsRq!) { updateChatPushProps(rq: \$rq) { chatSubsProps { sendChatPush shortChatMsg } } }"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The key must equal the $rq variable in document, and the input adapter then serializes the
    // rq request object as its value.
    writer.name("rq")
    UpdateChatPushPropsRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
  }
}
