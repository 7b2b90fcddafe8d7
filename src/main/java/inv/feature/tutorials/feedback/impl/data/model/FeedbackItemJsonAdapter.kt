/*
 * Converts FeedbackItem to and from a JSON object with the string keys "contentId", "time" and
 * "type", using one Moshi String adapter for all three values. Keys may arrive in any order, and
 * unknown names are skipped. Any known key that holds null or is absent makes reading fail.
 * Writing emits the three keys in this fixed order.
 */
package inv.feature.tutorials.feedback.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import java.io.IOException

public class FeedbackItemJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentId", "time", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "contentId")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): FeedbackItem {
    var contentId: String? = null
    var time: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The indices 0 to 2 follow the order of names in options, and -1 means the name is not
      // listed. A repeated key keeps its last value.
      when (reader.selectName(options)) {
        // A JSON null fails at once here. Keys that never appear stay null in the locals and are
        // reported after endObject.
        0 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
              "contentId", reader)
        1 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
              reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when several keys are missing, "contentId" is reported
    // first.
    return FeedbackItem(
        contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: FeedbackItem?) {
    // A null item cannot be written, so the adapter must be wrapped with nullSafe() for nullable
    // values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentId")
    stringAdapter.toJson(writer, value_.contentId)
    writer.name("time")
    stringAdapter.toJson(writer, value_.time)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * The capacity is the exact length: 21 characters for "GeneratedJsonAdapter(", 12 for the class
   * name and 1 for ')'.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FeedbackItem").append(')')
  }
}
