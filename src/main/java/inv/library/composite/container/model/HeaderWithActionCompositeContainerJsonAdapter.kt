/*
 * Moshi adapter that converts HeaderWithActionCompositeContainer to and from JSON and hands the
 * nested data object to the Data adapter obtained from Moshi. Reading collects values per key,
 * skips unknown keys, and builds the container after endObject. Writing always emits type, then
 * data.
 */
package inv.library.composite.container.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class HeaderWithActionCompositeContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeaderWithActionCompositeContainer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val dataAdapter: JsonAdapter<HeaderWithActionCompositeContainer.Data> = moshi.adapter(HeaderWithActionCompositeContainer.Data::class.java,
      emptySet(), "data")

  override fun toString(): String = ListHashHelper.buildString(56, "GeneratedJsonAdapter(HeaderWithActionCompositeContainer)")

  override fun fromJson(reader: JsonReader): HeaderWithActionCompositeContainer {
    var type: String? = null
    var data: HeaderWithActionCompositeContainer.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // type may not be JSON null here; a missing type is caught separately after the loop with
        // missingProperty, so {"data":null} fails even though data itself may be null.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // data is kept exactly as the Data adapter returns it, with no null check, which matches
        // the nullable data property.
        1 -> data = dataAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return HeaderWithActionCompositeContainer(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: HeaderWithActionCompositeContainer?) {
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
