/*
 * Reads and writes FilterValue as a JSON object with two required string keys, content and
 * frontValue. fromJson collects each key into a nullable local and throws if either arrives as
 * JSON null or never appears. Unknown keys are skipped, and toJson emits both keys in a fixed
 * order.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

public class FilterValueJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterValue>() {
  /**
   * Index 0 is content and index 1 is frontValue, matching the when branches below.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("content", "frontValue")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "content")

  override fun fromJson(reader: JsonReader): FilterValue {
    reader.beginObject()
    var content_: String? = null
    var frontValue_: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content_ =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
        1 -> frontValue_ =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frontValue", "frontValue", reader)
        -1 -> {
          // For an unknown key, drop the name and its whole value so reading resumes at the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object holding only content gets through the loop but throws here because
    // frontValue is absent.
    return FilterValue(
        content = content_ ?: throw Util.missingProperty("content", "content", reader),
        frontValue = frontValue_ ?: throw Util.missingProperty("frontValue", "frontValue", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FilterValue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("frontValue")
    stringAdapter.toJson(writer, value_.frontValue)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("FilterValue").append(')')
  }
}
