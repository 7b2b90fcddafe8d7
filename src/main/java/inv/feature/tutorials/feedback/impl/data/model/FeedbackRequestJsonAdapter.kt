/*
 * Converts FeedbackRequest to and from a JSON object with a "feedbacks" array and an "application"
 * object. Each value goes to an adapter that Moshi supplies when this adapter is built: one for
 * the List of FeedbackItem and one for FeedbackApplication. Both keys are required and must not be
 * null. Reading skips unknown names, and writing emits "feedbacks" first and "application" second.
 */
package inv.feature.tutorials.feedback.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.io.IOException

public class FeedbackRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feedbacks", "application")

  /**
   * The parameterized List type lets Moshi give back a list adapter whose elements are handled by
   * the FeedbackItem adapter.
   */
  private val feedbacksAdapter: JsonAdapter<List<FeedbackItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedbackItem::class.java),
      setOf(), "feedbacks")

  private val applicationAdapter: JsonAdapter<FeedbackApplication> =
      moshi.adapter(FeedbackApplication::class.java, setOf(), "application")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): FeedbackRequest {
    var feedbacks: List<FeedbackItem>? = null
    var application: FeedbackApplication? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for either key fails here. A key that is absent is reported only after
        // the whole object has been read.
        0 -> feedbacks = feedbacksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedbacks",
              "feedbacks", reader)
        1 -> application = applicationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "application", "application", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both keys are missing, "feedbacks" is reported because its check runs first.
    return FeedbackRequest(
        feedbacks = feedbacks ?: throw Util.missingProperty("feedbacks", "feedbacks", reader),
        application = application ?: throw Util.missingProperty("application", "application",
            reader)
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: FeedbackRequest?) {
    // A null request cannot be written, so the adapter must be wrapped with nullSafe() for
    // nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feedbacks")
    feedbacksAdapter.toJson(writer, value_.feedbacks)
    writer.name("application")
    applicationAdapter.toJson(writer, value_.application)
    writer.endObject()
  }

  /**
   * The capacity is the exact length: 21 characters for "GeneratedJsonAdapter(", 15 for the class
   * name and 1 for ')'.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FeedbackRequest").append(')')
  }
}
