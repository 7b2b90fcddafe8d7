/*
 * Reads and writes TopicResponse with Moshi. All three fields are nullable, so fromJson never
 * fails on a missing or null key and leaves that field null instead. Keys are matched by index
 * against options, and unknown keys are skipped. toJson always writes all three names, even when
 * their values are null.
 */
package inv.feature.tutorials.impl.data.model.response.topic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class TopicResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TopicResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("body", "errorCode",
      "errorMessage")

  private val bodyAdapter: JsonAdapter<TopicBody?> = moshi.adapter(TopicBody::class.java,
      emptySet(), "body")

  /**
   * A single nullable string adapter serves both errorCode and errorMessage, since both have the
   * same type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "errorCode")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TopicResponse").append(')') }

  override fun fromJson(reader: JsonReader): TopicResponse {
    var body: TopicBody? = null
    var errorCode: String? = null
    var errorMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both the unknown name and its value are consumed, so a nested object under an unknown
          // key is skipped whole.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          body = bodyAdapter.fromJson(reader)
        }
        1 -> {
          errorCode = stringAdapter.fromJson(reader)
        }
        2 -> {
          errorMessage = stringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // An empty object {} gives TopicResponse(body = null, errorCode = null, errorMessage = null).
    return TopicResponse(
        body = body,
        errorCode = errorCode,
        errorMessage = errorMessage
    )
  }

  override fun toJson(writer: JsonWriter, value_: TopicResponse?) {
    // Null values are rejected, so callers must use nullSafe() to write a nullable TopicResponse.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    bodyAdapter.toJson(writer, value_.body)
    writer.name("errorCode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.name("errorMessage")
    stringAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }
}
