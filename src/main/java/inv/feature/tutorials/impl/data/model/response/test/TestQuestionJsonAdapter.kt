/*
 * Converts one JSON object into a TestQuestion and back: fromJson fills six nullable locals as
 * keys arrive in any order, and builds the object only after the object closes. The field adapters
 * are taken from the Moshi instance once, at construction, and reused on every call. The four
 * required fields fail on a JSON null as soon as it is read, and fail on a missing key at the end.
 * The two image links accept both cases and stay null.
 */
package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types.newParameterizedType

class TestQuestionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TestQuestion>() {
  /**
   * Indexes 0 to 5 here are the branch numbers in fromJson, so reordering these names means
   * renumbering the when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("questionId", "questionText",
      "answerSubtype", "answerOptions", "imageLinkLight", "imageLinkDark")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "questionId")

  /**
   * Reused for both questionText and answerSubtype.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "questionText")

  private val answerOptionsAdapter: JsonAdapter<List<TestAnswer>> =
      moshi.adapter(newParameterizedType(List::class.java, TestAnswer::class.java), emptySet(),
      "answerOptions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageLinkLight")

  override fun toString(): String = "GeneratedJsonAdapter(TestQuestion)"

  override fun fromJson(reader: JsonReader): TestQuestion {
    var questionId: Int? = null
    var questionText: String? = null
    var answerSubtype: String? = null
    var answerOptions: List<TestAnswer>? = null
    var imageLinkLight: String? = null
    var imageLinkDark: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 without consuming an unknown name, so that branch skips the name and
      // then its value to keep the reader aligned; an extra "hint":{...} key is dropped whole.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required field fails here, while a repeated key just overwrites the
          // earlier value.
          questionId = intAdapter.fromJson(reader) ?: throw unexpectedNull("questionId",
              "questionId", reader)
        }
        1 -> {
          questionText = stringAdapter.fromJson(reader) ?: throw unexpectedNull("questionText",
              "questionText", reader)
        }
        2 -> {
          answerSubtype = stringAdapter.fromJson(reader) ?: throw unexpectedNull("answerSubtype",
              "answerSubtype", reader)
        }
        3 -> {
          answerOptions = answerOptionsAdapter.fromJson(reader) ?: throw unexpectedNull("answerOptions",
              "answerOptions", reader)
        }
        4 -> {
          // A null link and an absent link both leave null, so the two can't be told apart after
          // parsing.
          imageLinkLight = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          imageLinkDark = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after endObject, so {"questionId":3} fails on questionText,
    // the first missing one in this order.
    return TestQuestion(
        questionId = questionId ?: throw missingProperty("questionId", "questionId", reader),
        questionText = questionText ?: throw missingProperty("questionText", "questionText", reader),
        answerSubtype = answerSubtype ?: throw missingProperty("answerSubtype", "answerSubtype",
            reader),
        answerOptions = answerOptions ?: throw missingProperty("answerOptions", "answerOptions",
            reader),
        imageLinkLight = imageLinkLight,
        imageLinkDark = imageLinkDark
    )
  }

  override fun toJson(writer: JsonWriter, value_: TestQuestion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("questionId")
    intAdapter.toJson(writer, value_.questionId)
    writer.name("questionText")
    stringAdapter.toJson(writer, value_.questionText)
    writer.name("answerSubtype")
    stringAdapter.toJson(writer, value_.answerSubtype)
    writer.name("answerOptions")
    answerOptionsAdapter.toJson(writer, value_.answerOptions)
    writer.name("imageLinkLight")
    // With a writer that doesn't serialize nulls, a null link drops its key too, leaving four keys
    // instead of six.
    nullableStringAdapter.toJson(writer, value_.imageLinkLight)
    writer.name("imageLinkDark")
    nullableStringAdapter.toJson(writer, value_.imageLinkDark)
    writer.endObject()
  }
}
