/*
 * Serializes one client answer: surveyId, an optional code, the questionnaire type enum and an
 * array of question answers. CheckClientResultsRq_InputAdapter uses it as the element adapter for
 * clientAnswers and wraps it with obj(). On its own it writes only fields into an open object.
 * Decoding always throws.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.ClientAnswer

object ClientAnswer_InputAdapter : Adapter<ClientAnswer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClientAnswer {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ClientAnswer
    ) {
      writer.name("surveyId")
      LongAdapter.toJson(writer, customScalarAdapters, value.surveyId)
      // code is omitted unless it is an Optional.Present.
      if (value.code is Optional.Present) {
        writer.name("code")
        // A Present holding null writes "code": null, while an absent code leaves the key out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code.value)
      }
      writer.name("type")
      // type goes through QuestionnaireType_ResponseAdapter instead of a plain string adapter.
      QuestionnaireType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("questionAnswers")
      val questionAnswerAdapter = QuestionAnswer_InputAdapter.obj()
      // The element adapter must not already be a nullable wrapper
      if (questionAnswerAdapter is NullableAdapter<*>) {
        throw IllegalStateException("The adapter is already nullable".toString())
      }
      val questionAnswers = value.questionAnswers
      // questionAnswers is always written, and null elements are kept in place as JSON null.
      writer.beginArray()
      for (questionAnswer in questionAnswers) {
        if (questionAnswer == null) {
          writer.nullValue()
        } else {
          questionAnswerAdapter.toJson(writer, customScalarAdapters, questionAnswer)
        }
      }
      writer.endArray()
    }
}
