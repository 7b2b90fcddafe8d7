/*
 * Converts JSON objects to and from TopicContentPreview.Test with Moshi. fromJson walks the
 * object's keys once and matches each to an index in options, then decodes it with one of the
 * adapters built from the Moshi instance at construction. An explicit null in a required field
 * fails as soon as it is read. A missing required key fails only after endObject. toJson writes
 * all four keys in a fixed order.
 */
package inv.feature.tutorials.impl.data.model.response.topic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class TopicContentPreview_TestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TopicContentPreview.Test>() {
  /**
   * Each name's position here is the case number used in fromJson's when, so reordering these
   * names would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentId", "header", "subheader",
      "length")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "contentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "header")

  /**
   * This adapter reads the same String type as stringAdapter but is typed nullable, so a JSON null
   * for length is kept instead of rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "length")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TopicContentPreview.Test").append(')') }

  override fun fromJson(reader: JsonReader): TopicContentPreview.Test {
    var contentId: Int? = null
    var header_: String? = null
    var subheader: String? = null
    var length: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for a key not in options, and both the name and its value are
          // skipped so that the reader moves on to the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null fails here, and unexpectedNull names both the Kotlin property and the
          // JSON key.
          contentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId", "contentId", reader)
        }
        1 -> {
          header_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_", "header", reader)
        }
        2 -> {
          subheader = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subheader", "subheader", reader)
        }
        3 -> {
          length = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Absent keys leave their locals null: {"contentId":1,"header":"a"} fails here with
    // missingProperty for subheader, while an absent length just stays null.
    return TopicContentPreview.Test(
        contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
        header = header_ ?: throw Util.missingProperty("header_", "header",
            reader),
        subheader = subheader ?: throw Util.missingProperty("subheader",
            "subheader", reader),
        length = length
    )
  }

  override fun toJson(writer: JsonWriter, value_: TopicContentPreview.Test?) {
    // A null value is rejected here, so callers must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentId")
    intAdapter.toJson(writer, value_.contentId)
    writer.name("header")
    stringAdapter.toJson(writer, value_.header)
    writer.name("subheader")
    stringAdapter.toJson(writer, value_.subheader)
    writer.name("length")
    nullableStringAdapter.toJson(writer, value_.length)
    writer.endObject()
  }
}
