/*
 * Converts FeedbackApplication to and from a JSON object with the string keys "channel" and
 * "version", using one Moshi String adapter for both values. Reading accepts the keys in any order
 * and skips names it does not know. It fails if either key is null or absent. Writing emits both
 * keys in this fixed order.
 */
package inv.feature.tutorials.feedback.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import java.io.IOException

public class FeedbackApplicationJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackApplication>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channel", "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "channel")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): FeedbackApplication {
    var channel: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 for a name that is not listed. If a
      // key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once. An absent key is caught only after the object
        // ends, by missingProperty.
        0 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
              "channel", reader)
        1 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
              "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeedbackApplication(
        channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: FeedbackApplication?) {
    // A null value cannot be written, so callers that need nulls must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }

  /**
   * The capacity is the exact length: 21 characters for "GeneratedJsonAdapter(", 19 for the class
   * name and 1 for ')'.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FeedbackApplication").append(')')
  }
}
