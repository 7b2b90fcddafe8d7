package inv.network.apollo.type.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.ClientAnswer
import apollo.json.adapter.a_2
import apollo.json.adapter.b_2
import apollo.json.adapter.o_2
import apollo.json.adapter.r_2

object ClientAnswer_InputAdapter : a_2<ClientAnswer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClientAnswer {
      // Input-only type: fromJson always throws.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: d_2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ClientAnswer
    ) {
      writer.name("surveyId")
      b_2.c.toJson(writer, customScalarAdapters, value.surveyId)
      // code is omitted unless it is an r_2.c_2.
      if (value.code is r_2.c_2) {
        writer.name("code")
        b_2.e.toJson(writer, customScalarAdapters, value.code.a)
      }
      writer.name("type")
      // type is encoded with the QuestionnaireType response adapter.
      QuestionnaireType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("questionAnswers")
      val questionAnswerAdapter = b_2.a(QuestionAnswer_InputAdapter)
      // The element adapter must not already be a nullable wrapper
      if (questionAnswerAdapter is o_2<*>) {
        throw IllegalStateException("The adapter is already nullable".toString())
      }
      val questionAnswers = value.questionAnswers
      // questionAnswers is always an array, [] when the list is empty. Null elements are kept as
      // null entries, so the array length matches the list.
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
