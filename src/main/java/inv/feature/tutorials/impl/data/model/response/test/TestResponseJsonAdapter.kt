/*
 * Reads and writes TestResponse, collecting body, errorCode and errorMessage as they appear and
 * building the response once the object closes. Every field is nullable, so no key is required and
 * a JSON null is kept as null; {} yields a response with all three null.
 */
package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class TestResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TestResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("body", "errorCode",
      "errorMessage")

  private val bodyAdapter: JsonAdapter<TestBody?> = moshi.adapter(TestBody::class.java, emptySet(),
      "body")

  /**
   * Shared by errorCode and errorMessage.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "errorCode")

  override fun toString(): String = "GeneratedJsonAdapter(TestResponse)"

  override fun fromJson(reader: JsonReader): TestResponse {
    var body: TestBody? = null
    var errorCode: String? = null
    var errorMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 without being consumed, so the last branch skips the name and its
      // value.
      when (reader.selectName(options)) {
        0 -> {
          body = bodyAdapter.fromJson(reader)
        }
        1 -> {
          // A later duplicate key replaces an earlier value, even with null.
          errorCode = stringAdapter.fromJson(reader)
        }
        2 -> {
          errorMessage = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TestResponse(
        body = body,
        errorCode = errorCode,
        errorMessage = errorMessage
    )
  }

  override fun toJson(writer: JsonWriter, value_: TestResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in body, errorCode, errorMessage order.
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
