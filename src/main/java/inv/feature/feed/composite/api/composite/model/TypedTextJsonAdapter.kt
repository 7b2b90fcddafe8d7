/*
 * Reads and writes TypedText JSON through Moshi, handing the nested text object to the Text
 * adapter and the type to a String adapter. Neither field has a default. fromJson therefore calls
 * the constructor directly once it has checked that both keys were present and non-null.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TypedTextJsonAdapter(moshi: Moshi) : JsonAdapter<TypedText>() {
  /**
   * Index 0 is text and 1 is type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "type")

  private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "text")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): TypedText {
    reader.beginObject()
    var text: Text? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
            // Unknown keys are skipped together with their values.
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            // The text value is a nested object; JSON null here throws.
            text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
          }
          1 -> {
            type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          }
      }
    }
    reader.endObject()
    // Missing keys are detected only after endObject, once every entry has been consumed.
    return TypedText(text = text ?: throw Util.missingProperty("text", "text", reader), type =
        type ?: throw Util.missingProperty("type", "type", reader))
  }

  override fun toJson(writer: JsonWriter, value_: TypedText?) {
    // A null value is rejected; text is written before type.
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("text")
    textAdapter.toJson(writer, value_.text)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 31 is 21 for the prefix, 9 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TypedText")
      append(')')
  }
}
