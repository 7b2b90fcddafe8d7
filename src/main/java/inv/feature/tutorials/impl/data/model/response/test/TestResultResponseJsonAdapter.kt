/*
 * Converts TestResultResponse to and from JSON, passing the single body key to a TestResultBody
 * adapter taken from Moshi. The body is required, so a null value fails while reading and an
 * absent key fails after endObject.
 */
package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter

class TestResultResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TestResultResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("body")

  private val bodyAdapter: JsonAdapter<TestResultBody> =
      moshi.adapter(TestResultBody::class.java, emptySet(), "body")

  override fun toString(): String = "GeneratedJsonAdapter(TestResultResponse)"

  override fun fromJson(reader: JsonReader): TestResultResponse {
    var body: TestResultBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any other key gets -1 and is skipped, name and value, so {"body":{...},"meta":2} still
      // parses.
      when (reader.selectName(options)) {
        0 -> {
          // Failures inside the nested object, such as a missing testStatus, surface from
          // bodyAdapter before this null check.
          body = bodyAdapter.fromJson(reader) ?: throw unexpectedNull("body", "body", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TestResultResponse(
        body = body ?: throw missingProperty("body", "body", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TestResultResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    bodyAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
