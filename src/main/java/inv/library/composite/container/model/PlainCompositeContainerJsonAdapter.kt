/*
 * Converts PlainCompositeContainer to and from a JSON object whose only recognised key is "type".
 * fromJson skips every other key and keeps the last "type" it sees. It throws when that value is
 * null or absent. toJson writes the single "type" key.
 */
package inv.library.composite.container.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class PlainCompositeContainerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlainCompositeContainer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "type",
  )

  override fun fromJson(reader: JsonReader): PlainCompositeContainer {
    reader.beginObject()
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A "type": null entry throws here, naming the key, instead of reaching the
          // missing-property error below.
          type =
              stringAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull(
                      "type",
                      "type",
                      reader,
                  )
        }
      }
    }
    reader.endObject()
    return PlainCompositeContainer(
        type = type ?: throw Util.missingProperty("type", "type", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlainCompositeContainer?) {
    if (value_ == null) {
      // Nullable values are supported only through nullSafe(); a bare null throws.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = ListHashHelper.buildString(45, "GeneratedJsonAdapter(PlainCompositeContainer)")
}
