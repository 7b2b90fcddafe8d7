/*
 * Writes a QuestionAnswer as two keys, questionId as a number and answerIds as a list. fromJson
 * throws IllegalStateException, so this adapter only serializes.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.QuestionAnswer

object QuestionAnswer_InputAdapter : Adapter<QuestionAnswer> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuestionAnswer =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: QuestionAnswer,
  ) {
    writer.name("questionId")
    LongAdapter.toJson(writer, customScalarAdapters, value.questionId)
    writer.name("answerIds")
    // The list itself is required, but each element may be null. For example, answerIds of [4,
    // null, 7] is written as [4,null,7].
    ListAdapter(NullableAdapter(LongAdapter)).toJson(writer, customScalarAdapters, value.answerIds)
  }
}
