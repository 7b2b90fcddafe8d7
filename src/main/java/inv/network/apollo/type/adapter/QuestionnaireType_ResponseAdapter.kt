/*
 * Maps the QuestionnaireType enum to and from a bare JSON string in both directions, unlike the
 * input adapters beside it, which can only write.
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.QuestionnaireType

object QuestionnaireType_ResponseAdapter : Adapter<QuestionnaireType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuestionnaireType {
    // The !! turns a null result from nextString into a NullPointerException before the lookup
    // runs.
    val rawValue = reader.nextString()!!
    // The mapping from the raw string to a constant is left entirely to safeValueOf.
    return QuestionnaireType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: QuestionnaireType,
  ) {
    writer.value(value.rawValue)
  }
}
