/*
 * Parses and writes TestResultBody, reading the four keys in any order into nullable locals and
 * building the body after endObject. Each field is required: a JSON null throws as soon as its
 * value is read, and a missing key throws when the object closes. One string adapter serves the
 * three text fields. A list adapter built from a parameterized List type handles actions.
 */
package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tutorials.impl.data.model.response.ActionButton
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types.newParameterizedType

class TestResultBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TestResultBody>() {
  /**
   * Indexes 0 to 3 here are the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("testStatus", "feedbackHeader",
      "feedbackBody", "actions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "testStatus")

  private val actionsAdapter: JsonAdapter<List<ActionButton>> =
      moshi.adapter(newParameterizedType(List::class.java, ActionButton::class.java), emptySet(),
      "actions")

  override fun toString(): String = "GeneratedJsonAdapter(TestResultBody)"

  override fun fromJson(reader: JsonReader): TestResultBody {
    var testStatus: String? = null
    var feedbackHeader: String? = null
    var feedbackBody: String? = null
    var actions: List<ActionButton>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gives -1 and stays unread, so it is skipped with its value; {"extra":1}
      // alone passes this loop but then fails on testStatus.
      when (reader.selectName(options)) {
        0 -> {
          testStatus = stringAdapter.fromJson(reader) ?: throw unexpectedNull("testStatus",
              "testStatus", reader)
        }
        1 -> {
          feedbackHeader = stringAdapter.fromJson(reader) ?: throw unexpectedNull("feedbackHeader",
              "feedbackHeader", reader)
        }
        2 -> {
          feedbackBody = stringAdapter.fromJson(reader) ?: throw unexpectedNull("feedbackBody",
              "feedbackBody", reader)
        }
        3 -> {
          // An empty actions array is accepted; only null or absence fails.
          actions = actionsAdapter.fromJson(reader) ?: throw unexpectedNull("actions", "actions",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked in declaration order, so the first absent one among testStatus,
    // feedbackHeader, feedbackBody and actions is the one reported.
    return TestResultBody(
        testStatus = testStatus ?: throw missingProperty("testStatus", "testStatus", reader),
        feedbackHeader = feedbackHeader ?: throw missingProperty("feedbackHeader", "feedbackHeader",
            reader),
        feedbackBody = feedbackBody ?: throw missingProperty("feedbackBody", "feedbackBody", reader),
        actions = actions ?: throw missingProperty("actions", "actions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TestResultBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output keys follow declaration order no matter how the input was ordered.
    writer.beginObject()
    writer.name("testStatus")
    stringAdapter.toJson(writer, value_.testStatus)
    writer.name("feedbackHeader")
    stringAdapter.toJson(writer, value_.feedbackHeader)
    writer.name("feedbackBody")
    stringAdapter.toJson(writer, value_.feedbackBody)
    writer.name("actions")
    actionsAdapter.toJson(writer, value_.actions)
    writer.endObject()
  }
}
