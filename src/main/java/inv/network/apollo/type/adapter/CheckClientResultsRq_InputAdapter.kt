package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.CheckClientResultsRq
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.o_2

object CheckClientResultsRq_InputAdapter : a_2<CheckClientResultsRq> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckClientResultsRq {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckClientResultsRq
    ) {
      writer.name("attemptId")
      b_2.c.toJson(writer, customScalarAdapters, value.attemptId)
      writer.name("clientAnswers")
      val clientAnswerAdapter = b_2.a(ClientAnswer_InputAdapter)
      // The element adapter must not already be a nullable wrapper
      if (clientAnswerAdapter is o_2<*>) {
        // The clientAnswers name has already been written when this throws, so the writer is left
        // mid-object.
        throw IllegalStateException("The adapter is already nullable".toString())
      }
      val clientAnswers = value.clientAnswers
      // clientAnswers always produces an array, [] when empty. A null element becomes a JSON null
      // entry, so the array length matches the list.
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
