/*
 * Moshi adapter for HeaderCompositeContainer.Data, whose single title field is required when
 * reading and writing.
 */
package inv.library.composite.container.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class HeaderCompositeContainer_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeaderCompositeContainer.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = ListHashHelper.buildString(51, "GeneratedJsonAdapter(HeaderCompositeContainer.Data)")

  override fun fromJson(reader: JsonReader): HeaderCompositeContainer.Data {
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped, so {"subtitle":"s","title":"t"} gives Data with title "t".
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null title fails here with unexpectedNull, while a missing key fails after
        // endObject with missingProperty; if title appears twice, the last value wins.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
      }
    }
    reader.endObject()
    return HeaderCompositeContainer.Data(
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HeaderCompositeContainer.Data?) {
    // Writing rejects a null value outright instead of emitting JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
