/*
 * Writes a results-check request: the attemptId as a long, then a clientAnswers array whose
 * elements are serialized by ClientAnswer_InputAdapter wrapped with obj(). Decoding always throws.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CheckClientResultsRq

object CheckClientResultsRq_InputAdapter : Adapter<CheckClientResultsRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckClientResultsRq {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckClientResultsRq
    ) {
      writer.name("attemptId")
      LongAdapter.toJson(writer, customScalarAdapters, value.attemptId)
      writer.name("clientAnswers")
      // obj() wraps the element adapter so that each answer is written inside its own braces.
      val clientAnswerAdapter = ClientAnswer_InputAdapter.obj()
      // The element adapter must not already be a nullable wrapper
      if (clientAnswerAdapter is NullableAdapter<*>) {
        throw IllegalStateException("The adapter is already nullable".toString())
      }
      val clientAnswers = value.clientAnswers
      // The array is always written, even when it is empty. Null entries become JSON null, so the
      // size and positions of the list are kept: for example, [a, null, b] gives three elements.
      writer.beginArray()
      for (clientAnswer in clientAnswers) {
        if (clientAnswer == null) {
          writer.nullValue()
        } else {
          clientAnswerAdapter.toJson(writer, customScalarAdapters, clientAnswer)
        }
      }
      writer.endArray()
    }
}
