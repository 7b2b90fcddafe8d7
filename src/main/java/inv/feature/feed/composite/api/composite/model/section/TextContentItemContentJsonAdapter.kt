/*
 * Reads and writes TextContentItemContent as a JSON object with a single "text" key, passing its
 * value to a Moshi adapter for Text. fromJson skips unknown keys and throws if "text" is null or
 * absent. toJson always writes exactly one key.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class TextContentItemContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<TextContentItemContent>() {
  private val options: Options = Options.of("text")

  /**
   * Parsing the Text value itself is left to whatever adapter Moshi supplies for the Text type.
   */
  private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "text")

  public override fun fromJson(reader: JsonReader): TextContentItemContent = reader.let {
    var text: Text? = null
    it.beginObject()
    while (it.hasNext()) {
      when (it.selectName(options)) {
        0 -> text = textAdapter.fromJson(it) ?: throw unexpectedNull("text", "text", it)
        -1 -> {
          // Unknown name, skip it.
          it.skipName()
          it.skipValue()
        }
      }
    }
    // An object with no "text" key, including {}, reaches the constructor with text still null, so
    // missingProperty is thrown.
    it.endObject()
    TextContentItemContent(
        text = text ?: throw missingProperty("text", "text", it)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TextContentItemContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    textAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  /**
   * The capacity 44 is 21 characters for the prefix, 22 for "TextContentItemContent" and 1 for
   * ")".
   */
  public override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("TextContentItemContent").append(')')
  }
}
