/*
 * Moshi adapter that reads and writes HeaderCompositeContainer objects by hand. fromJson matches
 * each key of the object against a fixed options table, skips unknown keys, and builds the
 * container only after endObject, so type is checked once the whole object has been read. toJson
 * always writes both keys in the order type, then data.
 */
package inv.library.composite.container.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class HeaderCompositeContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeaderCompositeContainer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val dataAdapter: JsonAdapter<HeaderCompositeContainer.Data> = moshi.adapter(HeaderCompositeContainer.Data::class.java,
      emptySet(), "data")

  override fun toString(): String = ListHashHelper.buildString(46, "GeneratedJsonAdapter(HeaderCompositeContainer)")

  override fun fromJson(reader: JsonReader): HeaderCompositeContainer {
    var type: String? = null
    var data: HeaderCompositeContainer.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the options order: 0 is type, 1 is data, and -1 is any other key, whose
      // name and value are both skipped; for example {"type":"h","x":1} yields type "h" and null
      // data.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> data = dataAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return HeaderCompositeContainer(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: HeaderCompositeContainer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
