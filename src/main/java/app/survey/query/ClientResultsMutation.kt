/*
 * Describes one Apollo GraphQL mutation that sends a CheckClientResultsRq and reads back whether a
 * survey was passed. The runtime calls serializeVariables to write the input under the variable
 * arg and sends the fixed DOCUMENT text or its ID. It then decodes the response through adapter()
 * into Data, whose nested CheckClientResults mirrors the three selected fields.
 */
package app.survey.query

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

import inv.network.apollo.type.CheckClientResultsRq
import inv.network.apollo.type.adapter.CheckClientResultsRq_InputAdapter

import java.time.ZonedDateTime

import app.survey.adapter.CheckClientResultsAdapter


import com.apollographql.apollo3.api.json.JsonWriter

data class ClientResultsMutation(
  @JvmField
  val arg: CheckClientResultsRq,
) : Mutation<ClientResultsMutation.Data> {
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Mutation.type).build()
  override fun id(): String = ID

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The name "arg" has to match the $arg variable declared in DOCUMENT, or the server cannot bind
   * the input.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("arg")
    CheckClientResultsRq_InputAdapter.obj().toJson(writer, customScalarAdapters, value = arg)
  }

  /**
   * The cast to Adapter<Data> is unchecked, so CheckClientResultsAdapter.INSTANCE has to produce
   * this class's Data; obj() makes it read a JSON object.
   */
  override fun adapter(): Adapter<Data> = (CheckClientResultsAdapter.INSTANCE as Adapter<Data>).obj()

  data class Data(@JvmField val checkClientResults: CheckClientResults?) : Mutation.Data

  data class CheckClientResults(
    @JvmField
    val surveyCode: String?,
    @JvmField
    val isPassed: Boolean,
    @JvmField
    val passedDateTime: ZonedDateTime?,
  )

  companion object {
    private const val ID = "8ea5f0d2a8511113c5633e98ca0a869a2ffb47218c786ed656c4a989e9817a49"
    private const val DOCUMENT = """mutation clientResults(${'$'}arg: CheckClientResultsRq!) { checkClientResults(rq: ${'$'}arg) { surveyCode isPassed passedDateTime } }"""
    private const val OPERATION_NAME = "clientResults"
  }
}
